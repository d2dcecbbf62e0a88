/*
 * Runs the multi-step KYC flow: it loads the member's KYC model from the server, builds a pager
 * with one page per step, and keeps the title, progress bar and pager in line with currentStep.
 * Pages report progress through onStepSelected, which stores the edited model, pushes it into the
 * adapter and moves to the given step. Back navigation lowers currentStep by one and asks whether
 * to leave the flow only at step 0. The window is marked secure, and pagerAdapter is created only
 * after a successful fetch.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.becharger.service.kyc.KycService;
import com.kofigyan.stateprogressbar.StateProgressBar;

import app.kyc.KycPagerAdapter;
import app.kyc.model.UserProfileResponse;
import app.kyc.model.UserKycModel;
import app.api.ServiceFactory;
import app.core.AppUtils;
import app.core.DialogUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewKycActivity extends BaseActivity implements KycPersonalFragment.OnFragmentInteractionListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textTilte)
    public TextView textTilte;
    @BindView(R.id.state_progress_bar_id)
    public StateProgressBar stateProgressBar;
    @BindView(R.id.view_pager)
    public ViewPagerCustom viewPager;
    public String[] stepTitles = {"Details","Status","Photo","Confirm"};
    /**
     * Zero-based step index; showStepUi handles 0 to 3 and does nothing for other values.
     */
    public int currentStep = 0;
    /**
     * Replaced by the fetched member model and later by each model a page passes to
     * onStepSelected.
     */
    public UserKycModel kycData = new UserKycModel();
    public KycPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_kyc);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // identity data is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_new_kyc);
        // Binding runs after the last setContentView, so the fields point into the layout that
        // stays on screen.
        ButterKnife.bind(this);
        textTilte.setText("ข้อมูลบัตรประชาชน");
        this.toolbar.setNavigationIcon(R.drawable.ic_back_orange);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through onBackPressed, so it steps back a page exactly
                // like the system back key.
                NewKycActivity.this.onBackPressed();
            }
        });
        // The pager has no adapter until this request succeeds and the response handler sets one.
        fetchKycData();
    }


    /**
     * Replaces the fragment in containerId without recording it; the variant below adds the
     * transaction to the back stack under tag.
     */
    public void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void replaceFragmentWithBackStack(Fragment fragment, int containerId, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    private void fetchKycData(){
        try {
            // The loading dialog is dismissed in each callback path: before parsing on a response,
            // and through runOnUiThread after a failure or an unsuccessful result.
            DialogUtils.showLoading(this);

            ServiceFactory.create(KycService.class).getData().enqueue(new Callback<UserProfileResponse>() {
                                                                                 @Override
                                                                                 public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                                                                                     // Retrofit gives a null body for non-2xx responses,
                                                                                     // so those and results with isSuccess false both
                                                                                     // reach the retry dialog in the else branch.
                                                                                     UserProfileResponse rs = response.body();
                                                                                     DialogUtils.dismissLoading();
                                                                                     if (rs != null && rs.isSuccess()) {
                                                                                         try {
                                                                                             // The KYC model is taken from getMember() on
                                                                                             // the result, and a null result is caught below and
                                                                                             // shown as a dialog.
                                                                                             UserKycModel data = rs.getResult().getMember();
                                                                                             // Sets the process-wide default locale to Thai
                                                                                             // (Thailand), which changes locale-dependent
                                                                                             // formatting everywhere in the app after this point.
                                                                                             Locale.setDefault(new Locale("th", "TH"));
                                                                                             kycData = data;
                                                                                             pagerAdapter = new KycPagerAdapter(getSupportFragmentManager(), kycData);
                                                                                             // An offscreen limit equal to the page count keeps
                                                                                             // every step's page alive, so pages keep their views
                                                                                             // and entered text while another step is shown.
                                                                                             viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
                                                                                             viewPager.setAdapter(pagerAdapter);
                                                                                             // Shows the page for currentStep, which is 0 after
                                                                                             // onCreate, so the first page appears under state
                                                                                             // ONE.
                                                                                             showStepUi();

                                                                                         } catch (Exception e) {
                                                                                             DialogUtils.dismissLoading();
                                                                                             e.getMessage();
                                                                                             DialogUtils.showSimpleImageDialog(NewKycActivity.this, getString(R.string.text_dialog_title),
                                                                                                     e.getMessage(), null);
                                                                                         }
                                                                                     } else {
                                                                                         DialogUtils.showSimpleImageDialog(NewKycActivity.this, getString(R.string.text_dialog_title),
                                                                                                 "กรุณาลองใหม่อีกครั้ง", null);
                                                                                         runOnUiThread(DialogUtils::dismissLoading);
                                                                                     }
                                                                                 }

                                                                                 @Override
                                                                                 public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                                                                                     // Covers network errors and failures while sending
                                                                                     // the call or reading its response, showing the
                                                                                     // throwable's message to the user.
                                                                                     DialogUtils.showConfirmDialog(NewKycActivity.this,
                                                                                             getString(R.string.text_dialog_title),
                                                                                             t.getMessage(), null);
                                                                                     runOnUiThread(DialogUtils::dismissLoading);
                                                                                 }
                                                                             }
            );
        }catch (Exception e){
            e.getMessage();
        }

    }

    /**
     * Each case sets the title, moves the progress bar to the state one above the index and
     * animates the pager to that page; for example currentStep 2 gives state THREE and page 2.
     */
    private void showStepUi() {
        switch (currentStep){
            case 0:
                textTilte.setText("ข้อมูลบัตรประชาชน");
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                viewPager.setCurrentItem(currentStep, true);
                break;
            case 1:
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                textTilte.setText("ข้อมูลการติดต่อ");
                viewPager.setCurrentItem(currentStep, true);
                break;
            case 2:
                textTilte.setText("ข้อมูลที่ทำงาน");
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                viewPager.setCurrentItem(currentStep, true);
                break;
            case 3:
                textTilte.setText("ข้อมูลส่วนบุคคล");
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                viewPager.setCurrentItem(currentStep, true);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Only the first step asks before leaving; on any later step the page goes back by one and
        // super is never called, so the default back handling does not run here.
        if(currentStep == 0 ){
            onClickBack();
        }else {
            currentStep = currentStep - 1;
            // Applies the same progress state and page as showStepUi for the lowered index; for
            // example going back from step 2 lands on step 1 with state TWO and page 1.
            switch (currentStep){
                case 0:
                    textTilte.setText("ข้อมูลบัตรประชาชน");
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    viewPager.setCurrentItem(currentStep, true);
                    break;
                case 1:
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    textTilte.setText("ข้อมูลการติดต่อ");
                    viewPager.setCurrentItem(currentStep, true);
                    break;
                case 2:
                    textTilte.setText("อาชีพ");
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    viewPager.setCurrentItem(currentStep, true);
                    break;
                case 3:
                    textTilte.setText("ข้อมูลส่วนบุคคล");
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    viewPager.setCurrentItem(currentStep, true);
                    break;
            }
        }

    }

    /**
     * finish runs only when the user confirms; cancelling keeps the activity open on the first
     * step.
     */
    public void onClickBack() {
        DialogUtils.showConfirmDialog(NewKycActivity.this,
                "ออกจากการยืนยันตัวตน",
                "คุณต้องการออกจากการยืนยันตัวตนใช่หรือไม่?",
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {

                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Hides the keyboard, stores the model and hands it to the adapter before switching pages, so
     * the adapter holds the latest model when the new page appears; for example
     * KycPersonalFragment passes step 1, which shows page 1 under state TWO.
     */
    @Override
    public void onStepSelected(int step, UserKycModel kycModel) {
        AppUtils.hideKeyboard(this);
        currentStep = step;
        kycData = kycModel;
        pagerAdapter.setKycData(kycData);
        showStepUi();
    }
}
