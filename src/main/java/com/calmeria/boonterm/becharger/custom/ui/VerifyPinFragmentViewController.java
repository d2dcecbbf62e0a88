/*
 * Shows a PIN entry screen with a title and a detail label, and reports the PIN once six digits
 * have been typed. newInstance packs both labels into the arguments, and onCreate reads them back.
 * onActivityCreated puts the labels on the views bound in onContentCreated and registers this
 * fragment as the Pinview's listener. onDataEntered then passes a complete six-digit value to the
 * OnPinSubmitListener. onAttach takes that listener from the parent fragment, or from the host
 * activity when there is no parent.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.goodiebag.pinview.Pinview;

import app.ui.fragment.ContentFragment;

public class VerifyPinFragmentViewController extends ContentFragment implements Pinview.PinViewEventListener {
    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Label texts read from the arguments in onCreate. Both stay null when the fragment has no
     * arguments.
     */
    public String pinText;
    public String pinDetailText;
    /**
     * Saved under "key" in onSaveInstanceState and restored in onActivityCreated. It falls back to
     * an empty string when there is no saved state.
     */
    public String enteredPin;

    public View rootView;

    public OnPinSubmitListener listener;

    @BindView(R.id.text_pin) public TextView textPin;
    @BindView(R.id.text_pin_detail) public TextView textPinDetail;
    @BindView(R.id.pinView) public Pinview pinView;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pinText Parameter 1.
     * @param pinDetailText Parameter 2.
     * @return A new instance of fragment VerifyPinFragmentViewController.
     */
    public static VerifyPinFragmentViewController newInstance(String pinText, String pinDetailText) {
        VerifyPinFragmentViewController fragment = new VerifyPinFragmentViewController();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pinText);
        args.putString(ARG_PARAM2, pinDetailText);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Works only after onContentCreated has bound pinView. It resets both the stored value and the
     * digits shown on screen.
     */
    public void clearPin(){
        enteredPin = "";
        pinView.clearValue();
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binding here fills textPin, textPinDetail and pinView, which onActivityCreated and
        // clearPin depend on.
        ButterKnife.bind(this, view);
        rootView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pinText = getArguments().getString(ARG_PARAM1);
            pinDetailText = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key", enteredPin);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Labels are set on both a fresh start and a restore, as the views are inflated anew.
        if (savedInstanceState == null){
            enteredPin = "";
        } else {
            enteredPin = savedInstanceState.getString("key", "");
        }
        textPin.setText(pinText);
        textPinDetail.setText(pinDetailText);

        pinView.setPinViewEventListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_pin_fragment_view_controller
                , container
                , false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty parts of this screen do not reach
        // views beneath it.
        customView.setClickable(true);
        return customView;
    }


    /**
     * Receives the PIN once all six digits have been entered.
     */
    public interface OnPinSubmitListener {
        void onPinSubmitted(String pin);
    }

    public void setListener(OnPinSubmitListener listener){
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment topFragment = getParentFragment();
        try {
            if (topFragment != null) {
                // If the parent fragment or the activity does not implement OnPinSubmitListener,
                // the cast throws and the exception is swallowed. listener then keeps whatever
                // setListener assigned earlier.
                listener = (OnPinSubmitListener) getParentFragment();
            } else {
                listener = (OnPinSubmitListener) (Activity) context;
            }
        } catch (ClassCastException e ) {
            // Do nothing
        }
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        // Fires only when the value is exactly six characters long, for example after the sixth
        // digit of 123456. Shorter values do nothing.
        if (pinview.getValue().length() == 6){
            listener.onPinSubmitted(pinview.getValue());
        }
    }
}
