/*
 * Collects the personal data and two addresses for one KYC step and writes them into a
 * UserKycModel. onCreate takes the model from the arguments, and onCreateView fills the fields and
 * code spinners from it, sets up the inline birth-date panel and builds two AddressSet chains. A
 * single province request then feeds both chains, and each chain loads its lower levels as choices
 * are made. Next runs validateAndSave, which writes into the model only when every check passes,
 * and then reports step 2 through the listener set in onAttach. The birthdate field and the two
 * AddressSets hold state between these callbacks.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.ServiceFactory;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.dialog.DialogHelper;
import app.kyc.model.AddressItem;
import app.kyc.model.UserKycModel;
import app.kyc.response.AddressListResponse;
import app.kyc.response.AddressModelResponse;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.calmeria.boonterm.becharger.service.kyc.KycService;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second KYC step: title, gender, Thai and English names, birth date, email, the registered
 * (ID card) address and the current address. It writes them into the shared UserKycModel and
 * reports step 2 to the host activity through OnFragmentInteractionListener.
 */
public class KycInfoFragment extends Fragment {
    /**
     * Key of the serialized UserKycModel that newInstance stores and onCreate reads.
     */
    public static final String ARG_PARAM1 = "param1";

    /**
     * Set in onAttach and cleared in onDetach. The interface type is declared by
     * KycPersonalFragment and is shared with it.
     */
    public KycPersonalFragment.OnFragmentInteractionListener listener;

    /**
     * onCreateView makes workModel the same object as initialModel, so everything validateAndSave
     * writes ends up in the instance taken from the arguments.
     */
    public UserKycModel initialModel;
    public UserKycModel workModel;

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.btnNext) public Button btnNext;
    @BindView(R.id.spinnerTitle) public Spinner spinnerTitle;
    @BindView(R.id.spinnerGender) public Spinner spinnerGender;
    @BindView(R.id.edittext_fname) public EditText edittextFname;
    @BindView(R.id.edittext_lname) public EditText edittextLname;
    @BindView(R.id.edittext_fname_en) public EditText edittextFnameEn;
    @BindView(R.id.edittext_lname_en) public EditText edittextLnameEn;
    @BindView(R.id.view_birthdate) public LinearLayout viewBirthdate;
    @BindView(R.id.edittext_birthdate) public TextView edittextBirthdate;
    @BindView(R.id.view_date) public LinearLayout viewDate;
    @BindView(R.id.datePicker) public DatePicker datePicker;
    @BindView(R.id.text_select_date) public TextView textSelectDate;
    @BindView(R.id.text_email) public EditText text_email;
    @BindView(R.id.edittextAddress) public EditText edittextAddress;
    @BindView(R.id.spinnerProvince) public Spinner spinnerProvince;
    @BindView(R.id.spinnerSubProvince) public Spinner spinnerSubProvince;
    @BindView(R.id.spinnerDistrict) public Spinner spinnerDistrict;
    @BindView(R.id.edittextPostcode) public EditText edittextPostcode;
    @BindView(R.id.checkCurrentAddress) public CheckBox checkCurrentAddress;
    @BindView(R.id.edittextCurrentAddress) public EditText edittextCurrentAddress;
    @BindView(R.id.spinnerCurrentProvince) public Spinner spinnerCurrentProvince;
    @BindView(R.id.spinnerCurrentSubProvince) public Spinner spinnerCurrentSubProvince;
    @BindView(R.id.spinnerCurrentDistrict) public Spinner spinnerCurrentDistrict;
    @BindView(R.id.edittextCurrentPostcode) public EditText edittextCurrentPostcode;

    /**
     * Title and gender codes stored in the model, index for index with the spinner labels; index
     * 0 is the placeholder and its code is empty.
     */
    public List<String> titleCodes;
    /**
     * Gender codes, matched index for index with the gender labels in the same way as titleCodes.
     */
    public List<String> genderCodes;
    /**
     * Birth date as sent to the server, yyyy-MM-dd (Gregorian); empty until one is chosen.
     */
    public String birthdate = "";

    /**
     * One AddressSet per address block. Each owns its three spinners, its postcode field and the
     * lists loaded for them.
     */
    public AddressSet registeredAddress;
    public AddressSet currentAddress;

    public KycInfoFragment() {
        // Required empty public constructor
    }

    /**
     * onCreateView reads the model without a null check, so the fragment has to be created here
     * with a non-null model.
     */
    public static KycInfoFragment newInstance(UserKycModel model) {
        KycInfoFragment fragment = new KycInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initialModel = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_info, container, false);
        // Binding has to happen before any field below is touched.
        ButterKnife.bind(this, view);
        // Edits go into the same model instance the other steps hold.
        workModel = initialModel;

        // textOf turns null model fields into empty text.
        edittextFname.setText(textOf(workModel.getFirstName()));
        edittextLname.setText(textOf(workModel.getLastName()));
        edittextFnameEn.setText(textOf(workModel.getFirstNameEn()));
        edittextLnameEn.setText(textOf(workModel.getLastNameEn()));
        text_email.setText(textOf(workModel.getEmail()));
        edittextAddress.setText(textOf(workModel.getAddress()));
        edittextCurrentAddress.setText(textOf(workModel.getCurrentAddress()));

        // The codes are read before each spinner is set up because setupCodeSpinner matches the
        // saved code against them. The code and label arrays must have the same length and order.
        titleCodes = Arrays.asList(getResources().getStringArray(R.array.kyc_title_codes));
        setupCodeSpinner(spinnerTitle, R.array.kyc_title_names, titleCodes, workModel.getTitleName());
        genderCodes = Arrays.asList(getResources().getStringArray(R.array.kyc_gender_codes));
        setupCodeSpinner(spinnerGender, R.array.kyc_gender_names, genderCodes, workModel.getGender());

        // setupBirthdate reads workModel, so it has to run after workModel is assigned above.
        setupBirthdate();

        // Until loadProvinces answers, each set shows only placeholders. The saved items are kept
        // so they can be selected once the lists arrive.
        registeredAddress = new AddressSet(spinnerProvince, spinnerSubProvince, spinnerDistrict, edittextPostcode,
                workModel.getProvince(), workModel.getSubprovince(), workModel.getDistrict());
        currentAddress = new AddressSet(spinnerCurrentProvince, spinnerCurrentSubProvince, spinnerCurrentDistrict,
                edittextCurrentPostcode, workModel.getCurrentProvince(), workModel.getCurrentSubprovince(),
                workModel.getCurrentDistrict());

        // Checked means the current address is the registered one: the current fields are locked
        // and filled from the registered address on Next.
        checkCurrentAddress.setOnCheckedChangeListener((buttonView, isChecked) -> setCurrentAddressEnabled(!isChecked));

        // The request is started only after both AddressSets exist, because its callback fills
        // both of them.
        loadProvinces();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                AppUtils.hideKeyboard(getActivity());
                // The step is reported only when validation passed. On failure a message is shown
                // and the user stays on this page.
                if (validateAndSave()) {
                    listener.onStepSelected(2, workModel);
                }
            }
        });
        return view;
    }

    private static String textOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Fills a spinner from a label array and selects the entry whose code equals the saved one.
     */
    private void setupCodeSpinner(Spinner spinner, int labelsId, List<String> codes, String savedCode) {
        // The labels are copied into an ArrayList to fit createSpinnerAdapter's parameter. Spinner
        // position N shows label N.
        ArrayList<String> labels = new ArrayList<>(Arrays.asList(getResources().getStringArray(labelsId)));
        spinner.setAdapter(createSpinnerAdapter(labels));
        if (savedCode != null) {
            // The search starts at 1, so the placeholder's empty code is never matched. It does
            // not stop at a hit, so with duplicate codes the last match stays selected. For
            // example, codes ["", "MR", "MRS"] and a saved "mrs" select position 2.
            for (int index = 1; index < codes.size(); index++) {
                if (codes.get(index).equalsIgnoreCase(savedCode)) {
                    spinner.setSelection(index);
                }
            }
        }
    }

    /**
     * Tapping the birth date row opens the inline date panel; its select button takes the picked
     * date and closes the panel again.
     */
    private void setupBirthdate() {
        Calendar today = Calendar.getInstance();
        // Capping the picker at today keeps birth dates out of the future.
        datePicker.setMaxDate(today.getTimeInMillis());

        if (workModel.getBirthdate() != null && !workModel.getBirthdate().isEmpty()) {
            birthdate = workModel.getBirthdate();
            edittextBirthdate.setText(birthdate);
            try {
                // The saved value starts with yyyy-MM-dd; anything else is only shown as it is.
                String[] parts = birthdate.substring(0, 10).split("-");
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]) - 1;
                int day = Integer.parseInt(parts[2]);
                datePicker.updateDate(year, month, day);
                edittextBirthdate.setText(formatThaiDate(year, month, day));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // The panel starts hidden. Tapping the row toggles it, and the select button closes it.
        viewDate.setVisibility(View.GONE);
        viewBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                AppUtils.hideKeyboard(getActivity());
                viewDate.setVisibility(viewDate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        textSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Picking 5 January 1997 reads month 0 and stores "1997-01-05".
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();
                // DatePicker months are 0-based, the stored date is 1-based.
                birthdate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                edittextBirthdate.setText(formatThaiDate(year, month, day));
                viewDate.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Day, Thai month name and Buddhist-era year, e.g. 5 มกราคม 2540 for 1997-01-05.
     */
    private static String formatThaiDate(int year, int month, int day) {
        // The month index is 0-based like DatePicker's month, so it indexes the Thai month names
        // directly. Adding 543 turns the Gregorian year into the Buddhist-era year.
        String[] months = new DateFormatSymbols(new Locale("th", "TH")).getMonths();
        return day + " " + months[month] + " " + (year + 543);
    }

    private void setCurrentAddressEnabled(boolean enabled) {
        // Only the enabled state changes. Values in the current fields stay, but Next ignores them
        // while the box is checked.
        edittextCurrentAddress.setEnabled(enabled);
        spinnerCurrentProvince.setEnabled(enabled);
        spinnerCurrentSubProvince.setEnabled(enabled);
        spinnerCurrentDistrict.setEnabled(enabled);
        edittextCurrentPostcode.setEnabled(enabled);
    }

    private void loadProvinces() {
        // The request runs asynchronously, and Retrofit delivers the callbacks on the main thread,
        // where the spinners can be changed.
        ServiceFactory.create(KycService.class).getProvince().enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                AddressListResponse provinceResponse = response.body();
                // A null body, for example from a non-2xx reply, or an unsuccessful result shows a
                // message. Nothing is retried, and both province spinners keep only their
                // placeholder.
                if (provinceResponse != null && provinceResponse.isSuccess()) {
                    // One province list serves both address sets.
                    registeredAddress.setProvinces(provinceResponse.getResult());
                    currentAddress.setProvinces(provinceResponse.getResult());
                } else {
                    showRetryDialog();
                }
            }

            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                // A network-level failure shows the exception's own message instead of the fixed
                // text.
                DialogUtils.showConfirmDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        t.getMessage(),
                        null);
            }
        });
    }

    private void showRetryDialog() {
        DialogUtils.showSimpleImageDialog(getActivity(),
                getString(R.string.text_dialog_title),
                "กรุณาลองใหม่อีกครั้ง",
                null);
    }

    /**
     * Spinner adapter with a placeholder row at index 0 that cannot be picked, so spinner
     * position N is entry N-1 of the loaded list.
     */
    private ArrayAdapter<String> createSpinnerAdapter(ArrayList<String> names) {
        // The placeholder row is colored differently from the real entries in the drop-down.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, names) {
            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps the placeholder from being picked in the drop-down.
                // The spinner can still rest on it, which is how 'nothing chosen' is represented.
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(getContext().getResources().getColor(R.color.text));
                } else {
                    mTextView.setTextColor(getContext().getResources().getColor(R.color.text2));
                }
                return mView;
            }
        };
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        return spinnerAdapter;
    }

    /**
     * The placeholder goes first, so spinner position N+1 shows models entry N.
     */
    private ArrayAdapter<String> createSpinnerAdapter(List<AddressModel> models, String placeHolder) {
        ArrayList<String> names = new ArrayList<>();
        names.add(placeHolder);
        for (AddressModel model : models) {
            names.add(model.getDescription());
        }
        return createSpinnerAdapter(names);
    }

    /**
     * IDs are compared as strings because AddressItem holds a string ID. The result is a list
     * index, so callers add 1 for the placeholder. It returns -1 when nothing was saved, the saved
     * ID is null or no entry matches.
     */
    private static int indexOf(List<AddressModel> models, AddressItem saved) {
        if (saved == null || saved.getId() == null) {
            return -1;
        }
        for (int index = 0; index < models.size(); index++) {
            if (String.valueOf(models.get(index).getId()).equals(saved.getId())) {
                return index;
            }
        }
        return -1;
    }

    private static AddressItem itemOf(AddressModel model) {
        // The item keeps the ID as a string together with the description and postcode, which is
        // the form written back to the model.
        return new AddressItem(String.valueOf(model.getId()), model.getDescription(), model.getPostcode());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement the listener, because Next reports through it.
        if (context instanceof KycPersonalFragment.OnFragmentInteractionListener) {
            listener = (KycPersonalFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops the fragment from keeping a reference to the detached
        // activity.
        listener = null;
    }

    private boolean validateAndSave() {
        // Position 0 is the placeholder. An empty adapter reports a negative position, which the
        // check below also rejects.
        int titleIndex = spinnerTitle.getSelectedItemPosition();
        int genderIndex = spinnerGender.getSelectedItemPosition();
        if (titleIndex <= 0 || genderIndex <= 0
                || edittextFname.getText().toString().trim().isEmpty()
                || edittextLname.getText().toString().trim().isEmpty()
                || birthdate.isEmpty()) {
            showMessage("กรุณากรอกข้อมูลให้ครบถ้วน");
            return false;
        }
        // Every failed check shows the same message and returns before anything is written.
        if (edittextAddress.getText().toString().trim().isEmpty() || !registeredAddress.isComplete()) {
            showMessage("กรุณากรอกข้อมูลให้ครบถ้วน");
            return false;
        }
        boolean sameAddress = checkCurrentAddress.isChecked();
        // The current address is checked only when the box is unchecked, because otherwise it is
        // copied from the registered one.
        if (!sameAddress && (edittextCurrentAddress.getText().toString().trim().isEmpty()
                || !currentAddress.isComplete())) {
            showMessage("กรุณากรอกข้อมูลให้ครบถ้วน");
            return false;
        }

        // The model is written only after every check passed.
        workModel.setTitleName(titleCodes.get(titleIndex));
        workModel.setGender(genderCodes.get(genderIndex));
        workModel.setFirstName(edittextFname.getText().toString().trim());
        workModel.setLastName(edittextLname.getText().toString().trim());
        workModel.setFirstNameEn(edittextFnameEn.getText().toString().trim());
        workModel.setLastNameEn(edittextLnameEn.getText().toString().trim());
        workModel.setBirthdate(birthdate);
        workModel.setEmail(text_email.getText().toString().trim());

        workModel.setAddress(edittextAddress.getText().toString().trim());
        workModel.setProvince(registeredAddress.selectedProvince());
        workModel.setSubprovince(registeredAddress.selectedSubProvince());
        workModel.setDistrict(registeredAddress.selectedDistrict());
        // The postcode is stored as shown. It was filled from the chosen district and is not
        // trimmed.
        workModel.setPostcode(edittextPostcode.getText().toString());

        // With the box checked, every current field is taken from the registered set, so both
        // addresses in the model end up identical.
        AddressSet current = sameAddress ? registeredAddress : currentAddress;
        workModel.setCurrentAddress(sameAddress ? edittextAddress.getText().toString().trim()
                : edittextCurrentAddress.getText().toString().trim());
        workModel.setCurrentProvince(current.selectedProvince());
        workModel.setCurrentSubprovince(current.selectedSubProvince());
        workModel.setCurrentDistrict(current.selectedDistrict());
        // Through current.postcode, a checked box stores the registered postcode field.
        workModel.setCurrentPostcode(current.postcode.getText().toString());
        return true;
    }

    private void showMessage(String message) {
        DialogHelper.showNewDialog(getActivity(), "", message,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * One province / sub-province / district chain with its postcode field. Choosing a level
     * loads the next one; the saved items of the model are selected once, on the first load of
     * each level.
     */
    public class AddressSet {
        /**
         * The views belong to the fragment's layout. AddressSet only sets their adapters and
         * listeners.
         */
        public final Spinner province;
        public final Spinner subProvince;
        public final Spinner district;
        public final EditText postcode;

        /**
         * Each list matches its spinner's rows shifted by one for the placeholder. Each list is
         * replaced, not modified, whenever its level is reloaded.
         */
        public List<AddressModel> provinceModels = new ArrayList<>();
        public List<AddressModel> subProvinceModels = new ArrayList<>();
        public List<AddressModel> districtModels = new ArrayList<>();

        /**
         * The saved items are cleared after the first load of their level, so a later reload after
         * a user change does not bring the old choice back.
         */
        public AddressItem savedProvince;
        public AddressItem savedSubProvince;
        public AddressItem savedDistrict;

        public AddressSet(Spinner province, Spinner subProvince, Spinner district, EditText postcode,
                          AddressItem savedProvince, AddressItem savedSubProvince, AddressItem savedDistrict) {
            this.province = province;
            this.subProvince = subProvince;
            this.district = district;
            this.postcode = postcode;
            this.savedProvince = savedProvince;
            this.savedSubProvince = savedSubProvince;
            this.savedDistrict = savedDistrict;
            // Until data arrives, every spinner holds only its placeholder, and clearSubProvinces
            // also empties the lower levels and the postcode.
            province.setAdapter(createSpinnerAdapter(provinceModels, "กรุณาเลือกจังหวัด"));
            clearSubProvinces();
        }

        public boolean isComplete() {
            // The set is complete only when all three levels have a real entry selected.
            return selectedProvince() != null && selectedSubProvince() != null && selectedDistrict() != null;
        }

        public AddressItem selectedProvince() {
            int position = province.getSelectedItemPosition();
            // The bounds check returns null for the placeholder or for a position beyond the list.
            // For example, position 3 with five provinces gives provinceModels entry 2.
            return position > 0 && position <= provinceModels.size() ? itemOf(provinceModels.get(position - 1)) : null;
        }

        public AddressItem selectedSubProvince() {
            int position = subProvince.getSelectedItemPosition();
            return position > 0 && position <= subProvinceModels.size() ? itemOf(subProvinceModels.get(position - 1)) : null;
        }

        public AddressItem selectedDistrict() {
            int position = district.getSelectedItemPosition();
            return position > 0 && position <= districtModels.size() ? itemOf(districtModels.get(position - 1)) : null;
        }

        /**
         * Clearing a level also clears every level below it, so a district never stays selected
         * without its sub-province.
         */
        private void clearSubProvinces() {
            subProvinceModels = new ArrayList<>();
            subProvince.setAdapter(createSpinnerAdapter(subProvinceModels, "กรุณาเลือกอำเภอ"));
            clearDistricts();
        }

        private void clearDistricts() {
            districtModels = new ArrayList<>();
            district.setAdapter(createSpinnerAdapter(districtModels, "กรุณาเลือกตำบล"));
            postcode.setText("");
        }

        /**
         * A new adapter starts at the placeholder, so the saved province is selected afterwards.
         * The listener is attached after setSelection, and the selection callback that AdapterView
         * delivers after layout then loads the saved province's sub-provinces.
         */
        public void setProvinces(List<AddressModel> models) {
            provinceModels = new ArrayList<>(models);
            province.setAdapter(createSpinnerAdapter(provinceModels, "กรุณาเลือกจังหวัด"));
            int saved = indexOf(provinceModels, savedProvince);
            savedProvince = null;
            if (saved >= 0) {
                province.setSelection(saved + 1);
            }
            province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every selection, the placeholder included, first drops the lower lists and
                    // the postcode. Only a real province starts a new request.
                    clearSubProvinces();
                    if (position > 0) {
                        // The province ID is sent as a string code to fetch its sub-provinces.
                        loadSubProvinces(String.valueOf(provinceModels.get(position - 1).getId()));
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * Both an unsuccessful reply and a failure show the same message, and the sub-province
         * spinner keeps only its placeholder.
         */
        private void loadSubProvinces(String provinceCode) {
            ServiceFactory.create(KycService.class).getSubProvince(provinceCode).enqueue(new Callback<AddressModelResponse>() {
                @Override
                public void onResponse(Call<AddressModelResponse> call, Response<AddressModelResponse> response) {
                    AddressModelResponse subProvinceResponse = response.body();
                    if (subProvinceResponse != null && subProvinceResponse.isSuccess()) {
                        setSubProvinces(subProvinceResponse.getResult());
                    } else {
                        showRetryDialog();
                    }
                }

                @Override
                public void onFailure(Call<AddressModelResponse> call, Throwable t) {
                    showRetryDialog();
                }
            });
        }

        /**
         * This works like setProvinces one level down: it selects the saved sub-province once and
         * loads districts when a sub-province is chosen.
         */
        public void setSubProvinces(List<AddressModel> models) {
            subProvinceModels = new ArrayList<>(models);
            subProvince.setAdapter(createSpinnerAdapter(subProvinceModels, "กรุณาเลือกอำเภอ"));
            int saved = indexOf(subProvinceModels, savedSubProvince);
            savedSubProvince = null;
            if (saved >= 0) {
                subProvince.setSelection(saved + 1);
            }
            subProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    clearDistricts();
                    if (position > 0) {
                        loadDistricts(String.valueOf(subProvinceModels.get(position - 1).getId()));
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * Districts use the same error handling as sub-provinces and leave the district spinner
         * holding only its placeholder.
         */
        private void loadDistricts(String subProvinceCode) {
            ServiceFactory.create(KycService.class).getDistrict(subProvinceCode).enqueue(new Callback<AddressListResponse>() {
                @Override
                public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                    AddressListResponse districtResponse = response.body();
                    if (districtResponse != null && districtResponse.isSuccess()) {
                        setDistricts(districtResponse.getResult());
                    } else {
                        showRetryDialog();
                    }
                }

                @Override
                public void onFailure(Call<AddressListResponse> call, Throwable t) {
                    showRetryDialog();
                }
            });
        }

        /**
         * Choosing a district fills the postcode from it. Returning to the placeholder clears the
         * postcode.
         */
        public void setDistricts(List<AddressModel> models) {
            districtModels = new ArrayList<>(models);
            district.setAdapter(createSpinnerAdapter(districtModels, "กรุณาเลือกตำบล"));
            int saved = indexOf(districtModels, savedDistrict);
            savedDistrict = null;
            if (saved >= 0) {
                district.setSelection(saved + 1);
            }
            district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The postcode always comes from the chosen district.
                    postcode.setText(position > 0 ? districtModels.get(position - 1).getPostcode() : "");
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
