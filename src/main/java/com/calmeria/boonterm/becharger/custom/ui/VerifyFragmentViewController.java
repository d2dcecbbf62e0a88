/*
 * A six-digit PIN keypad fragment. onCreate reads the title and detail from the arguments,
 * onViewCreated binds the views, and onActivityCreated sets up the PIN and wires the digit
 * buttons. Each digit tap appends to pin, delete removes the last digit, and updatePinDisplay
 * selects one dot per entered digit and enables next only at six. Reaching six digits calls
 * onClickNext at once, which passes the PIN to pinListener; the listener comes from the parent
 * fragment or activity in onAttach, or from setPinListener. The PIN survives recreation through
 * the saved state key "key".
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.fragment.ContentFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyFragmentViewController extends ContentFragment {
    public View rootView;
    /**
     * List position equals the digit entered, so the ids must stay in order from btn_0 to btn_9.
     */
    @BindViews({R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9})
    public List<TextView> list_button;
    @BindView(R.id.btn_next)
    public TextView btnNext;
    @BindView(R.id.btn_delete)
    public ImageView btnDelete;
    @BindView(R.id.text_pin)
    public TextView textPin;
    @BindView(R.id.text_pin_detail)
    public TextView textPinDetail;
    @BindViews({R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6})
    public List<ImageView> list_pin;

    /**
     * pin is null until onActivityCreated sets it to "" or to the saved value.
     */
    public String pin;

    public String title;
    public String detail;

    public OnPinEnteredListener pinListener;

    /**
     * The arguments stored here are read back in onCreate, so instances need these arguments
     * present.
     */
    public static VerifyFragmentViewController newInstance(String title, String detail) {
        VerifyFragmentViewController fragment = new VerifyFragmentViewController();
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("detail", detail);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // rootView is kept for the findViewById fallbacks in updatePinDisplay and initPinViews.
        this.rootView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.title = getArguments().getString("title");
        this.detail = getArguments().getString("detail");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)   {
        super.onSaveInstanceState(outState);

        // The key "key" must match the getString in onActivityCreated for restore to work.
        outState.putString("key", this.pin);
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        // Only a complete six-digit PIN reaches the listener; shorter PINs are ignored.
        if (pin.length() == 6) {
            this.pinListener.onPinEntered(this.pin);
        }
    }

    @OnClick(R.id.btn_delete)
    public void onClickDelete() {
        this.pin = removeLastChar(this.pin);
        updatePinDisplay();
    }

    public String removeLastChar(String s) {
        // An empty or null PIN is returned as is, so delete on an empty PIN stays empty.
        if (s == null || s.length() == 0) {
            return s;
        }
        // For example, "123" becomes "12".
        return s.substring(0, s.length() - 1);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh start clears the PIN; on restore the saved PIN is reused. The title and detail
        // are set on both, as the views are inflated anew.
        if (savedInstanceState == null){
            pin = "";
        }
        else {
            this.pin = savedInstanceState.getString("key", "");
        }
        textPin.setText(title);
        textPinDetail.setText(detail);

        this.btnNext.setEnabled(this.pin.length() == 6);

        for (int i=0; i < list_button.size(); i++) {
            final int digit = i;
            // digit is a fresh final copy on each pass, so each button passes its own index rather
            // than the final loop value.
            this.list_button.get(i).setOnClickListener(view1 -> appendDigit(digit));
        }
        updatePinDisplay();
    }

    private void updatePinDisplay() {
        // If binding left list_pin null, the six dot views are rebuilt from rootView.
        if (this.list_pin == null) {
            initPinViews();
        }

        for (int i=0; i < this.list_pin.size(); i++) {
            // With three digits entered, dots 0 to 2 are selected (i + 1 <= 3) and dots 3 to 5 are
            // not.
            this.list_pin.get(i).setSelected(i+1 <= this.pin.length());
        }

        if (this.btnNext == null) {
            this.btnNext = (TextView) this.rootView.findViewById(R.id.btn_next);
        }
        this.btnNext.setEnabled(this.pin.length() == 6);
    }

    private void initPinViews() {
        this.list_pin = new ArrayList<>();
        ImageView key_1 = (ImageView) this.rootView.findViewById(R.id.key_1);
        ImageView key_2 = (ImageView) this.rootView.findViewById(R.id.key_2);
        ImageView key_3 = (ImageView) this.rootView.findViewById(R.id.key_3);
        ImageView key_4 = (ImageView) this.rootView.findViewById(R.id.key_4);
        ImageView key_5 = (ImageView) this.rootView.findViewById(R.id.key_5);
        ImageView key_6 = (ImageView) this.rootView.findViewById(R.id.key_6);
        this.list_pin.add(key_1);
        this.list_pin.add(key_2);
        this.list_pin.add(key_3);
        this.list_pin.add(key_4);
        this.list_pin.add(key_5);
        this.list_pin.add(key_6);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root takes the touches itself, so taps do not fall through to views beneath
        // the fragment.
        view.setClickable(true);
        return view;
    }

    private void appendDigit(int index) {
        if (pin.length() < 6) {
            // For example, a pin of "12" and index 5 gives "125".
            this.pin = String.format("%s%s", pin, String.valueOf(index));
            updatePinDisplay();
            // The sixth digit submits at once, without a tap on next.
            if (this.pin.length() == 6) {
                onClickNext();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        // When the parent fragment is non-null it is cast to the listener, otherwise the activity
        // is; if the cast fails the exception is swallowed and pinListener keeps its previous value.
        try {
            if (parentFragment != null) {
                pinListener = (OnPinEnteredListener) getParentFragment();
            } else {
                pinListener = (OnPinEnteredListener) ((Activity) context);
            }
        } catch (ClassCastException e) {
        }
    }

    public void setPinListener(OnPinEnteredListener listener) {
        // This overrides whatever onAttach found; calling it after attach makes it the active
        // listener.
        this.pinListener = listener;
    }

    public void clearPin() {
        // Resetting to "" also clears every dot and disables next through updatePinDisplay.
        pin = "";
        updatePinDisplay();
    }

    /**
     * The callback receives the six-digit string exactly as typed, including any leading zeros.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(String pinEntered);
    }
}
