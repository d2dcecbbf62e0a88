/*
 * Binds fourteen views of a job details form into fields of its fragment and clears the same
 * fourteen in unbind. The form has a job spinner, a sub-job spinner inside its own layout, a
 * free-text sub-job description, a workplace name, income and address block with three spinners
 * and a postcode, an income source label with a clickable layout, and a next button. The
 * constructor must run first and unbind at most once; a second unbind throws because the fragment
 * reference is already null.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class KycJobFragment_ViewBinding implements Unbinder {
  public KycJobFragment boundFragment;

  @UiThread
  public KycJobFragment_ViewBinding(KycJobFragment boundFragment, View view) {
    this.boundFragment = boundFragment;
    boundFragment.spinnerJob = Utils.findRequiredViewAsType(view, R.id.spinnerJob, "field 'spinnerJob'", Spinner.class);
    // The sub-job spinner's parent layout is bound on its own, so the fragment can hide the whole
    // row rather than just the spinner.
    boundFragment.spinnerSubJobLayout = Utils.findRequiredViewAsType(view, R.id.spinnerSubJobLayout, "field 'spinnerSubJobLayout'", RelativeLayout.class);
    boundFragment.spinnerSubJob = Utils.findRequiredViewAsType(view, R.id.spinnerSubJob, "field 'spinnerSubJob'", Spinner.class);
    boundFragment.subJobDescription = Utils.findRequiredViewAsType(view, R.id.subJobDescription, "field 'subJobDescription'", EditText.class);
    // These address IDs match those bound by the info form's second address block, but lookups are
    // scoped to this fragment's view, so the widgets are distinct.
    boundFragment.edittextAddress = Utils.findRequiredViewAsType(view, R.id.edittextAddress, "field 'edittextAddress'", EditText.class);
    boundFragment.spinnerProvince = Utils.findRequiredViewAsType(view, R.id.spinnerProvince, "field 'spinnerProvince'", Spinner.class);
    boundFragment.spinnerSubProvince = Utils.findRequiredViewAsType(view, R.id.spinnerSubProvince, "field 'spinnerSubProvince'", Spinner.class);
    boundFragment.spinnerDistrict = Utils.findRequiredViewAsType(view, R.id.spinnerDistrict, "field 'spinnerDistrict'", Spinner.class);
    boundFragment.edittextPostcode = Utils.findRequiredViewAsType(view, R.id.edittextPostcode, "field 'edittextPostcode'", EditText.class);
    boundFragment.btnNext = Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
    boundFragment.edittextWorkIncome = Utils.findRequiredViewAsType(view, R.id.edittext_work_income, "field 'edittextWorkIncome'", EditText.class);
    boundFragment.editTextWorkName = Utils.findRequiredViewAsType(view, R.id.edittext_work_name, "field 'editTextWorkName'", EditText.class);
    boundFragment.incomeSourceText = Utils.findRequiredViewAsType(view, R.id.income_source, "field 'incomeSourceText'", TextView.class);
    // This is bound as a RelativeLayout, not a Button, so any click handling is set on the layout
    // itself.
    boundFragment.btnIncomeSource = Utils.findRequiredViewAsType(view, R.id.btn_income_source, "field 'btnIncomeSource'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after the instance reference is cleared below.
    KycJobFragment boundFragment = this.boundFragment;
    if (boundFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the reference before the fields makes a repeated unbind fail fast instead of
      // running twice.
      this.boundFragment = null;
      boundFragment.spinnerJob = null;
      boundFragment.spinnerSubJobLayout = null;
      boundFragment.spinnerSubJob = null;
      boundFragment.subJobDescription = null;
      boundFragment.edittextAddress = null;
      boundFragment.spinnerProvince = null;
      boundFragment.spinnerSubProvince = null;
      boundFragment.spinnerDistrict = null;
      boundFragment.edittextPostcode = null;
      boundFragment.btnNext = null;
      boundFragment.edittextWorkIncome = null;
      boundFragment.editTextWorkName = null;
      boundFragment.incomeSourceText = null;
      boundFragment.btnIncomeSource = null;
    }
  }
}
