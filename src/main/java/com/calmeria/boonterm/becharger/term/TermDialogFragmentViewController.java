/*
 * Shows a dialog with a title bar, a close button, and a WebviewFragmentViewController built from
 * a term string as its body. newInstance puts term and title into the fragment arguments. onCreate
 * copies them into fields, onViewCreated binds the views and plays the enter animation, and
 * onActivityCreated sets the title and places the child fragment into content_fragment. The close
 * button calls the inherited dismissWithAnimation.
 */
package com.calmeria.boonterm.becharger.term;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.WebviewFragmentViewController;

import app.ui.fragment.AnimatedDialogFragment;

public class TermDialogFragmentViewController extends AnimatedDialogFragment {

    public String term;
    public String title;

    @BindView(R.id.textview_title)
    public TextView textviewTitle;

    /**
     * Gives the fragment an empty arguments Bundle, so term and title stay null. The title then
     * shows as empty text, and the child web fragment receives a null term.
     */
    public static TermDialogFragmentViewController newInstance() {
        TermDialogFragmentViewController fragment = new TermDialogFragmentViewController();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The "term" and "title" keys must match the ones onCreate reads, or both fields stay null.
     */
    public static TermDialogFragmentViewController newInstance(String term, String title) {
        TermDialogFragmentViewController fragment = new TermDialogFragmentViewController();
        Bundle b = new Bundle();
        b.putString("term", term);
        b.putString("title", title);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Runs after the arguments were read in onCreate(), so term and title are set when the title text and
     * child fragment are created.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textviewTitle.setText(title);
        WebviewFragmentViewController fragment = WebviewFragmentViewController.newInstance(term);
        // replace is used rather than add, so running this again after the fragment is recreated
        // swaps in one new child instead of stacking several.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, fragment)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a fragment created with its constructor and no arguments; term and title
        // then stay null.
        if (getArguments() != null) {
            this.term = getArguments().getString("term");
            this.title = getArguments().getString("title");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        dismissWithAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_term, container, false);
    }

    /**
     * Binding happens here, after the view exists, so textviewTitle is available by the time
     * onActivityCreated() runs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        int enterAnimation = getEnterAnimation();
        // A 0 resource id means no animation. This class returns slide_in_bottom, so the check
        // only matters for a subclass that returns 0.
        if (enterAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), enterAnimation);
            view.startAnimation(animation);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Used here in onViewCreated to slide the dialog in from the bottom.
     */
    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_bottom;
    }

    /**
     * The exit counterpart, returned for the inherited dismissal path.
     */
    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_bottom;
    }
}
