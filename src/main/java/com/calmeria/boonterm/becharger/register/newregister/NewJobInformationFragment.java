package com.calmeria.boonterm.becharger.register.newregister;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.register.SetPasswordFragment;
import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

import app.api.JobHolder;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.core.StateHolder;
import app.member.register.RegisterRequest;
import app.member.register.model.NewRegisterData;
import app.register.adapter.IncomeSourceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Job step of the new registration form, after NewRegisterInformationFragment: the job and sub-job
 * (from the job list loaded at start), a description where the sub-job asks for one, the source of
 * income and the workplace. They go into StateHolder's selection, and the PIN step
 * (SetPasswordFragment) opens with the registration data gathered so far.
 */
public class NewJobInformationFragment extends Fragment {

    /** Told which entry of the income-source list was tapped. */
    public interface OnIncomeSourceSelectListener {
        void onIncomeSourceSelected(int position);
    }

    public Spinner spinnerJob;
    public Spinner spinnerSubJob;
    public EditText edittextSubJobDescription;
    public TextView textIncomeSource;
    public EditText edittextCompanyName;
    public EditText edittextIncome;

    public List<JobModel> jobs = new ArrayList<>();
    public List<SubJobModel> subJobs = new ArrayList<>();
    public AlertDialog incomeDialog;

    public static NewJobInformationFragment newInstance() {
        return new NewJobInformationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_job_information, container, false);
        spinnerJob = view.findViewById(R.id.spinnerJob);
        spinnerSubJob = view.findViewById(R.id.spinnerSubJob);
        edittextSubJobDescription = view.findViewById(R.id.subJobDescription);
        textIncomeSource = view.findViewById(R.id.income_source);
        edittextCompanyName = view.findViewById(R.id.edittext_work_name);
        edittextIncome = view.findViewById(R.id.edittext_work_income);
        Button btnNext = view.findViewById(R.id.btnNext);

        jobs = JobHolder.getInstance().getJobs();
        List<String> jobNames = new ArrayList<>();
        for (JobModel job : jobs) {
            jobNames.add(job.getJob());
        }
        spinnerJob.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_item, jobNames));
        spinnerJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                showSubJobs(jobs.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerSubJob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // "requestDescription" is "true" where the sub-job needs the user's own words
                boolean needsDescription = "true".equalsIgnoreCase(subJobs.get(position).getRequestDescription());
                edittextSubJobDescription.setVisibility(needsDescription ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        textIncomeSource.setOnClickListener(v -> showIncomeDialog());
        btnNext.setOnClickListener(v -> {
            AppUtils.hideKeyboardFragment(this);
            if (validateInputs()) {
                saveAndOpenSetPassword();
            }
        });
        return view;
    }

    private void showSubJobs(JobModel job) {
        subJobs = job.getSubjobList() != null ? job.getSubjobList() : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SubJobModel subJob : subJobs) {
            names.add(subJob.getSubjob());
        }
        spinnerSubJob.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_item, names));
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
        list.setAdapter(new IncomeSourceAdapter(getContext(), incomeSources, position -> {
            textIncomeSource.setText(incomeSources.get(position));
            incomeDialog.dismiss();
        }));
        incomeDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        incomeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        incomeDialog.show();
    }

    private boolean validateInputs() {
        String message = null;
        if (jobs.isEmpty() || subJobs.isEmpty()) {
            message = getString(R.string.login_alert_select_job);
        } else if (edittextSubJobDescription.getVisibility() == View.VISIBLE
                && edittextSubJobDescription.getText().toString().trim().isEmpty()) {
            message = getString(R.string.login_alert_enter_job_description);
        } else if (TextUtils.isEmpty(textIncomeSource.getText())) {
            message = getString(R.string.login_alert_select_income_source);
        }
        if (message != null) {
            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), message, null);
            return false;
        }
        return true;
    }

    private void saveAndOpenSetPassword() {
        NewRegisterData selected = StateHolder.getInstance().getSelected();
        JobModel job = jobs.get(spinnerJob.getSelectedItemPosition());
        SubJobModel subJob = subJobs.get(spinnerSubJob.getSelectedItemPosition());
        selected.setJobId(job.getId());
        selected.setSubJobId(subJob.getId());
        selected.setSubJobDescription(edittextSubJobDescription.getText().toString().trim());
        selected.setSourceIncome(textIncomeSource.getText().toString());
        selected.setCompanyName(edittextCompanyName.getText().toString().trim());
        String income = edittextIncome.getText().toString().trim();
        selected.setIncome(income.matches("[0-9]+") ? Integer.valueOf(income) : null);

        // The same registration data the short form gives SetPasswordFragment
        RegisterRequest registerData = new RegisterRequest();
        registerData.setFirstName(selected.getFirstName());
        registerData.setLastName(selected.getLastName());
        registerData.setEmail(selected.getEmail());
        registerData.setMobilePhoneNo(selected.getMobilePhoneNo());
        registerData.setOtpCode(selected.getOtpCode());
        registerData.setRefCode(selected.getRefCode());
        registerData.setPersonalId(selected.getPersonalId());
        registerData.setCountryId(selected.getCountryId());
        registerData.setBirthDate(selected.getBirthDate());
        registerData.setForeigner(selected.isForeigner());
        registerData.setTopics(selected.getTopics());

        getFragmentManager().beginTransaction()
                .replace(R.id.fill_frame, SetPasswordFragment.newInstance(registerData))
                .addToBackStack(null)
                .commit();
    }
}
