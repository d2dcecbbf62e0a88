/*
 * Collects the code from the back of the identity card as the first step of the KYC flow, working
 * on the model handed in through newInstance. onCreate reads that model from the arguments, and
 * onCreateView shows its stored personal ID and code. An input mask on the code field keeps
 * validId set only while the mask is completely filled, and a text watcher forces the field to
 * upper case. The Next button shows a dialog when validId is empty; otherwise it writes validId
 * into the model and passes it with step 1 to the host activity, which must implement
 * OnFragmentInteractionListener.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.model.AffinityCalculationStrategy;

import app.kyc.model.UserKycModel;
import app.dialog.DialogHelper;
import app.core.AppUtils;
import app.core.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class KycPersonalFragment extends Fragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    public OnFragmentInteractionListener listener;
    public UserKycModel argData;
    /**
     * Holds the formatted code from the mask callback, or the stored code on creation; an empty
     * value blocks the Next button.
     */
    public String validId = "";
    /**
     * Replaced by argData in onCreateView, so the model read from the arguments is the one edited
     * and handed back to the host.
     */
    public UserKycModel kycData = new UserKycModel();
    @BindView(R.id.edittext_personalIDCode) public EditText edittextPersonalIDCode;
    @BindView(R.id.text_error) public TextView textError;
    @BindView(R.id.btnNext) public Button btnNext;
    @BindView(R.id.personalID)
    public TextView personalID;

    /**
     * The fragment should be built through here so that argData is set before onCreateView reads
     * the personal ID from it.
     */
    public static KycPersonalFragment newInstance(UserKycModel userKycModel) {
        KycPersonalFragment fragment = new KycPersonalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, userKycModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.argData = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    /**
     * Sends the step and the current model only while a listener is attached.
     */
    public void notifyListener(int step) {
        if (this.listener != null) {
            this.listener.onStepSelected(step, this.kycData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_personal, container, false);
        ButterKnife.bind(this, view);
        // From here on kycData and argData refer to the same model object, so setPersonalIdCode on
        // one shows in the other.
        this.kycData = this.argData;
        this.personalID.setText(this.kycData.getPersonalId());
        // The stored code is written before the mask is installed below, so validId is seeded
        // directly from the model instead of from the mask callback.
        if (this.kycData.getPersonalIdCode() != null) {
            this.edittextPersonalIDCode.setText(this.kycData.getPersonalIdCode());
            this.validId = this.kycData.getPersonalIdCode();
        }
        setupPersonalIdMask();
        edittextPersonalIDCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key code 66 from a hardware key event and the Done action are treated alike by
                // hiding the keyboard; returning false in every path leaves the default handling
                // of the action in place.
                if (((event != null) && (event.getKeyCode() == 66)) || ((actionId == EditorInfo.IME_ACTION_DONE))) {
                    AppUtils.hideKeyboard(getActivity());
                    return false;
                }
                return false;
            }
        });

        edittextPersonalIDCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String originalString = s.toString();
                //Sets the text to uppercase only if the original value is not
                //already uppercase
                if (!originalString.equals(originalString.toUpperCase()))
                {
                    String upperString = originalString.toUpperCase();
                    // This setText fires the watcher again, but the new text already equals its
                    // upper-case form, so the check above stops after one extra pass; for example
                    // "ab1" becomes "AB1". The caret is then moved to the end because setText
                    // would otherwise leave it at the start.
                    edittextPersonalIDCode.setText(upperString);
                    edittextPersonalIDCode.setSelection(edittextPersonalIDCode.length());
                }
            }
        });

        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // validId is non-empty only after a complete mask entry or a loaded stored code,
                // so a partial entry also leads to this dialog.
                if (validId.isEmpty()) {
                    DialogHelper.showNewDialog(getActivity(), "", "กรุณากรอกรหัสหลังบัตรประชาชน", new DialogUtils.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                } else {
                    // Saves the formatted code, dashes included, into the model before the host
                    // moves to step 1, the second page.
                    KycPersonalFragment.this.kycData.setPersonalIdCode(validId);
                    KycPersonalFragment.this.listener.onStepSelected(1, KycPersonalFragment.this.kycData);
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) activity;
            return;
        }
        // Reached only when the host does not implement the listener, so attaching this fragment
        // to any other activity fails at once.
        throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * In the input mask library's notation, the mask takes two letters and a digit, then seven
     * digits, then two digits, with dashes between the groups; typing AB1234567890 gives the
     * formatted value AB1-2345678-90 with maskFilled true, while any shorter entry gives
     * maskFilled false. The list holds the same mask as the only affine format, so the PREFIX
     * strategy has just one choice.
     */
    private void setupPersonalIdMask() {
        List<String> list = new ArrayList<>();
        list.add("[AA0]-[0000000]-[00]");
        MaskedTextChangedListener.Companion.installOn(this.edittextPersonalIDCode, "[AA0]-[0000000]-[00]", list, AffinityCalculationStrategy.PREFIX, new MaskedTextChangedListener.ValueListener() {
            @Override
            public void onTextChanged(boolean maskFilled, @NonNull String extractedValue, @NonNull String formattedValue) {
                KycPersonalFragment.this.onIdChange(maskFilled, extractedValue, formattedValue);
                // Each change either stores the complete formatted code or clears validId, so
                // validId never holds a partial entry.
                if (maskFilled) {
                    KycPersonalFragment.this.validId = formattedValue;
                    return;
                }
                KycPersonalFragment.this.validId = "";
            }
        });
    }

    private void onIdChange(boolean maskFilled, @NonNull String extractedValue, @NonNull String formattedValue) {
    }

    /**
     * Step is the zero-based page index the host should show next, and kycModel is the model as
     * edited so far.
     */
    public interface OnFragmentInteractionListener {
        void onStepSelected(int step, UserKycModel kycModel);
    }
}
