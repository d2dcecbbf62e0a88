/*
 * Collects the work step of a KYC form: job and sub-job, work address, company name, income and
 * income source. When Next is pressed and the form is valid, it hands the filled model to the host
 * activity. The model arrives serialized in the fragment arguments and is read in onCreate. That
 * same object supplies the saved selections to restore and receives the values written back on
 * Next. Job choices come from JobHolder's list, while province, sub-province and district lists
 * are fetched one level at a time through KycService; each response rebuilds one spinner, and
 * choosing an item there fetches the level below. Every spinner's position 0 is a disabled
 * placeholder, so spinner position p maps to index p - 1 in the matching code and model lists.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.JobHolder;
import app.api.ServiceFactory;
import app.kyc.model.AddressItem;
import app.kyc.response.AddressListResponse;
import app.kyc.model.UserKycModel;
import app.kyc.response.AddressModelResponse;
import app.dialog.DialogHelper;
import app.register.adapter.IncomeSourceAdapter;
import app.core.AppUtils;
import app.core.DialogUtils;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.register.newregister.NewJobInformationFragment;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.calmeria.boonterm.becharger.service.kyc.KycService;
import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must implement KycPersonalFragment.OnFragmentInteractionListener, which onAttach
 * enforces; the Next button reports step 3 through it.
 */
public class KycJobFragment extends Fragment {
    public static final String ARG_PARAM1 = "param1";

    /**
     * Set in onAttach and cleared in onDetach, so it can only be used while the fragment is
     * attached.
     */
    private KycPersonalFragment.OnFragmentInteractionListener listener;

    /**
     * initialModel is read from the arguments, and onCreateView assigns the same reference to
     * workModel, so validateAndSave writes into the very object that was deserialized from the
     * arguments.
     */
    private UserKycModel initialModel;
    private UserKycModel workModel;

    @BindView(R.id.subJobDescription)
    EditText subJobDescription;

    @BindView(R.id.spinnerJob)
    Spinner spinnerJob;
    private ArrayAdapter<String> jobAdapter;
    private ArrayList<String> jobNames;
    /**
     * Id and name of the chosen job; jobKey stays empty until a real job (position above 0) is
     * picked, and validateAndSave treats empty as missing.
     */
    private String jobTitle ="";
    private String jobKey ="";
    /**
     * Sorted by id in setupJobSpinner, and jobNames is built in the same order, so spinner
     * position p refers to jobModels.get(p - 1).
     */
    private List<JobModel> jobModels;

    @BindView(R.id.spinnerSubJobLayout)
    RelativeLayout spinnerSubJobLayout;

    @BindView(R.id.spinnerSubJob)
    Spinner spinnerSubJob;
    private ArrayAdapter<String> subJobAdapter;
    private ArrayList<String> subJobNames = new ArrayList<>();
    private ArrayList<SubJobModel> subJobModels = new ArrayList<>();
    /**
     * Null until the job listener first runs; every branch there sets it to an empty string, and
     * it holds the sub-job id once one is chosen.
     */
    private String subJobKey = null;

    @BindView(R.id.spinnerProvince)
    Spinner spinnerProvince;
    private ArrayAdapter<String> provinceAdapter;
    /**
     * Province models, display names and ids are kept in parallel. createSpinnerAdapter adds the
     * placeholder at index 0 of the names list but not of the codes list, so position p selects
     * provinceCodes.get(p - 1).
     */
    private List<AddressModel> provinceModels = new ArrayList<>();
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> provinceCodes = new ArrayList<>();


    @BindView(R.id.spinnerSubProvince)
    Spinner spinnerSubProvince;
    private ArrayAdapter<String> subProvinceAdapter;
    /**
     * Same parallel layout as the province lists, one level down.
     */
    private List<AddressModel> subProvinceModels = new ArrayList<>();
    private ArrayList<String> subProvinceNames = new ArrayList<>();
    private ArrayList<String> subProvinceCodes = new ArrayList<>();


    @BindView(R.id.spinnerDistrict)
    Spinner spinnerDistrict;
    private ArrayAdapter<String> districtAdapter;
    /**
     * Same parallel layout; districtModels also supplies the postcode for the chosen district.
     */
    private List<AddressModel> districtModels = new ArrayList<>();
    private ArrayList<String> districtNames = new ArrayList<>();
    private ArrayList<String> districtCodes = new ArrayList<>();

    private ArrayList<Integer> pendingSubJobIndexes;


    /**
     * Keys hold the chosen ids, with empty meaning not chosen. The index fields record the last
     * real position the user picked at each level and stay 0 until then, which lets the load
     * methods restore a saved choice only on the first fill.
     */
    private String provinceKey ="";
    private String subProvinceKey ="";
    private String districtKey ="";
    private int provinceIndex = 0;
    private int subProvinceIndex = 0;
    private int districtIndex = 0;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.edittextAddress)
    EditText edittextAddress;

    @BindView(R.id.edittextPostcode)
    EditText edittextPostcode;

    @BindView(R.id.edittext_work_income)
    EditText edittextWorkIncome;


    @BindView(R.id.income_source)
    TextView incomeSourceText;


    @BindView(R.id.edittext_work_name)
    EditText editTextWorkName;

    @BindView(R.id.btn_income_source)
    RelativeLayout btnIncomeSource;

    /**
     * Rebuilt on every showIncomeDialog call; the item callback reads incomeDialog to close the
     * dialog.
     */
    private IncomeSourceAdapter incomeAdapter;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog incomeDialog;


    public interface IncomeSourceListener {
        void onIncomeSelected(int position);
    }

    public KycJobFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the model as a Serializable argument under ARG_PARAM1 so it is kept with the
     * fragment, and onCreate reads it back.
     */
    public static KycJobFragment newInstance(UserKycModel model) {
        KycJobFragment fragment = new KycJobFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null if no arguments were set, but onCreateView dereferences workModel right
            // away, so a model must be supplied.
            initialModel = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_job, container, false);
        // Views are bound here, before any of them is touched below.
        ButterKnife.bind(this, view);
        workModel = initialModel;

        edittextAddress.setText(workModel.getJobAddress() == null ? "" : workModel.getJobAddress());

        // The job spinner is filled synchronously; provinces load asynchronously and fill their
        // spinner when the response arrives.
        setupJobSpinner();
        loadProvinces();
        btnIncomeSource.setOnClickListener(v -> showIncomeDialog(getActivity()));

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(getActivity());
                // Only a fully valid form advances; validateAndSave has already copied the inputs
                // into workModel, which is passed on as the data for step 3.
                if (validateAndSave()) {
                    listener.onStepSelected(3, workModel);
                }
            }
        });

        // Runs after the spinners are set up and only touches the plain text fields.
        restoreFields();
        return view;
    }


    /**
     * Copies the saved income, company name and income source into their views; a null or empty
     * value leaves that view's current text as it is.
     */
    public void restoreFields() {
        if (workModel.getIncome() != null && !workModel.getIncome().isEmpty()) {
            edittextWorkIncome.setText(workModel.getIncome());
        }
        if (workModel.getCompanyName() != null && !workModel.getCompanyName().isEmpty()) {
            editTextWorkName.setText(workModel.getCompanyName());
        }

        if (workModel.getSourceIncome() != null && !workModel.getSourceIncome().isEmpty()) {
            incomeSourceText.setText(workModel.getSourceIncome());
        }
    }

    /**
     * Each call builds a new dialog listing five fixed income sources; picking one writes its text
     * into incomeSourceText and closes the dialog. Because setCancelable(false) is used, the back
     * key and taps outside do not dismiss it.
     */
    public void showIncomeDialog(Activity activity) {

        dialogBuilder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.list_item_dropdown, null);

        dialogBuilder.setCancelable(false);

        RecyclerView incomeResourceList = view.findViewById(R.id.list_income_resource);

        final ArrayList<String> incomeSources = new ArrayList<>();
        incomeSources.add("เงินเดือน");
        incomeSources.add("มรดก");
        incomeSources.add("การลงทุน");
        incomeSources.add("เงินออม");
        incomeSources.add("การประกอบธุรกิจ");

        // The adapter reports the tapped position, and the same list is indexed here, so position
        // 2 writes the third entry's text.
        this.incomeAdapter = new IncomeSourceAdapter(activity, incomeSources, new
                NewJobInformationFragment.OnIncomeSourceSelectListener() {

                    @Override
                    public void onIncomeSourceSelected(int position) {
                        incomeSourceText.setText(incomeSources.get(position));
                        incomeDialog.dismiss();
                    }

                });


        incomeResourceList.setLayoutManager(new LinearLayoutManager(activity));
        incomeResourceList.setAdapter(incomeAdapter);
        dialogBuilder.setView(view);

        incomeDialog = dialogBuilder.create();
        // A transparent window background lets the inflated layout draw its own background.
        incomeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Nothing is shown while the activity is finishing, because showing a dialog on a
        // finishing activity can fail.
        if (!activity.isFinishing()) {
            if (incomeDialog != null && !incomeDialog.isShowing()) {
                incomeDialog.show();
            }
        }
    }

    private void setupJobSpinner() {

        jobNames  = new ArrayList<>();
        jobModels = JobHolder.getInstance().getJobs();

        // Sorts by id, ignoring case, before the names are built, so names and models stay in the
        // same order.
        Collections.sort(jobModels, (jobItem, jobItem2) ->
                jobItem.getId().compareToIgnoreCase(jobItem2.getId()));

        if (null != jobModels){
            StreamSupport.stream(jobModels).forEach(
                    jobItem -> jobNames.add(jobItem.getJob()));
        }

        // The placeholder goes to index 0 of jobNames, so each real job sits one position after
        // its model.
        jobAdapter = createSpinnerAdapter(jobNames,
                "กรุณาเลือกอาชีพ",
                false);

        spinnerJob.setAdapter(jobAdapter);

        // A saved job is restored by matching its description text against the displayed names, so
        // the saved text must equal the job name exactly.
        if (workModel.getJob() != null
                && !workModel.getJob().getDescriptionText().isEmpty()) {

            int jobIndex = jobAdapter.getPosition(workModel.getJob().getDescriptionText());
            spinnerJob.setSelection(jobIndex);
        }

        spinnerJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder; for example, position 3 selects jobModels.get(2).
                if (position > 0) {
                    jobKey = jobModels.get(position - 1).getId();
                    jobTitle = jobModels.get(position - 1).getJob();

                    // Jobs with sub-jobs show the sub-job panel with a fresh list, while jobs
                    // without them, and the placeholder, hide it. Every branch resets subJobKey
                    // and the description box, so a sub-job from an earlier job never carries
                    // over.
                    if (jobModels.get(position - 1).getSubjobList() != null &&
                            jobModels.get(position - 1).getSubjobList().size() > 0) {
                        // subJobModels gets a copy of the job's list, and subJobNames is refilled
                        // from it in the same order, keeping position p mapped to index p - 1.
                        subJobModels = new ArrayList<>(jobModels.get(position - 1).getSubjobList());
                        subJobNames.clear();
                        for (int index = 0; index < jobModels.get(position - 1).getSubjobList().size(); index++) {
                            subJobNames.add(subJobModels.get(index).getSubjob());
                        }

                        // subJobNames was cleared just above, so it is passed without clearing and
                        // still ends up with a single placeholder.
                        setupSubJobSpinner("กรุณาเลือกอาชีพเพิ่มเติม");

                        subJobKey = "";
                        subJobDescription.setText("");
                        spinnerSubJobLayout.setVisibility(View.VISIBLE);
                    } else {
                        subJobKey = "";
                        subJobDescription.setText("");
                        spinnerSubJobLayout.setVisibility(View.GONE);
                    }

                } else{
                    subJobKey = "";
                    subJobDescription.setText("");
                    spinnerSubJobLayout.setVisibility(View.GONE);

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the sub-job adapter from subJobNames, restores a saved sub-job by its text, and
     * records the id of the chosen sub-job.
     */
    private  void setupSubJobSpinner(String placeHolder) {

        subJobAdapter = createSpinnerAdapter(subJobNames,
                placeHolder,
                false);

        spinnerSubJob.setAdapter(subJobAdapter);

        if (workModel.getSubJob() != null
                && !workModel.getSubJob().getDescriptionText().isEmpty()) {

            int subJobIndex = subJobAdapter.getPosition(workModel.getSubJob().getDescriptionText());
            spinnerSubJob.setSelection(subJobIndex);
        }

        spinnerSubJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    subJobKey = subJobModels.get(position - 1).getId();

                    // Only a saved description is restored; when none is saved, the box keeps
                    // whatever it held before.
                    if (workModel.getSubJobDescription() != null) {
                        if (!workModel.getSubJobDescription().isEmpty())
                            subJobDescription.setText(workModel.getSubJobDescription());
                        else
                            subJobDescription.setText("");
                    }

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fetches the province list. On success it rebuilds the three parallel province lists,
     * installs the adapter, restores a saved province once, and attaches a listener that drives
     * the sub-province fetch. A failed call shows the error's message; an unsuccessful body shows
     * a fixed message.
     */
    private  void loadProvinces() {
        ServiceFactory.create(KycService.class).getProvince().enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                // Responses can arrive after the fragment is detached, when getString and
                // getActivity are no longer usable, so both callbacks return early in that case.
                if (!isAdded()) return;
                DialogUtils.showConfirmDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        t.getMessage(),
                        null);
            }

            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                if (!isAdded()) return;
                AddressListResponse provinceResponse = response.body();
                if (provinceResponse != null && provinceResponse.isSuccess()) {

                    // Clearing first keeps the parallel lists the same length if a response is
                    // handled again.
                    provinceModels.clear();
                    provinceNames.clear();
                    provinceCodes.clear();
                    provinceModels.addAll(provinceResponse.getResult());

                    for (int index = 0; index < provinceModels.size(); index++) {
                        provinceCodes.add(String.valueOf(provinceModels.get(index).getId()));
                        provinceNames.add(provinceModels.get(index).getDescription());
                    }

                    provinceAdapter = createSpinnerAdapter(provinceNames,
                            "กรุณาเลือกจังหวัด",
                            false);

                    spinnerProvince.setAdapter(provinceAdapter);

                    // The saved province is restored only while the user has not picked one yet
                    // (provinceIndex still 0), matching it by description text.
                    if (workModel.getJobProvince() != null
                            && !workModel.getJobProvince().getIdentifier().isEmpty()
                            && provinceIndex == 0) {

                        int provindeIndex = provinceAdapter.
                                getPosition(workModel.getJobProvince().getDescriptionText());
                        spinnerProvince.setSelection(provindeIndex);
                    }

                    spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            try {

                                // A real province records its position and id and fetches its
                                // sub-provinces. The placeholder clears the lower keys, resets the
                                // lower spinners to their placeholders and empties the postcode.
                                if (position > 0) {

                                    provinceIndex = position;
                                    provinceKey = provinceCodes.
                                            get(position-1);

                                    loadSubProvinces(provinceCodes.get(position - 1)
                                            , provinceNames.get(position - 1));
                                }  else {
                                    subProvinceKey ="";
                                    districtKey ="";

                                    spinnerSubProvince.setSelection(0);
                                    spinnerDistrict.setSelection(0);

                                    edittextPostcode.setText("");

                                    // With no saved province, the lower adapters are rebuilt from
                                    // cleared name lists, so each of those spinners holds only its
                                    // placeholder.
                                    if (workModel.getJobProvince() == null) {
                                        subProvinceKey ="";
                                        districtKey ="";

                                        subProvinceAdapter = createSpinnerAdapter(subProvinceNames,
                                                "กรุณาเลือกอำเภอ",
                                                true);
                                        spinnerSubProvince.setAdapter(subProvinceAdapter);

                                        districtAdapter = createSpinnerAdapter(districtNames,
                                                "กรุณาเลือกตำบล",
                                                true);
                                        spinnerDistrict.setAdapter(districtAdapter);

                                        edittextPostcode.setText("");
                                    }
                                }

                            } catch (Exception e) {
                                // Exceptions from the selection handling are printed and swallowed
                                // rather than propagated out of the listener.
                                e.printStackTrace();
                            }

                        }
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                } else {
                    DialogUtils.showSimpleImageDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
        });
    }

    /**
     * Same pattern as loadProvinces one level down: refills the sub-province lists for the given
     * province id and wires a listener that fetches districts.
     */
    private void loadSubProvinces(String provinceCode, String provinceName) {

        ServiceFactory.create(KycService.class).getSubProvince(provinceCode).enqueue(new Callback<AddressModelResponse>() {
            @Override
            public void onFailure(Call<AddressModelResponse> call, Throwable t) {
                if (!isAdded()) return;
                DialogUtils.showSimpleImageDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }

            @Override
            public void onResponse(Call<AddressModelResponse> call, Response<AddressModelResponse> response) {
                if (!isAdded()) return;
                AddressModelResponse subProvinceResponse = response.body();
                if (subProvinceResponse != null && subProvinceResponse.isSuccess()) {
                    subProvinceModels.clear();
                    subProvinceNames.clear();
                    subProvinceCodes.clear();
                    subProvinceModels.addAll(subProvinceResponse.getResult());
                    for (int index = 0; index < subProvinceModels.size(); index++) {
                        subProvinceCodes.add(String.valueOf(subProvinceModels.get(index).getId()));
                        subProvinceNames.add(String.valueOf(subProvinceModels.get(index).getDescription()));
                    }

                    subProvinceAdapter = createSpinnerAdapter(subProvinceNames,
                            "กรุณาเลือกอำเภอ",
                            false);

                    spinnerSubProvince.setAdapter(subProvinceAdapter);

                    // The local subProvinceIndex declared inside this block shadows the field, so
                    // the guard reads the field, and only the listener below changes it.
                    if (workModel.getJobSubprovince() != null
                            && !workModel.getJobSubprovince().getIdentifier().isEmpty()
                            && subProvinceIndex == 0) {

                        int subProvinceIndex = subProvinceAdapter.
                                getPosition(workModel.getJobSubprovince().getDescriptionText());
                        spinnerSubProvince.setSelection(subProvinceIndex);
                    }

                    spinnerSubProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Picking a real sub-province stores its id and loads its
                                // districts; for example, position 1 uses subProvinceCodes.get(0).
                                if (position > 0) {
                                    subProvinceIndex = position;
                                    subProvinceKey = subProvinceCodes.get(position - 1);
                                    loadDistricts(subProvinceCodes.get(position - 1),
                                            subProvinceNames.get(position - 1));
                                }  else {
                                    subProvinceKey ="";
                                    districtKey ="";

                                    spinnerDistrict.setSelection(0);
                                    edittextPostcode.setText("");

                                    // The district adapter is rebuilt with only its placeholder,
                                    // and only when no sub-province was saved.
                                    if (workModel.getJobSubprovince() == null) {
                                        districtKey ="";

                                        districtAdapter = createSpinnerAdapter(districtNames
                                                    , "กรุณาเลือกตำบล"
                                                    , true);
                                        spinnerDistrict.setAdapter(districtAdapter);
                                        edittextPostcode.setText("");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } else {
                    DialogUtils.showSimpleImageDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
        });
    }

    /**
     * Fetches the districts for the sub-province id and fills the district spinner; choosing a
     * district also fills the postcode field from that district's model.
     */
    private void loadDistricts(String subProvinceCode, String subProvinceName) {

        String code =  String.valueOf(subProvinceCode);
        ServiceFactory.create(KycService.class).getDistrict(code).enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                if (!isAdded()) return;
                DialogUtils.showSimpleImageDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "กรุณาลองใหม่อีกครั้ง",
                        null);
            }

            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                AddressListResponse districtResponse = response.body();
                // The shared loading dialog is dismissed before the isAdded check, so it closes
                // even when the fragment has already been detached.
                DialogUtils.dismissLoading();
                if (!isAdded()) return;
                if (districtResponse != null && districtResponse.isSuccess()) {
                    districtCodes.clear();
                    districtNames.clear();
                    districtModels.clear();
                    districtModels.addAll(districtResponse.getResult());

                    for (int index = 0; index < districtModels.size(); index++) {
                        districtCodes.add(String.valueOf(districtModels.get(index).getId()));
                        districtNames.add(districtModels.get(index).getDescription());
                    }

                    districtAdapter = createSpinnerAdapter(districtNames,
                            "กรุณาเลือกตำบล",
                            false);

                    spinnerDistrict.setAdapter(districtAdapter);

                    // The saved district is restored only on the first fill; the local
                    // districtIndex shadows the field, which only the listener updates.
                    if (workModel.getJobDistrict() != null
                            && !workModel.getJobDistrict().getIdentifier().isEmpty()
                            && districtIndex == 0) {

                        int districtIndex =
                                districtAdapter.getPosition(workModel.getJobDistrict().getDescriptionText());

                        spinnerDistrict.setSelection(districtIndex);
                    }

                    spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // A real district sets its id and copies its postcode into the field;
                            // for example, position 2 reads districtModels.get(1). The placeholder
                            // clears both.
                            if (position>0) {
                                districtIndex = position;
                                districtKey = districtCodes.get(position-1);
                                edittextPostcode.setText(districtModels.get(position-1).getPostcode());
                            } else {
                                districtKey ="";
                                edittextPostcode.setText("");
                            }

                        }
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                } else {
                    DialogUtils.showSimpleImageDialog(getActivity(),
                            getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            }
        });
    }

    /**
     * Inserts the placeholder at index 0 of the caller's list, clearing the list first when
     * isClear is true, so the caller's list is changed. The adapter shares that list, disables
     * position 0 so it cannot be picked from the dropdown, and colors the placeholder row with
     * R.color.text and real rows with R.color.text2. A list that still holds an older placeholder
     * must be cleared or rebuilt before it is passed again.
     */
    private ArrayAdapter<String> createSpinnerAdapter( ArrayList<String> names,
                                                       String placeHolder,
                                                       boolean isClear) {

        if (isClear) names.clear();
        names.add(0, placeHolder);

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_item, names){
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Get the View
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView)mView;
                if(position == 0){
                    mTextView.setTextColor(getContext().getResources().getColor(R.color.text));
                }
                else {
                    mTextView.setTextColor(getContext().getResources().getColor(R.color.text2));
                }
                return mView;
            }
        };
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);

        return spinnerAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException naming the context.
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
        // Dropped on detach so the fragment keeps no reference to its former host.
        listener = null;
    }

    /**
     * Checks the job fields first, then the address fields, showing the same message for either
     * failure and returning false before anything is written. The sub-job is required only while
     * its panel is visible; for example, if a job with sub-jobs is chosen but no sub-job is
     * picked, subJobKey stays empty and the check fails. On success every input is copied into
     * workModel.
     */
    private Boolean validateAndSave() {

        if (jobKey.isEmpty() ||
                (spinnerSubJobLayout.getVisibility() == View.VISIBLE &&
                        subJobKey.isEmpty()) ||
                edittextWorkIncome.getText().toString().isEmpty() ||
                editTextWorkName.getText().toString().isEmpty() )  {

            showMessage("กรุณากรอกข้อมูลให้ครบถ้วน");
            return false;
        }

        if (edittextAddress.getText().toString().isEmpty() ||
                provinceKey.isEmpty() ||
                subProvinceKey.isEmpty() ||
                districtKey.isEmpty() ) {

            showMessage("กรุณากรอกข้อมูลให้ครบถ้วน");
            return false;
        }

        // The job is stored both as an item carrying its title and as a bare id.
        workModel.setJob(new AddressItem(jobKey, jobTitle,""));
        workModel.setJobId(jobKey);
        workModel.setSubJobId(subJobKey);
        workModel.setSubJobDescription(subJobDescription.getText().toString());

        workModel.setJobAddress(edittextAddress.getText().toString());
        // Address items keep their key and the chosen name, since the restore code matches saved
        // items by description text.
        workModel.setJobProvince(new AddressItem(provinceKey,(String) spinnerProvince.getSelectedItem(),""));
        workModel.setJobSubprovince(new AddressItem(subProvinceKey,(String) spinnerSubProvince.getSelectedItem(),""));
        workModel.setJobDistrict(new AddressItem(districtKey,(String) spinnerDistrict.getSelectedItem(),""));
        // The postcode is saved as it appears in the field, which the district listener fills in.
        workModel.setJobPostcode(edittextPostcode.getText().toString());

        workModel.setCompanyName(editTextWorkName.getText().toString());
        workModel.setIncome(edittextWorkIncome.getText().toString());
        // The income source is stored as its displayed text, not as a list position.
        workModel.setSourceIncome(incomeSourceText.getText().toString());

        return true;
    }

    /**
     * Shows the message in a dialog with an empty title; both callbacks do nothing, so closing it
     * simply returns to the form.
     */
    private void showMessage(String message) {

        DialogHelper.showNewDialog(getActivity(), "",message,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
