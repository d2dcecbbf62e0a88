/*
 * Collects and checks a registrant's name, last name, email and birth date, with the personal id
 * and region prefilled from the StateHolder selection, then asks the server whether the id and
 * email are available before moving on. A tap on the register button runs validateInputs and then
 * validateEmailAndSubmit. On success, that method's callback calls openSetPassword, which builds a
 * RegisterRequest and replaces this screen with SetPasswordFragment. The birth date passes from
 * the picker listener through the two DateTime fields into birthDateString, which both validation
 * and the request read. The three string arguments read in onCreate are used only when the request
 * is built.
 */
package com.calmeria.boonterm.becharger.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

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
import app.member.register.RegisterRequest;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DateUtils;
import app.core.DialogUtils;
import app.core.StateHolder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Collects the user's personal details before the password step.
 */
public class RegisterInformationFragment extends Fragment implements View.OnClickListener {
    // Argument keys
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM3 = "param3";

    /**
     * Filled from the arguments in onCreate. In openSetPassword, param1 becomes the request's
     * mobile phone number, param2 its OTP code and param3 its reference code.
     */
    public String param1;
    public String param2;
    public String param3;

    // Birthday date format "yyyy-MM-dd"
    public String birthDateString = null;

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach.
     * dispatchUri checks it for null, so callbacks are dropped outside that window.
     */
    public OnFragmentInteractionListener listener;

    @BindView(R.id.btnRegister) public Button btnRegister;
    @BindView(R.id.postcard_layout) public LinearLayout postcardLayout;
    @BindView(R.id.birth_layout) public LinearLayout birthLayout;

    @BindView(R.id.inputName) public ClearableEditText inputName;
    @BindView(R.id.inputLastName) public ClearableEditText inputLastName;
    @BindView(R.id.inputPostCard) public ClearableEditText inputPostCard;
    @BindView(R.id.inputEmail) public ClearableEditText inputEmail;
    @BindView(R.id.inputBirthday) public ClearableEditText inputBirthday;
    @BindView(R.id.inputRegion) public ClearableEditText inputRegion;
    @BindView(R.id.btn_condition) public TextView btnCondition;
    @BindView(R.id.btn_accept_condition) public CheckBox conditionAccept;
    /**
     * Upper bound for the picker. initViews sets it to the current date moved 536 years ahead.
     */
    public Calendar maxDateCalendar;
    public int pickerStartYear;
    public int pickerStartMonth;
    public int pickerStartDay;
    public DatePickerDialog birthDatePicker;
    /**
     * Date the picker shows, with a 0-based month. It starts at the max date from initViews, then
     * follows each date the user sets, and onResume reapplies it.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public final Calendar nowCalendar = Calendar.getInstance();
    /**
     * Both stay null until the first date is picked. The second is the first moved back 543 years,
     * and only the second feeds birthDateString.
     */
    public DateTime birthDateChristian, birthDateBuddhist;

    /**
     * Built fresh in openSetPassword each time the server accepts the id and email.
     */
    public RegisterRequest registerData;

    /**
     * Default that initViews overwrites with the selected country's id, which is then sent as the
     * request's country id.
     */
    public String userType = "1";

    public RegisterInformationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RegisterInformationFragment.
     */
    public static RegisterInformationFragment newInstance(String otpCode, String otpToken, String ref_code) {
        RegisterInformationFragment fragment = new RegisterInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, otpCode);
        args.putString(ARG_PARAM2, otpToken);
        args.putString(ARG_PARAM3, ref_code);
        fragment.setArguments(args);
        return fragment;
    }

    public static RegisterInformationFragment newInstance(String otpCode, String otpToken, String refCode, RegisterRequest registerData) {
        RegisterInformationFragment fragment = new RegisterInformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, otpCode);
        args.putString(ARG_PARAM2, otpToken);
        args.putString(ARG_PARAM3, refCode);

        // This bundle entry is written but never read in onCreate, so only the three string params reach
        // the fields.
        args.putSerializable("registerData",registerData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor, which leaves
        // all three params null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
            param3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_information, container, false);
        // Binding must happen before initViews, because initViews reads and writes the bound
        // views.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // Reset the date picker on every resume
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. It reopens the picker on the picked (or default) date.
        birthDatePicker.getDatePicker().init(this.selectedYear, this.selectedMonth, this.selectedDay, null);
    }

    public void dispatchUri (Uri uri) {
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

    /**
     * Implemented by hosts that want to receive interaction callbacks
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRegister) {

            // validateInputs shows its own dialog for the first failing field, so nothing more is
            // needed when it returns false.
            if (validateInputs()) {
                validateEmailAndSubmit();
            }
        }
    }

    private void validateEmailAndSubmit() {
        // The loading dialog shown here is dismissed at the start of both callbacks, before the
        // next screen or any error dialog appears.
        DialogUtils.showLoading(getActivity());
        OtpService api = ServiceFactory.create(OtpService.class, JobHolder.getInstance().getId());
        // Sends the trimmed id and email together with the foreigner flag of the current
        // selection.
        PersonalInfoRequest rawData = new PersonalInfoRequest(inputPostCard.getText().toString().trim(),
                inputEmail.getText().toString().trim(),
                StateHolder.getInstance().getSelected().isForeigner());
        Call<ContactInfoResponse> call = api.checkAvailableIdEmail(rawData);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers callbacks
        // on the main thread, so the callbacks can touch views and dialogs directly.
        call.enqueue(new Callback<ContactInfoResponse>() {
            @Override
            public void onResponse(Call<ContactInfoResponse> call, Response<ContactInfoResponse> response) {
                ContactInfoResponse responseData = response.body();
                DialogUtils.dismissLoading();
                // Only a parsed body whose isSuccess is true moves on. A null body, as with a
                // non-2xx status, or a body reporting failure both take the error path.
                if (responseData != null && responseData.isSuccess()) {
                    openSetPassword();
                } else {
                    Converter<ResponseBody, ContactInfoResponse> converter = ServiceFactory.getRetrofit()
                            .responseBodyConverter(ContactInfoResponse.class, new Annotation[0]);
                    ContactInfoResponse errorResponse;
                    try {
                        // A body that exists but reports failure is shown as it is. Otherwise the
                        // error body is parsed into the same response type with Retrofit's
                        // converter for that class.
                        errorResponse = responseData != null
                                ? responseData
                                : converter.convert(response.errorBody());
                        DialogUtils.showSimpleImageDialog(getActivity(),
                                getString(R.string.text_dialog_title),
                                errorResponse.getErrorDescription(),
                                null);
                    } catch (IOException e) {
                        // A parse failure is only logged, so the user sees no dialog in that case.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactInfoResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                // The throwable's message goes to the shared connection-error dialog.
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    private boolean validateInputs() {
        // Fields are checked in this fixed order, and the first gap ends the chain, so at most one
        // dialog appears per tap. Name, last name and id are checked only for emptiness, without
        // trimming.
        if (inputName.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_name),
                    null);
            return false;
        } else if(inputLastName.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_lastname),
                    null);
            return false;
        } else if (inputPostCard.getText().toString().isEmpty()) {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_identification_number),
                    null);
            return false;
        } else if (TextUtils.isEmpty(inputEmail.getText().toString().trim())
                || !Patterns.EMAIL_ADDRESS.matcher(inputEmail.getText().toString().trim()).matches()) {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_email),
                    null);
            return false;
        } else if (TextUtils.isEmpty(birthDateString)) {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลวันเกิด",
                    null);
            return false;
        } else if (!conditionAccept.isChecked()) {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_accept_condition),
                    null);
            return false;
        } else {
            return true;
        }
    }

    private void initViews() {
        // The id and region come from the StateHolder selection. The id shown here is later read
        // back from this field for both the availability check and the request.
        inputPostCard.setText(StateHolder.getInstance().getSelected().getPersonalId());
        inputRegion.setText(StateHolder.getInstance().getSelected().getCountryName());
        userType = StateHolder.getInstance().getSelected().getCountryId();

        postcardLayout.setEnabled(false);

        btnRegister.setOnClickListener(RegisterInformationFragment.this);

        this.maxDateCalendar = Calendar.getInstance();
        // Example: on a day in 2024 this yields the same day in 2560, which becomes both the
        // picker's maximum and the first date it shows.
        this.maxDateCalendar.set(Calendar.YEAR,this.maxDateCalendar.get(Calendar.YEAR) + 536);
        this.selectedYear = maxDateCalendar.get(Calendar.YEAR);
        this.selectedMonth = maxDateCalendar.get(Calendar.MONTH);
        this.selectedDay = maxDateCalendar.get(Calendar.DAY_OF_MONTH);

        // Birth date picker initialization
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Picker months are 0-based, Joda months are 1-based
                selectedYear = year;
                selectedMonth = monthOfYear;
                selectedDay = dayOfMonth;
                // Midnight, in the default time zone, at the start of the chosen day.
                RegisterInformationFragment.this.birthDateChristian = new DateTime(
                        year,
                        monthOfYear + 1,
                        dayOfMonth,
                        0,
                        0,
                        0,
                        0
                );

                // Example: picking year 2567, month index 2, day 5 gives a Christian date of
                // 2567-03-05 and a Buddhist date of 2024-03-05.
                RegisterInformationFragment.this.birthDateBuddhist =
                        RegisterInformationFragment.this.birthDateChristian.minusYears(543);
                updateBirthdayInput();
            }
        };

        // Created once per view. Its first date is the max date, because the selected fields were
        // just copied from maxDateCalendar.
        birthDatePicker = new DatePickerDialog(
                getContext(),
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                onDateSetListener,
                selectedYear,
                selectedMonth,
                selectedDay
        );

        birthDatePicker.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
        Window window = this.birthDatePicker.getWindow();
        // Clears the dialog window's default background so that only the themed picker is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        inputBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboardFragment(RegisterInformationFragment.this);
                RegisterInformationFragment.this.birthDatePicker.show();
            }
        });

        String termsText = "อ่านรายละเอียดเพิ่มเติมที่ หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล";
        String termsLink = "อ่านรายละเอียดเพิ่มเติมที่ หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล";
        // The link equals the whole text, so termsBegin is 0 and the entire first sentence becomes
        // clickable.
        int termsBegin = termsText.indexOf(termsLink);
        SpannableString termsSpan = new SpannableString(termsText);
        termsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://terms.example/policy.html";
                // Opens a fixed policy page in a term dialog on the child fragment manager, tagged
                // "term".
                TermDialogFragmentViewController.newInstance(
                        url,
                        "หนังสือให้ความยินยอมในการเปิดเผยข้อมูลส่วนบุคคล"
                ).show(getChildFragmentManager(), "term");
            }
        }, termsBegin, termsBegin+termsLink.length(), 0);

        String conditionsText = "และยอมรับ เงื่อนไขและข้อตกลง";
        String conditionsLink = "เงื่อนไขและข้อตกลง";
        // The link is the tail of the text, so only that part becomes clickable.
        int conditionsBegin = conditionsText.indexOf(conditionsLink);
        SpannableString conditionsSpan = new SpannableString(conditionsText);
        conditionsSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The conditions URL is read from the current session when the link is tapped, not
                // when the view is built.
                String url = JobHolder.getInstance().getSession().getTerms();
                TermDialogFragmentViewController.newInstance(
                        url,
                        "เงื่อนไขและข้อตกลง"
                ).show(getChildFragmentManager(), "term");
            }
        }, conditionsBegin, conditionsBegin+conditionsLink.length(), 0);
        // concat keeps both spans and joins them with a space.
        btnCondition.setText(TextUtils.concat(termsSpan, " ", conditionsSpan));
        // Without a LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        btnCondition.setMovementMethod(new LinkMovementMethod());
    }

    private void openSetPassword() {
        AppUtils.hideKeyboardFragment(this);
        // Built only from the current field values, the params and the selection, so each
        // successful check replaces any earlier request.
        registerData = new RegisterRequest();
        registerData.setFirstName(inputName.getText().toString());
        registerData.setLastName(inputLastName.getText().toString());
        registerData.setEmail(inputEmail.getText().toString());
        // The consent answers RegisterOTPFragment put in the selection go with the registration
        registerData.setTopics(StateHolder.getInstance().getSelected().getTopics());
        registerData.setMobilePhoneNo(param1);
        registerData.setOtpCode(param2);
        registerData.setPersonalId(inputPostCard.getText().toString());
        registerData.setRefCode(param3);
        registerData.setCountryId(userType);
        // This is the yyyy-MM-dd text of birthDateBuddhist, not of the date shown in the birthday
        // field.
        registerData.setBirthDate(birthDateString);
        registerData.setForeigner(StateHolder.getInstance().getSelected().isForeigner());

        SetPasswordFragment fragment = SetPasswordFragment.newInstance(registerData);
        // Replaces the content of fill_frame and records the step on the back stack, so Back
        // returns to this form.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fill_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Update UI according to user-selected birthday
     */
    private void updateBirthdayInput() {
        // The field shows the picked date formatted in the app's language. The stored string below
        // uses the date moved 543 years back, so the two differ in year.
        inputBirthday.setText(
                DateUtils.formatLongDate(
                        this.birthDateChristian,
                        AppPreferences.getInstance().getLanguage()
                )
        );
        // Example: a birthDateBuddhist of 2024-03-05 at midnight gives "2024-03-05".
        DateTime result = new DateTime(this.birthDateBuddhist);
        this.birthDateString = result.toString("yyyy-MM-dd");
    }
}
