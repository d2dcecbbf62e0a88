/*
 * Collects a new registrant's personal details (ID number, lazer ID, title, Thai and English
 * names, birth date, email, usage purposes and acceptance of terms). Once they pass checks, it
 * asks the server whether the ID and email are available before moving on. setupViews wires the
 * inputs after ButterKnife binding, and onResume then refills them from the shared StateHolder
 * selection, so returning through the back stack shows earlier entries. A register click runs
 * validateForm, then checkIdEmailAvailability, whose success path calls saveAndGoToJobInfo to
 * write every field into StateHolder and swap in NewJobInformationFragment. Usage choices go
 * through a multi-choice dialog that keeps a pending and a committed array of flags and joins the
 * chosen labels into a comma-separated string.
 */
package com.calmeria.boonterm.becharger.register.newregister;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.otpRequest.OtpService;
import com.calmeria.boonterm.becharger.term.TermDialogFragmentViewController;

import app.api.JobHolder;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.api.otp.ContactInfoResponse;
import app.api.otp.PersonalInfoRequest;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.DialogUtils;
import app.core.StateHolder;
import app.crypto.CryptoHelper;
import app.ui.spinner.SpinnerAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Handles its own register and usage-button clicks through onClick; the four string arguments are
 * supplied through newInstance.
 */
public class NewRegisterInformationFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys for the four values read in onCreate; newInstance writes them in the same order.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM3 = "param3";
    public static final String ARG_PARAM4 = "param4";

    /**
     * Filled from the arguments. saveAndGoToJobInfo stores firstParam as the mobile number,
     * secondParam as the OTP code and thirdParam as the ref code, while fourthParam pre-fills the
     * personal ID field.
     */
    public String firstParam;
    public String secondParam;
    public String thirdParam;
    public String fourthParam;

    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach; notifyListener skips the call while it is null.
     */
    public OnFragmentInteractionListener listener;

    @BindView(R.id.edittext_personalIDCode)
    public ClearableEditText editTextPersonalId;
    @BindView(R.id.edittext_lazerId)
    public ClearableEditText editTextLazerId;
    @BindView(R.id.edittext_nameTH)
    public ClearableEditText edittextNameTH;
    @BindView(R.id.edittext_lnameTH)
    public ClearableEditText edittextlNameTH;
    @BindView(R.id.edittext_nameEN)
    public ClearableEditText editTextNameEN;
    @BindView(R.id.edittext_lnameEN)
    public ClearableEditText edittextlNameEN;
    @BindView(R.id.spinnerGender)
    public Spinner spinnerGender;
    @BindView(R.id.edittext_email)
    public ClearableEditText editTextEmail;
    @BindView(R.id.edittext_birthdate)
    public TextView editTextBirthdate;
    @BindView(R.id.btnUsage)
    public RelativeLayout btnUsage;
    @BindView(R.id.btn_condition)
    public TextView btnCondition;
    @BindView(R.id.btnRegister)
    public Button btnRegister;
    @BindView(R.id.btn_accept_condition)
    public CheckBox conditionAccept;
    @BindView(R.id.usage_text)
    public TextView textUsage;

    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    /**
     * Date the picker opens on and is reset to in onResume: the last picked date in the picker's
     * year numbering, starting at the shifted calendar date from setupViews.
     */
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    /**
     * birthDateTime keeps the year as picked and is what the field shows; buddhistBirthDateTime is
     * that date less 543 years and is what birthDateString is built from.
     */
    public DateTime birthDateTime;
    public DateTime buddhistBirthDateTime;
    public DatePickerDialog birthDatePicker;
    public Calendar calendar;

    /**
     * Maps spinner position to title code; position 0 maps to an empty code, so the placeholder
     * row leaves title empty and validateForm rejects it.
     */
    public HashMap<Integer, String> genderMap = null;
    /**
     * Gregorian yyyy-MM-dd birth date written to StateHolder; stays null until a date is picked or
     * restored, which validateForm treats as missing.
     */
    public String birthDateString = null;

    public final Calendar today = Calendar.getInstance();

    public Activity hostActivity;
    /**
     * Stored unchanged as the country ID in saveAndGoToJobInfo.
     */
    public String typeCode = "1";
    /**
     * Holds the masked lazer ID only while the whole mask is filled and is otherwise empty, so
     * validateForm can reject a partial entry.
     */
    public String lazerIdFormatted = "";
    /**
     * Title code from genderMap for the current spinner row; empty until a real title is chosen.
     */
    public String title = "";

    public AlertDialog.Builder usageDialogBuilder;
    public AlertDialog usageDialog;
    /**
     * Comma-joined labels of the ticked usage options in list order, e.g. ticking options 0 and 2
     * gives label0,label2; restoreSavedData splits it back on commas.
     */
    public String selectedUsage;
    public ListView usageListView;
    /**
     * Labels shown in the usage dialog; their indexes line up with usageChecked and usagePending.
     */
    public String[] usageOptions = new String[]{"เพื่อชำระค่าสินค้าและบริการ",
            "เพื่อจ่ายบิล",
            "เพื่อส่งเงิน",
            "เพื่อรับเงิน",
            "เพื่อการลงทุน",
            "เพื่อบริจาคเงิน",
            "เพื่อถอนเงิน"};

    /**
     * usageChecked is the confirmed selection and usagePending the one being edited in the open
     * dialog; confirm copies pending into checked, and cancel copies checked back into pending.
     */
    public boolean[] usageChecked = new boolean[]{false, false, false, false, false, false, false};
    public boolean[] usagePending = new boolean[]{false, false, false, false, false, false, false};
    /**
     * Result of splitting a restored objective string, used only to match stored labels against
     * usageOptions.
     */
    public String[] usageArray = null;

    public NewRegisterInformationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, which leaves all four params null.
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
            thirdParam = getArguments().getString(ARG_PARAM3);
            fourthParam = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_register__information, container, false);

        // Binding must come before setupViews, which dereferences every bound view.
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    private void setupViews() {
        btnRegister.setOnClickListener(this);
        calendar = Calendar.getInstance(); //get current time
        // Buddhist-era offset (543) less seven years
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 536);


        // The picker starts on the shifted date, so a picked year is in the shifted numbering, not
        // Gregorian.
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener birthListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                birthYear = year;
                birthMonth = month;
                birthDay = day;

                // DatePicker months are zero-based while Joda's are one-based, hence month + 1.
                birthDateTime = new DateTime(year, month + 1, day, 0, 0, 0, 0);
                // Subtracting 543 turns the picked year back into a Gregorian one, e.g. 2540-03-15
                // becomes 1997-03-15.
                buddhistBirthDateTime = birthDateTime.minusYears(543);
                updateBirthDateViews();
            }
        };

        birthDatePicker = new DatePickerDialog(getContext(),
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                birthListener,
                birthYear, birthMonth, birthDay);
        // Caps selectable dates at the shifted date: with a device year Y the last allowed year is
        // Y + 536, which after the 543 subtraction in the listener is Y - 7.
        birthDatePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        birthDatePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The birth-date field only opens the picker; its text is set by updateBirthDateViews or
        // restoreSavedData.
        editTextBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDatePicker.show();
            }
        });

        String text = "อ่านรายละเอียดเพิ่มเติมที่ หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล";
        int i = text.indexOf("อ่านรายละเอียดเพิ่มเติมที่ หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล", text.length());

        SpannableString spanText = new SpannableString(text);

        ClickableSpan clickSpanTH = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TermDialogFragmentViewController.newInstance("https://terms.example/policy.html", "หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล").show(NewRegisterInformationFragment.this.getChildFragmentManager(), "term");
            }
        };
        // The consent span covers the whole first string, so a tap anywhere on it opens the
        // consent document in a child-fragment dialog.
        spanText.setSpan(clickSpanTH, 0, text.length(), 0);

        String textCondition = "และยอมรับ เงื่อนไขและข้อตกลง";
        i = textCondition.indexOf("เงื่อนไขและข้อตกลง", textCondition.length());

        SpannableString spanTextCondition = new SpannableString(textCondition);

        ClickableSpan clickCondition = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The terms URL is read from the current session at tap time, not when the span is
                // built.
                TermDialogFragmentViewController.newInstance(JobHolder.getInstance().getSession().getTerms(), "เงื่อนไขและข้อตกลง").show(NewRegisterInformationFragment.this.getChildFragmentManager(), "term");
            }
        };
        // Offset 10 leaves the leading word and its following space unlinked, so only the terms
        // phrase is tappable.
        spanTextCondition.setSpan(clickCondition, 10, textCondition.length(), 0);

        // Both spanned strings are joined with a space into one text; LinkMovementMethod is what
        // routes taps to the ClickableSpans.
        btnCondition.setText(TextUtils.concat(spanText, " ", spanTextCondition));
        btnCondition.setMovementMethod(new LinkMovementMethod());

        // Pre-fill from the fourth argument; onResume later overwrites it with the StateHolder
        // personal ID.
        editTextPersonalId.setText(fourthParam);
        // Installs the lazer ID mask and the listener that keeps lazerIdFormatted in step with it.
        setupLazerIdMask();


        editTextLazerId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewriting the text re-enters afterTextChanged, but the second pass finds the
                // text already uppercase and stops, so it does not loop. The cursor is moved to
                // the end because setText resets it.
                String str = s.toString();
                if(!str.equals(str.toUpperCase())) {
                    String text = str.toUpperCase();
                    editTextLazerId.setText(text);
                    editTextLazerId.setSelection(editTextLazerId.length());
                }
            }
        });

        // Labels and genderMap keys are added in pairs, so list index i and map key i describe the
        // same row.
        List<String> gender = new ArrayList<String>();
        genderMap = new HashMap<Integer, String>();
        genderMap.put(0, "");
        gender.add("กรุณาเลือกคำนำหน้า");
        genderMap.put(1, "boy");
        gender.add("เด็กชาย");
        genderMap.put(2, "girl");
        gender.add("เด็กหญิง");
        genderMap.put(3, "mr");
        gender.add("นาย");
        genderMap.put(4, "ms");
        gender.add("นางสาว");
        genderMap.put(5, "mrs");
        gender.add("นาง");


        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getContext(), (ArrayList<String>) gender);
        spinnerGender.setAdapter(spinnerAdapter);

        // Updating title on every selection, including the placeholder, keeps it in step with what
        // validateForm checks.
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                title = genderMap.get(spinnerGender.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnUsage.setOnClickListener(this);
        // Starts empty rather than null, so validateForm's isEmpty check works before the dialog
        // is ever used.
        selectedUsage = new String();
    }

    @Override
    public void onClick(View view) {
        // Register runs validation first and contacts the server only when every check passes. The
        // usage button hides the keyboard and opens the usage dialog with a callback that does
        // nothing on confirm or cancel.
        switch (view.getId()) {
            case R.id.btnRegister: {
                if (validateForm()) {
                    checkIdEmailAvailability();
                }
                break;
            }
            case R.id.btnUsage: {
                AppUtils.hideKeyboardFragment(this);
                    showUsageDialog(getActivity(), getContext(), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                break;
            }
        }
    }

    private void setupLazerIdMask() {
        List<String> lazerIdFormats = new ArrayList<String>();
        // Input-mask syntax: a bracketed A is a letter and 0 a digit. That gives two letters and a
        // digit, seven digits, then two digits, joined by hyphens.
        lazerIdFormats.add("[AA0]-[0000000]-[00]");

        com.redmadrobot.inputmask.MaskedTextChangedListener listener = com.redmadrobot.inputmask.MaskedTextChangedListener.Companion.installOn(
                this.editTextLazerId, //edittext input
                "[AA0]-[0000000]-[00]",
                lazerIdFormats,
                com.redmadrobot.inputmask.model.AffinityCalculationStrategy.PREFIX,
                new com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener() {
                    @Override
                    public void onTextChanged(boolean maskFilled,
                                  @NonNull String extractedValue,
                                  @NonNull String formattedValue) {

                        // Only a completely filled mask is kept; any partial entry clears
                        // lazerIdFormatted.
                        if (maskFilled) {
                            lazerIdFormatted = formattedValue;
                        } else {
                            lazerIdFormatted = "";
                        }

                    }
                }
        );

        // The hint shows the mask placeholder in uppercase to match the uppercase watcher.
        this.editTextLazerId.setHint(listener.placeholder().toUpperCase());
    }

    private void saveAndGoToJobInfo() {
        AppUtils.hideKeyboardFragment(this);

        // Each field goes into the shared StateHolder selection, which restoreSavedData reads back
        // in onResume. The lazer ID field is stored as the personal ID code and the ID number
        // field as the personal ID.
        StateHolder.getInstance().getSelected().setFirstName(edittextNameTH.getText().toString());
        StateHolder.getInstance().getSelected().setLastName(edittextlNameTH.getText().toString());
        StateHolder.getInstance().getSelected().setFirstNameEn(editTextNameEN.getText().toString());
        StateHolder.getInstance().getSelected().setLastNameEn(edittextlNameEN.getText().toString());
        StateHolder.getInstance().getSelected().setEmail(editTextEmail.getText().toString());
        StateHolder.getInstance().getSelected().setPersonalIdCode(editTextLazerId.getText().toString());
        StateHolder.getInstance().getSelected().setTitleName(title);
        StateHolder.getInstance().getSelected().setObjective(selectedUsage);
        // The mobile number, OTP code and ref code come straight from the fragment arguments; this
        // screen never edits them.
        StateHolder.getInstance().getSelected().setMobilePhoneNo(firstParam);
        StateHolder.getInstance().getSelected().setOtpCode(secondParam);
        StateHolder.getInstance().getSelected().setPersonalId(editTextPersonalId.getText().toString());
        StateHolder.getInstance().getSelected().setRefCode(thirdParam);
        StateHolder.getInstance().getSelected().setCountryId(typeCode);

        // Stores the Gregorian string from birthDateString, not the displayed Buddhist-era text.
        StateHolder.getInstance().getSelected().setBirthDate(birthDateString);

        NewJobInformationFragment newJobInformationFragment = NewJobInformationFragment.newInstance();
        // Replaces the content of fill_frame and adds the transaction to the back stack, so
        // pressing back comes back here, where onResume refills the fields from StateHolder.
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fill_frame, newJobInformationFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one dialog with its
     * message and returns false; true means every field passed.
     */
    private boolean validateForm() {

        if (editTextPersonalId.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_identification_number),
                    null);

            return false;
        }

        // Both the raw text and lazerIdFormatted must be non-empty, so text that does not fill the
        // mask fails here.
        if (editTextLazerId.getText().toString().isEmpty() || lazerIdFormatted.isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_back_identification_number),
                    null);

            return false;
        }

        // title is empty while the placeholder row is selected, because genderMap maps position 0
        // to an empty code.
        if (title.isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    "กรุณาเลือกคำนำหน้า",
                    null);

            return false;
        }

        if (edittextNameTH.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_name),
                    null);

            return false;
        }

        if (edittextlNameTH.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_lastname),
                    null);

            return false;
        }

        if (editTextNameEN.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_name_en),
                    null);

            return false;
        }

        if (edittextlNameEN.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_lastname_en),
                    null);

            return false;
        }

        // The checksum test comes after the emptiness check on the same field, so an empty ID
        // never reaches it; trimming lets surrounding spaces through.
        if (!isValidIdNumber(editTextPersonalId.getText().toString().trim())) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_check_identification_number),
                    null);

            return false;
        }


        // The birth date counts as missing when birthDateString is null or empty, i.e. when
        // neither the picker nor restoreSavedData has set it.
        if (TextUtils.isEmpty(birthDateString)) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลวันเกิด",
                    null);

            return false;
        }

        // Email must be non-blank after trimming and must match the platform email pattern.
        if (TextUtils.isEmpty(editTextEmail.getText().toString().trim()) || !android.util.Patterns.EMAIL_ADDRESS.matcher(editTextEmail.getText().toString().trim()).matches()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_email),
                    null);

            return false;
        }

        // selectedUsage is built by the usage dialog or restored from StateHolder; an empty value
        // means nothing is ticked.
        if (selectedUsage.isEmpty() || selectedUsage == null) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_eselect_usage),
                    null);

            return false;
        }

        if (!conditionAccept.isChecked()) {
            DialogUtils.showSimpleImageDialog(
                    getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_accept_condition),
                    null);

            return false;
        }


        return true;
    }

    /**
     * Mapping used by saveAndGoToJobInfo: param1 is the mobile number, param2 the OTP code, param3
     * the ref code and param4 the personal ID prefill.
     */
    public static NewRegisterInformationFragment newInstance(String param1, String param2, String param3, String param4) {
        NewRegisterInformationFragment fragment = new NewRegisterInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when no listener is attached.
     */
    public void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-opens the picker on the last picked or default date. Passing null drops any
        // date-changed callback on the picker itself, while the dialog's date-set listener stays.
        birthDatePicker.getDatePicker().init(birthYear, birthMonth, birthDay, null);
        // Replaces the value set from fourthParam in setupViews with the one held in StateHolder.
        editTextPersonalId.setText(StateHolder.getInstance().getSelected().getPersonalId());
        restoreSavedData();
    }

    /**
     * Fills each field from the StateHolder selection, and a null or empty stored value clears its
     * field; nothing runs when there is no selection.
     */
    private void restoreSavedData() {
        if (StateHolder.getInstance().getSelected() != null) {

            if (StateHolder.getInstance().getSelected().getTitleName() != null) {
                if (!StateHolder.getInstance().getSelected().getTitleName().isEmpty()) {
                    // Resets to the placeholder, then scans keys 0 to 5 and selects any code equal
                    // to the stored title, ignoring case; a stored code that matches none leaves
                    // position 0.
                    spinnerGender.setSelection(0);
                    for (int i = 0; i < genderMap.size(); i++) {
                        if (StateHolder.getInstance().getSelected().getTitleName().equalsIgnoreCase(genderMap.get(i))) {
                            spinnerGender.setSelection(i);
                        }
                    }
                } else {
                    spinnerGender.setSelection(0);
                }
            } else {
                spinnerGender.setSelection(0);
            }

            if (StateHolder.getInstance().getSelected().getPersonalIdCode() != null) {
                if (!StateHolder.getInstance().getSelected().getPersonalIdCode().isEmpty()) {
                    editTextLazerId.setText(StateHolder.getInstance().getSelected().getPersonalIdCode());
                } else {
                    editTextLazerId.setText("");
                }
            } else {
                editTextLazerId.setText("");
            }

            if (StateHolder.getInstance().getSelected().getFirstName() != null) {
                if (!StateHolder.getInstance().getSelected().getFirstName().isEmpty()) {
                    edittextNameTH.setText(StateHolder.getInstance().getSelected().getFirstName());
                } else {
                    edittextNameTH.setText("");
                }
            } else {
                edittextNameTH.setText("");
            }

            if (StateHolder.getInstance().getSelected().getLastName() != null) {
                if (!StateHolder.getInstance().getSelected().getLastName().isEmpty()) {
                    edittextlNameTH.setText(StateHolder.getInstance().getSelected().getLastName());
                } else {
                    edittextlNameTH.setText("");
                }
            } else {
                edittextlNameTH.setText("");
            }

            if (StateHolder.getInstance().getSelected().getFirstNameEn() != null) {
                if (!StateHolder.getInstance().getSelected().getFirstNameEn().isEmpty()) {
                    editTextNameEN.setText(StateHolder.getInstance().getSelected().getFirstNameEn());
                } else {
                    editTextNameEN.setText("");
                }
            } else {
                editTextNameEN.setText("");
            }

            if (StateHolder.getInstance().getSelected().getLastNameEn() != null) {
                if (!StateHolder.getInstance().getSelected().getLastNameEn().isEmpty()) {
                    edittextlNameEN.setText(StateHolder.getInstance().getSelected().getLastNameEn());
                } else {
                    edittextlNameEN.setText("");
                }
            } else {
                edittextlNameEN.setText("");
            }

            if (StateHolder.getInstance().getSelected().getEmail() != null) {
                if (!StateHolder.getInstance().getSelected().getEmail().isEmpty()) {
                    editTextEmail.setText(StateHolder.getInstance().getSelected().getEmail());
                } else {
                    editTextEmail.setText("");
                }
            } else {
                editTextEmail.setText("");
            }

            if (StateHolder.getInstance().getSelected().getBirthDate() != null) {
                if (!StateHolder.getInstance().getSelected().getBirthDate().isEmpty()) {

                    // The stored birth date is Gregorian yyyy-MM-dd, the form updateBirthDateViews
                    // writes.
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateTime textDate = null;

                    Calendar c = Calendar.getInstance();
                    try {
                        c.setTime(outputFormat.parse(StateHolder.getInstance().getSelected().getBirthDate()));
                        textDate = new DateTime(c.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    DateTime date = new DateTime(textDate);
                    // birthDateString is rebuilt from the restored date, so validateForm passes
                    // without reopening the picker.
                    birthDateString = date.toString("yyyy-MM-dd");

                    // Adds 543 years for display, the inverse of the subtraction in the picker
                    // listener, e.g. 1997-03-15 shows with year 2540.
                    editTextBirthdate.setText(DateUtils.formatLongDate(date.plusYears(543), "TH"));
                } else {
                    editTextBirthdate.setText("");
                }
            } else {
                editTextBirthdate.setText("");
            }

            if (StateHolder.getInstance().getSelected().getObjective() != null) {
                if (!StateHolder.getInstance().getSelected().getObjective().isEmpty()) {

                    textUsage.setText(StateHolder.getInstance().getSelected().getObjective());
                    // Splitting on commas works because none of the usageOptions labels contains a
                    // comma.
                    usageArray = StateHolder.getInstance().getSelected().getObjective().split(",");

                    selectedUsage = StateHolder.getInstance().getSelected().getObjective();

                    // Marks every option whose label equals a stored label, ignoring case, in both
                    // arrays, so the dialog opens with it ticked and a cancel keeps it.
                    for (int i = 0; i < usageOptions.length; i++) {
                        for (int j = 0; j < usageArray.length; j++) {
                            if (usageArray[j].equalsIgnoreCase(usageOptions[i])) {
                                usageChecked[i] = true;
                                usagePending[i] = true;
                            }
                        }
                    }
                } else {
                    // An empty or null objective clears the selection string, both flag arrays and
                    // the shown text.
                    usageArray = null;
                    selectedUsage = new String();
                    usagePending = new boolean[]{false, false, false, false, false, false, false};
                    usageChecked = new boolean[]{false, false, false, false, false, false, false};
                    textUsage.setText("");
                }
            } else {
                usageArray = null;
                selectedUsage = new String();
                usagePending = new boolean[]{false, false, false, false, false, false, false};
                usageChecked = new boolean[]{false, false, false, false, false, false, false};
                textUsage.setText("");
            }
        }
    }


    private String encryptText(String text) {
        byte[] in_iv=new byte[16];
        return CryptoHelper.create("Key", "salt", in_iv).encrypt(text);
    }

    /**
     * Shows the date as picked and derives the stored Gregorian string, e.g. a pick of 2540-03-15
     * sets birthDateString to 1997-03-15.
     */
    private void updateBirthDateViews() {
        editTextBirthdate.setText(DateUtils.formatLongDate(birthDateTime, "TH"));
        DateTime date = new DateTime(buddhistBirthDateTime);
        birthDateString = date.toString("yyyy-MM-dd");
    }

    /**
     * Shows a loader and asks the server whether the ID and email can still be used. On a
     * successful body the form is saved and the next screen opens; otherwise the message is read
     * from the returned body or, when there is none, parsed from the error body.
     */
    private void checkIdEmailAvailability() {
        // The loader is dismissed at the start of both onResponse and onFailure.
        DialogUtils.showLoading(getActivity());

        // Builds the service for the current job holder's id.
        OtpService otpService = ServiceFactory.create(OtpService.class, JobHolder.getInstance().getId());

        // Sends the trimmed ID number and email together with the selection's foreigner flag.
        Call<ContactInfoResponse> call = otpService.checkAvailableIdEmail(new PersonalInfoRequest(editTextPersonalId.getText().toString().trim(),
                editTextEmail.getText().toString().trim(),
                StateHolder.getInstance().getSelected().isForeigner()));
        call.enqueue(new Callback<ContactInfoResponse>() {
            @Override
            public void onResponse(Call<ContactInfoResponse> call, Response<ContactInfoResponse> response) {
                ContactInfoResponse data = response.body();
                DialogUtils.dismissLoading();
                // Only a non-null body whose success flag is set continues to the next screen.
                if (data != null && data.isSuccess()) {
                    saveAndGoToJobInfo();
                } else {
                    Converter<ResponseBody, ContactInfoResponse> converter =
                            ServiceFactory.getRetrofit()
                                    .responseBodyConverter(ContactInfoResponse.class, new Annotation[0]);

                    ContactInfoResponse error;
                    try {
                        // A body that came back without success is used directly. With no body, as
                        // on a non-2xx response, the error body is converted to the same response
                        // type. If conversion throws IOException, the trace is printed and no
                        // dialog appears.
                        error = data != null ? data : converter.convert(response.errorBody());
                        DialogUtils.showSimpleImageDialog(getActivity(),
                                getString(R.string.text_dialog_title),
                                error.getErrorDescription(),
                                null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactInfoResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                // A network or conversion failure shows the connection error with the throwable's
                // message.
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    // 13 digits, the last one a mod-11 check digit over the first twelve
    public static boolean isValidIdNumber(String id) {
        // matches() needs the whole string to be exactly 13 ASCII digits, so parseInt on each
        // single character below cannot fail.
        if (!Pattern.compile("[0-9]{13}").matcher(id).matches()) {
            return false;
        } else {
            int sum = 0;

            // Weights run from 13 for the first digit down to 2 for the twelfth.
            for (int i = 0; i < 12; ++i) {
                int c = Integer.parseInt("" + id.charAt(i));
                sum += c * (13 - i);
            }
            int r = sum % 11;
            // Remainder r gives check digit (11 - r) % 10, so r = 0 gives 1 and r = 1 gives 0. For
            // example, 1234567890121 has a weighted sum of 352, so r = 0 and v = 1, which matches
            // its last digit and is accepted.
            int v = (11 - r) % 10;
            return v == Integer.parseInt("" + id.charAt(12));
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a new dialog on each call, so the ticked rows come only from usageChecked and not
     * from an earlier dialog.
     */
    public void showUsageDialog(final Activity activity, Context context, final DialogUtils.DialogCallback callback) {
        usageDialogBuilder = new AlertDialog.Builder(activity);
        final View usageDialogView = activity.getLayoutInflater().inflate(R.layout.usage_dialog, null);
        // Not cancelable, so the dialog closes only through confirm or cancel, each of which
        // reconciles the two flag arrays.
        usageDialogBuilder.setCancelable(false);
        final Button confirmButton = (Button) usageDialogView.findViewById(R.id.button_confirm);
        Button cancelButton = (Button) usageDialogView.findViewById(R.id.button_cancel);
        usageListView = (ListView) usageDialogView.findViewById(R.id.ListView01);

        ArrayAdapter<String> itemsAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.custom_list_item_multiple_choice, usageOptions);

        usageListView.setAdapter(itemsAdapter);
        usageListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Ticks rows from the committed flags and enables confirm if at least one is set; with
        // none set, the confirm button keeps the state its layout gives it.
        for (int i = 0; i < usageChecked.length; i++) {
            if (usageChecked[i]) {
                confirmButton.setEnabled(true);
            }

            usageListView.setItemChecked(i, usageChecked[i]);
        }

        usageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Rebuilds the selection from scratch on each tap from the list's checked
                // positions, prefixing each label with a comma: ticking options 1 and 4 gives
                // ,label1,label4, which is trimmed below to label1,label4.
                selectedUsage = new String("");
                SparseBooleanArray checked = usageListView.getCheckedItemPositions();
                for (int j = 0; j < usageOptions.length; ++j) {
                    usagePending[j] = checked.get(j);

                    if (checked.get(j)) {
                        selectedUsage += ("," + (String) usageListView.getAdapter().getItem(j));
                    }

                    // Confirm is enabled inside the loop, then disabled below when nothing ended
                    // up ticked.
                    confirmButton.setEnabled(true);
                }

                if (selectedUsage.isEmpty()) {
                    confirmButton.setEnabled(false);
                } else {
                    // Drops the leading comma added before the first label; this is reached only
                    // with a non-empty string, so substring(1) is in range.
                    selectedUsage = removeFirstChar(selectedUsage);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Commits the choice: shows the string and copies pending flags into usageChecked,
                // so the next dialog and validateForm see this selection.
                textUsage.setText(selectedUsage);

                for (int i = 0; i < usageChecked.length; i++) {
                    usageChecked[i] = usagePending[i];
                }
                usageDialog.dismiss();

                if (callback != null)
                    callback.onConfirm();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reverts selectedUsage to the last confirmed text and the pending flags to the
                // committed ones, discarding taps made in this dialog.
                selectedUsage = textUsage.getText().toString();
                for (int i = 0; i < usagePending.length; i++) {
                    usagePending[i] = usageChecked[i];
                }
                usageDialog.dismiss();

                if (callback != null)
                    callback.onCancel();
            }
        });

        usageDialogBuilder.setView(usageDialogView);
        usageDialog = usageDialogBuilder.create();

        // Clears the default window background so only the inflated layout is drawn.
        usageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        usageDialog.show();
    }

    /**
     * Throws StringIndexOutOfBoundsException on an empty string; the usage dialog calls it only
     * with a non-empty one.
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }
}
