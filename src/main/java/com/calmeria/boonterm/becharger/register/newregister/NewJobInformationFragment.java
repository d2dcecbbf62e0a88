/*
 * Collects the job, sub-job, income source and work address. It checks them, writes them into the
 * shared StateHolder selection and then replaces the frame with the PIN step. Job, sub-job and
 * work area come back from the two picker activities through onActivityResult and are kept in
 * fields. The income source is picked in a dialog and lives only in its text view. showChoices
 * redraws the fields into the views after each pick and whenever the view is rebuilt.
 */
package com.calmeria.boonterm.becharger.register.newregister;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.register.AddAddressActivity;
import com.calmeria.boonterm.becharger.register.AddJobActivity;
import com.calmeria.boonterm.becharger.register.SetPasswordFragment;
import com.calmeria.boonterm.becharger.service.kyc.AddressModel;
import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

import app.core.AppUtils;
import app.core.DialogUtils;
import app.core.StateHolder;
import app.kyc.model.AddressItem;
import app.member.register.RegisterRequest;
import app.member.register.model.NewRegisterData;
import app.register.adapter.IncomeSourceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Job step of the new registration form, after NewRegisterInformationFragment: the job and then
 * its sub-job are picked in AddJobActivity, a description is asked where the sub-job wants one,
 * the source of income comes from a list (IncomeSourceAdapter), and the work address's province,
 * district and sub-district are picked in AddAddressActivity. They go into StateHolder's
 * selection, and the PIN step (SetPasswordFragment) opens with the registration data.
 */
public class NewJobInformationFragment extends Fragment {
    // Request codes, also passed as the pickers' "resultCode", which they answer with on a pick
    public static final int REQUEST_JOB = 2001;
    public static final int REQUEST_SUB_JOB = 2002;
    public static final int REQUEST_WORK_ADDRESS = 2003;

    /** Told which entry of the income-source list was tapped. */
    public interface OnIncomeSourceSelectListener {
        void onIncomeSourceSelected(int position);
    }

    public TextView textJob;
    public TextView textSubJob;
    public EditText edittextSubJobDescription;
    public TextView textIncomeSource;
    public EditText edittextCompanyName;
    public EditText edittextIncome;
    public EditText edittextAddress;
    public TextView textWorkArea;
    public EditText edittextPostcode;

    /**
     * Null until picked. Picking a new job clears subJob, so a sub-job always belongs to the
     * current job.
     */
    public JobModel job;
    public SubJobModel subJob;
    // Province, district and sub-district, in the order AddAddressActivity returns them
    public ArrayList<AddressModel> workArea = new ArrayList<>();
    /**
     * A new dialog is built on each tap of the income field; the last one is kept here so its tap
     * callback can dismiss it.
     */
    public AlertDialog incomeDialog;

    public static NewJobInformationFragment newInstance() {
        return new NewJobInformationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_job_information, container, false);
        textJob = view.findViewById(R.id.text_job);
        textSubJob = view.findViewById(R.id.text_sub_job);
        edittextSubJobDescription = view.findViewById(R.id.subJobDescription);
        textIncomeSource = view.findViewById(R.id.income_source);
        edittextCompanyName = view.findViewById(R.id.edittext_work_name);
        edittextIncome = view.findViewById(R.id.edittext_work_income);
        edittextAddress = view.findViewById(R.id.edittextAddress);
        textWorkArea = view.findViewById(R.id.text_work_area);
        edittextPostcode = view.findViewById(R.id.edittextPostcode);

        // page 0 with no list is the job pick. openSubJobs uses page 1 and passes the sub-job
        // list.
        textJob.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), AddJobActivity.class)
                .putExtra("page", 0).putExtra("resultCode", REQUEST_JOB), REQUEST_JOB));
        textSubJob.setOnClickListener(v -> openSubJobs());
        textIncomeSource.setOnClickListener(v -> showIncomeDialog());
        textWorkArea.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), AddAddressActivity.class)
                .putExtra("resultCode", REQUEST_WORK_ADDRESS), REQUEST_WORK_ADDRESS));
        Button btnNext = view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(v -> {
            AppUtils.hideKeyboardFragment(this);
            if (validateInputs()) {
                saveAndOpenSetPassword();
            }
        });
        // Back from the PIN step builds the view again: show what was picked
        showChoices();
        return view;
    }

    /**
     * Refuses with the select-job message until a job is picked, since the sub-jobs come from the
     * job. The list is copied into an ArrayList because the parcelable-list extra takes only that
     * type. A job with no list sends an empty one.
     */
    private void openSubJobs() {
        if (job == null) {
            showMessage(getString(R.string.login_alert_select_job));
            return;
        }
        ArrayList<SubJobModel> subJobs = new ArrayList<>(job.getSubjobList() != null ? job.getSubjobList() : new ArrayList<>());
        startActivityForResult(new Intent(getContext(), AddJobActivity.class).putExtra("page", 1)
                .putExtra("resultCode", REQUEST_SUB_JOB).putParcelableArrayListExtra("SubJobModels", subJobs), REQUEST_SUB_JOB);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers answer with the code they were given; back answers RESULT_CANCELED
        if (data == null || resultCode != requestCode) {
            return;
        }
        if (requestCode == REQUEST_JOB) {
            job = data.getParcelableExtra("JobModel");
            // A new job needs its own sub-job
            subJob = null;
            // The old description belonged to the old sub-job. Clearing it also keeps validation
            // from passing on stale text.
            edittextSubJobDescription.setText("");
        } else if (requestCode == REQUEST_SUB_JOB) {
            subJob = data.getParcelableExtra("SubJobModel");
        } else if (requestCode == REQUEST_WORK_ADDRESS) {
            List<AddressModel> picked = data.getParcelableArrayListExtra("addressModels");
            // The new pick replaces the whole earlier area list rather than adding to it.
            workArea = new ArrayList<>(picked);
            // The sub-district carries the postcode
            edittextPostcode.setText(workArea.get(workArea.size() - 1).getPostcode());
        }
        // Redraws after every accepted pick, so the texts and the description field's visibility
        // follow the fields.
        showChoices();
    }

    /**
     * The description field's visibility set here is what validateInputs later checks, so this
     * must run after any change to subJob. Area names are joined in list order; for example, three
     * picks A, B and C show as "A / B / C".
     */
    private void showChoices() {
        textJob.setText(job != null ? job.getJob() : "");
        textSubJob.setText(subJob != null ? subJob.getSubjob() : "");
        // "requestDescription" is "true" where the sub-job needs the user's own words
        boolean needsDescription = subJob != null && "true".equalsIgnoreCase(subJob.getRequestDescription());
        edittextSubJobDescription.setVisibility(needsDescription ? View.VISIBLE : View.GONE);
        List<String> names = new ArrayList<>();
        for (AddressModel area : workArea) {
            names.add(area.getDescription());
        }
        textWorkArea.setText(TextUtils.join(" / ", names));
    }

    /** The income sources, as in the KYC job step; the tapped one is shown in the field. */
    private void showIncomeDialog() {
        final ArrayList<String> incomeSources = new ArrayList<>();
        incomeSources.add("เงินเดือน");
        incomeSources.add("มรดก");
        incomeSources.add("การลงทุน");
        incomeSources.add("เงินออม");
        incomeSources.add("การประกอบธุรกิจ");

        View view = getLayoutInflater().inflate(R.layout.list_item_dropdown, null);
        RecyclerView list = view.findViewById(R.id.list_income_resource);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list holds the display texts themselves, and the tapped text is what
        // saveAndOpenSetPassword stores as the source of income.
        list.setAdapter(new IncomeSourceAdapter(getContext(), incomeSources, position -> {
            textIncomeSource.setText(incomeSources.get(position));
            incomeDialog.dismiss();
        }));
        // Built after the adapter, but the tap callback reads incomeDialog only on a tap, and by
        // then it is set. The transparent window background lets the layout's own background show.
        incomeDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        incomeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        incomeDialog.show();
    }

    /**
     * The first failing rule wins, in this order: no job, or a job with sub-jobs but none picked;
     * a visible but blank description; no income source; a blank address or fewer than three area
     * levels. A job whose sub-job list is null or empty passes without a sub-job, and an empty
     * sub-job id is then saved. Company name, income and postcode are not checked.
     */
    private boolean validateInputs() {
        String message = null;
        boolean hasSubJobs = job != null && job.getSubjobList() != null && !job.getSubjobList().isEmpty();
        if (job == null || (hasSubJobs && subJob == null)) {
            message = getString(R.string.login_alert_select_job);
        } else if (edittextSubJobDescription.getVisibility() == View.VISIBLE
                && edittextSubJobDescription.getText().toString().trim().isEmpty()) {
            message = getString(R.string.login_alert_enter_job_description);
        } else if (TextUtils.isEmpty(textIncomeSource.getText())) {
            message = getString(R.string.login_alert_select_income_source);
        } else if (edittextAddress.getText().toString().trim().isEmpty() || workArea.size() < 3) {
            message = getString(R.string.register_alert_work_address);
        }
        if (message != null) {
            showMessage(message);
            return false;
        }
        return true;
    }

    private void showMessage(String message) {
        DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), message, null);
    }

    /**
     * Needs the selection filled by the phone step. The selection is updated in place, so the PIN
     * step sees the same object.
     */
    private void saveAndOpenSetPassword() {
        NewRegisterData selected = StateHolder.getInstance().getSelected();
        selected.setJob(new AddressItem(job.getId(), job.getJob(), ""));
        selected.setJobId(job.getId());
        selected.setSubJobId(subJob != null ? subJob.getId() : "");
        selected.setSubJobDescription(edittextSubJobDescription.getText().toString().trim());
        selected.setSourceIncome(textIncomeSource.getText().toString());
        selected.setCompanyName(edittextCompanyName.getText().toString().trim());
        String income = edittextIncome.getText().toString().trim();
        // Only plain digits become a number; empty text, "1,000" or "12.5" give null.
        selected.setIncome(income.matches("[0-9]+") ? Integer.valueOf(income) : null);
        selected.setJobAddress(edittextAddress.getText().toString().trim());
        // Validation ensures at least three entries. Index 0 goes to setJobProvince, index 1 to
        // setJobSubprovince and index 2 to setJobDistrict.
        selected.setJobProvince(workArea.get(0));
        selected.setJobSubprovince(workArea.get(1));
        selected.setJobDistrict(workArea.get(2));
        selected.setJobPostcode(edittextPostcode.getText().toString().trim());

        // The PIN step sends this selection (the "register the one" flag) and logs in with its number
        RegisterRequest registerData = new RegisterRequest();
        registerData.setMobilePhoneNo(selected.getMobilePhoneNo());

        // Unnamed back-stack entry. Back returns here and the view is rebuilt from the fields,
        // while the earlier named "register" entries are left as they are.
        getFragmentManager().beginTransaction()
                .replace(R.id.fill_frame, SetPasswordFragment.newInstance(registerData))
                .addToBackStack(null)
                .commit();
    }
}
