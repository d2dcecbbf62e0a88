/*
 * Shows the charger home layout inside the toolbar base fragment and, when attached, looks up the
 * ChargerScreen callbacks from the parent fragment if there is one, otherwise from the host
 * activity. The only other work is inflating the layout, making the root view clickable and
 * binding views after the content is created; the remaining lifecycle overrides just call the
 * superclass.
 */
package app.charger.deposit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import app.ui.fragment.ToolBarFragment;
import charger.topup.ui.ChargerScreen;

public class ChargerHomeFragment extends ToolBarFragment {

    public ChargerScreen chargerCallbacks;

    public ChargerHomeFragment() {
        // Required empty public constructor
    }

    public static ChargerHomeFragment newInstance() {
        ChargerHomeFragment fragment = new ChargerHomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setClickable(true); //prevent clicks through to underneath views
        return v;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false returns the layout's own root view rather than the
        // container, leaving placement to the caller of createView.
        return inflater.inflate(R.layout.fragment_charger_home, container, false);
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binding runs here, after the content view exists, so any bound view fields refer to this
        // fragment's inflated layout.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * {@inheritDoc}.
     * {@link ChargerScreen} callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // Fills the inherited activity field only when the context really is an Activity;
            // otherwise it keeps whatever value it had.
            activity = (Activity) context;
        }
        // A parent fragment takes priority: when nested, the fragment never falls back to the
        // activity, even if the activity implements ChargerScreen.
        if (getParentFragment() != null) {
            try {
                chargerCallbacks = (ChargerScreen)getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        } else {
            try {
                // If the context is not an Activity, the first cast fails and the same
                // ClassCastException message is produced, naming the context's class.
                chargerCallbacks = (ChargerScreen)(Activity)context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
