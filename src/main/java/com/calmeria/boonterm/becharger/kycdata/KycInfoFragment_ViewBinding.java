/*
 * Fills twenty-four view fields of a form fragment from its inflated layout by resource ID, then
 * clears the same twenty-four in unbind. The layout supplies name fields, a birth date entry with
 * a separate date picker area, an email field, title and gender spinners, and two address blocks
 * that each have a text field, three spinners and a postcode field. Every field set in the
 * constructor is nulled in unbind, so the fragment holds no view references once unbind has run.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.becharger.R;

public class KycInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while its views are bound and becomes null after the first unbind; the null
   * value is how a second unbind is detected.
   */
  public KycInfoFragment boundFragment;

  /**
   * Must be built on the UI thread after the layout is inflated, because every lookup below
   * searches the given view tree and throws if an ID is absent or the view has another class.
   */
  @UiThread
  public KycInfoFragment_ViewBinding(KycInfoFragment boundFragment, View view) {
    this.boundFragment = boundFragment;
    boundFragment.btnNext = Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
    boundFragment.spinnerGender = Utils.findRequiredViewAsType(view, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    boundFragment.edittextFname = Utils.findRequiredViewAsType(view, R.id.edittext_fname, "field 'edittextFname'", EditText.class);
    boundFragment.edittextLname = Utils.findRequiredViewAsType(view, R.id.edittext_lname, "field 'edittextLname'", EditText.class);
    boundFragment.edittextFnameEn = Utils.findRequiredViewAsType(view, R.id.edittext_fname_en, "field 'edittextFnameEn'", EditText.class);
    boundFragment.edittextLnameEn = Utils.findRequiredViewAsType(view, R.id.edittext_lname_en, "field 'edittextLnameEn'", EditText.class);
    // Despite the field name, this is looked up and cast as a TextView rather than an EditText, so
    // the fragment cannot rely on it being editable.
    boundFragment.edittextBirthdate = Utils.findRequiredViewAsType(view, R.id.edittext_birthdate, "field 'edittextBirthdate'", TextView.class);
    boundFragment.text_email = Utils.findRequiredViewAsType(view, R.id.text_email, "field 'text_email'", EditText.class);
    // The picker and the two layouts around it are bound separately from the birth date text, so
    // the fragment can show or hide the picker area on its own.
    boundFragment.datePicker = Utils.findRequiredViewAsType(view, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    boundFragment.viewDate = Utils.findRequiredViewAsType(view, R.id.view_date, "field 'viewDate'", LinearLayout.class);
    boundFragment.textSelectDate = Utils.findRequiredViewAsType(view, R.id.text_select_date, "field 'textSelectDate'", TextView.class);
    // This block and the one starting at edittextAddress use different IDs for parallel address
    // inputs, so each spinner is a separate widget with its own selection.
    boundFragment.edittextCurrentAddress = Utils.findRequiredViewAsType(view, R.id.edittextCurrentAddress, "field 'edittextCurrentAddress'", EditText.class);
    boundFragment.spinnerCurrentProvince = Utils.findRequiredViewAsType(view, R.id.spinnerCurrentProvince, "field 'spinnerCurrentProvince'", Spinner.class);
    boundFragment.spinnerCurrentSubProvince = Utils.findRequiredViewAsType(view, R.id.spinnerCurrentSubProvince, "field 'spinnerCurrentSubProvince'", Spinner.class);
    boundFragment.spinnerCurrentDistrict = Utils.findRequiredViewAsType(view, R.id.spinnerCurrentDistrict, "field 'spinnerCurrentDistrict'", Spinner.class);
    boundFragment.edittextCurrentPostcode = Utils.findRequiredViewAsType(view, R.id.edittextCurrentPostcode, "field 'edittextCurrentPostcode'", EditText.class);
    boundFragment.edittextAddress = Utils.findRequiredViewAsType(view, R.id.edittextAddress, "field 'edittextAddress'", EditText.class);
    boundFragment.spinnerProvince = Utils.findRequiredViewAsType(view, R.id.spinnerProvince, "field 'spinnerProvince'", Spinner.class);
    boundFragment.spinnerSubProvince = Utils.findRequiredViewAsType(view, R.id.spinnerSubProvince, "field 'spinnerSubProvince'", Spinner.class);
    boundFragment.spinnerDistrict = Utils.findRequiredViewAsType(view, R.id.spinnerDistrict, "field 'spinnerDistrict'", Spinner.class);
    boundFragment.edittextPostcode = Utils.findRequiredViewAsType(view, R.id.edittextPostcode, "field 'edittextPostcode'", EditText.class);
    boundFragment.checkCurrentAddress = Utils.findRequiredViewAsType(view, R.id.checkCurrentAddress, "field 'checkCurrentAddress'", CheckBox.class);
    boundFragment.viewBirthdate = Utils.findRequiredViewAsType(view, R.id.view_birthdate, "field 'viewBirthdate'", LinearLayout.class);
    boundFragment.spinnerTitle = Utils.findRequiredViewAsType(view, R.id.spinnerTitle, "field 'spinnerTitle'", Spinner.class);
  }

  /**
   * Subclasses that override this must call it, because it is the only place these fields are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fields can still be nulled after the instance field is cleared.
    KycInfoFragment boundFragment = this.boundFragment;
    if (boundFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the reference first makes any later call throw the exception above.
      this.boundFragment = null;
      boundFragment.btnNext = null;
      boundFragment.spinnerGender = null;
      boundFragment.edittextFname = null;
      boundFragment.edittextLname = null;
      boundFragment.edittextFnameEn = null;
      boundFragment.edittextLnameEn = null;
      boundFragment.edittextBirthdate = null;
      boundFragment.text_email = null;
      boundFragment.datePicker = null;
      boundFragment.viewDate = null;
      boundFragment.textSelectDate = null;
      boundFragment.edittextCurrentAddress = null;
      boundFragment.spinnerCurrentProvince = null;
      boundFragment.spinnerCurrentSubProvince = null;
      boundFragment.spinnerCurrentDistrict = null;
      boundFragment.edittextCurrentPostcode = null;
      boundFragment.edittextAddress = null;
      boundFragment.spinnerProvince = null;
      boundFragment.spinnerSubProvince = null;
      boundFragment.spinnerDistrict = null;
      boundFragment.edittextPostcode = null;
      boundFragment.checkCurrentAddress = null;
      boundFragment.viewBirthdate = null;
      boundFragment.spinnerTitle = null;
    }
  }
}
