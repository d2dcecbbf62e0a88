/*
 * First step of account deletion: the user picks one of eight radio options, where the eighth
 * reveals a free-text field, and presses next. The checked-change handler and a text watcher keep
 * the reason and otherSelected fields in step with the UI; validateInput checks them, and onClick
 * then sends the reason to DeleteConfirmFragmentController through RxBus as a ReasonEvent,
 * followed by a navigation event. Listeners are attached in onActivityCreated, after ButterKnife
 * binding in onContentCreated.
 */
package com.calmeria.boonterm.becharger.main.setting.deleteaccount.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.DeleteAccountActivity;

import app.bus.RxBus;
import app.core.DialogUtils;
import app.ui.fragment.ContentFragment;

public class DeleteReasonFragmentController extends ContentFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener  {


    /**
     * Host callback, set in onAttach only if the context implements OnUriListener and cleared in
     * onDetach.
     */
    public OnUriListener listener;

    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;

    /**
     * Options one to seven supply their own label as the reason; option eight switches to typed
     * text.
     */
    @BindView(R.id.radio_delete_1)
    public RadioButton radioButton1;
    @BindView(R.id.radio_delete_2)
    public RadioButton radioButton2;
    @BindView(R.id.radio_delete_3)
    public RadioButton radioButton3;
    @BindView(R.id.radio_delete_4)
    public RadioButton radioButton4;
    @BindView(R.id.radio_delete_5)
    public RadioButton radioButton5;
    @BindView(R.id.radio_delete_6)
    public RadioButton radioButton6;
    @BindView(R.id.radio_delete_7)
    public RadioButton radioButton7;
    @BindView(R.id.radio_delete_8)
    public RadioButton radioButton8;



    @BindView(R.id.edittext_other)
    public EditText editTextOther;

    @BindView(R.id.btn_next)
    public Button btnNext;

    /**
     * Text sent as the reason; empty until an option is checked, then either the option label or
     * the text typed into editTextOther.
     */
    public String reason = "";

    /**
     * True while option eight is checked; selects the stricter check in validateInput.
     */
    public boolean otherSelected = false;


    /**
     * With option eight, rejects an empty reason and a reason that is exactly one hyphen or one
     * space; otherwise only an empty reason is rejected. Both failures show the same alert and
     * return false, so next does nothing.
     */
    private boolean validateInput(){

        if (otherSelected){
            // Only these exact strings are caught: two spaces, or a hyphen followed by text, pass.
            if (reason.isEmpty() || reason.equalsIgnoreCase("-") || reason.equalsIgnoreCase(" ")){
                DialogUtils.showNewAlertDialog(getActivity(),
                        requireContext().getString(R.string.app_name), "กรุณาระบุเหตุผลในการยกเลิกบัญชี BeCharger",
                        null);
                return false;
            }else {
                return true;
            }
        }else {
            if (reason.isEmpty()) {
                DialogUtils.showNewAlertDialog(getActivity(),
                        requireContext().getString(R.string.app_name), "กรุณาระบุเหตุผลในการยกเลิกบัญชี BeCharger",
                        null);
                return false;
            }else {
                return true;
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Acts only on the newly checked button, where isChecked is true, ignoring the uncheck call
     * for the one being left.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.radio_delete_1:
                // Clearing the text comes before reason is set: the text watcher fires on setText
                // and writes an empty reason, which the label then overwrites; reversing the order
                // would leave reason empty.
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    otherSelected = false;
                    reason = radioButton1.getText().toString();
                }
                break;
            case R.id.radio_delete_2:
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    otherSelected = false;
                    reason = radioButton2.getText().toString();
                }
                break;
            case R.id.radio_delete_3:
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    otherSelected = false;
                    reason = radioButton3.getText().toString();
                }
                break;
            case R.id.radio_delete_4:
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    reason = radioButton4.getText().toString();
                    otherSelected = false;
                }
                break;
            case R.id.radio_delete_5:
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    reason = radioButton5.getText().toString();
                    otherSelected = false;
                }
                break;
            case R.id.radio_delete_6:
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    reason = radioButton6.getText().toString();
                    otherSelected = false;
                }
                break;
            case R.id.radio_delete_7:
                if (isChecked) {
                    editTextOther.setVisibility(View.GONE);
                    editTextOther.setText("");
                    reason = radioButton7.getText().toString();
                    otherSelected = false;
                }
                break;
            // No label here: clearing the text field makes the watcher reset reason to empty, so
            // the user must type a reason before next passes validation.
            case R.id.radio_delete_8:
                if (isChecked) {
                    otherSelected = true;
                    editTextOther.setVisibility(View.VISIBLE);
                    editTextOther.setText("");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The reason is posted first and the navigation event second;
        // DeleteConfirmFragmentController stores the reason only while its onStart subscription is
        // active.
        switch (v.getId()) {
            case R.id.btn_next:
                if (validateInput()){
                    RxBus.getInstance().post(new DeleteConfirmFragmentController.ReasonEvent(reason));
                    RxBus.getInstance().post(new DeleteAccountActivity.NavigationEvent());
                }
                break;
        }
    }


    public static DeleteReasonFragmentController newInstance() {
        DeleteReasonFragmentController instance = new DeleteReasonFragmentController();
        Bundle args = new Bundle();
        instance.setArguments(args);

        return instance;
    }


    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    public String param1Value;
    public String param2Value;

    /**
     * Saves the two strings as arguments under ARG_PARAM1 and ARG_PARAM2, which onCreate reads
     * back into param1Value and param2Value.
     */
    public static DeleteReasonFragmentController newInstanceWithArgs(String param1, String param2) {
        DeleteReasonFragmentController fragment = new DeleteReasonFragmentController();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View rootView, Bundle savedInstanceState) {
        super.onContentCreated(rootView, savedInstanceState);
        // Fills the @BindView fields; onActivityCreated below uses them and would fail on null
        // views if this had not run.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All eight radio buttons report to onCheckedChanged; the RadioGroup itself gets no
        // listener here.
        btnNext.setOnClickListener(this);
        radioButton1.setOnCheckedChangeListener(this);
        radioButton2.setOnCheckedChangeListener(this);
        radioButton3.setOnCheckedChangeListener(this);
        radioButton4.setOnCheckedChangeListener(this);
        radioButton5.setOnCheckedChangeListener(this);
        radioButton6.setOnCheckedChangeListener(this);
        radioButton7.setOnCheckedChangeListener(this);
        radioButton8.setOnCheckedChangeListener(this);

        // Any edit in the other-reason field, including the setText calls in onCheckedChanged,
        // replaces reason with the field's full text.
        editTextOther.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                reason = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delete_reason_controller, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Passes uri to the host listener when one is attached.
     */
    public void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onUriSelected(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnUriListener) {
            listener = (OnUriListener) context;
        }
    }

    public interface OnUriListener {
        void onUriSelected(Uri uri);
    }
}
