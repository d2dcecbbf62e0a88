/*
 * Hosts a single job pick and returns it to the caller. The page launch extra picks the list: 0
 * shows the jobs held by JobHolder in ItemJobFragment, and any other value shows the sub-jobs
 * passed under "SubJobModels" in ItemSubJobFragment, with its own title. Those fragments reach
 * this activity through JobCallback. Whichever callback fires puts the chosen model in the result
 * intent with the caller's result code and finishes.
 */
package com.calmeria.boonterm.becharger.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.service.webview.bean.JobModel;
import com.calmeria.boonterm.becharger.service.webview.bean.SubJobModel;

import app.api.JobHolder;
import app.core.JobCallback;

import java.util.ArrayList;

public class AddJobActivity extends BaseActivity implements JobCallback {
  @BindView(R.id.btn_back)
  public ImageView btnBack;
  @BindView(R.id.textTitle)
  public TextView textTitle;
  public int page = 0;
  public int resultCode;
  public ArrayList<SubJobModel> subJobModels = new ArrayList<>();

  @Override
  public void onJobSelected(JobModel model) {
    Intent intent = new Intent();
    intent.putExtra("JobModel", model);
    setResult(resultCode, intent);
    finish();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_job);
    ButterKnife.bind(this);
    // Both reads need an extras bundle on the launching intent; a missing key falls back to 0.
    page = getIntent().getExtras().getInt("page", 0);
    resultCode = getIntent().getExtras().getInt("resultCode", 0);
    if (page == 0) {
      // Only on first creation; after recreation the fragment manager restores the list itself.
      if (savedInstanceState == null) this.getSupportFragmentManager().beginTransaction()
        .add(R.id.contentContainer, ItemJobFragment.newInstance(JobHolder.getInstance().getJobs()))
        .commit();

    } else {
      textTitle.setText("สาขาอาชีพ");
      subJobModels = getIntent().getExtras().getParcelableArrayList("SubJobModels");
      if (savedInstanceState == null) this.getSupportFragmentManager().beginTransaction()
        .add(R.id.contentContainer, ItemSubJobFragment.newInstance(subJobModels))
        .commit();

    }
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @Override
  public void onSubJobSelected(SubJobModel model) {

    Intent intent = new Intent();
    // Sub-job picks use the key "SubJobModel" and job picks "JobModel", so the caller can tell
    // which list answered.
    intent.putExtra("SubJobModel", model);
    setResult(resultCode, intent);
    finish();
  }
}
