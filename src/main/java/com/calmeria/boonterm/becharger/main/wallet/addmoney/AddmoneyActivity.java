/*
 * Hosts the add-money deposit flow for one bank account. The account arrives as the Parcelable
 * extra "DATA". Its bank name and logo URL are passed to DepositFormFragment, which fills the
 * content container. Through DepositOtpCallback the fragment drives the toolbar: it sets the title
 * text and switches the bar between a transparent style and an orange-on-white style when an OTP
 * is verified or cancelled.
 */
package com.calmeria.boonterm.becharger.main.wallet.addmoney;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.adapter.AccountModel;
import com.calmeria.boonterm.becharger.main.wallet.addmoney.fragment.DepositFormFragment;

import app.wallet.deposit.DepositOtpCallback;

public class AddmoneyActivity extends BaseActivity implements DepositOtpCallback {

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.textviewTitle)
    public TextView textviewTitle;

    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;

    @BindView(R.id.line)
    public View line;

    /**
     * The text passed to onTitleChanged (a screen title or the bank name) becomes the toolbar title.
     */
    @Override
    public void onTitleChanged(String bankCode) {
        textviewTitle.setText(bankCode);
    }

    /**
     * Switches to the verified style: white bar, orange title, orange divider and orange back
     * icon.
     */
    @Override
    public void onOtpVerified() {
        textviewTitle.setTextColor(getResources().getColor(R.color.orange));
        toolbar.setBackgroundResource(R.color.white);
        line.setBackgroundResource(R.color.orange);
        btnBack.setImageResource(R.drawable.ic_back_orange);
    }

    /**
     * Reverts to the transparent style with a white title and white back icon, undoing
     * onOtpVerified.
     */
    @Override
    public void onOtpCancelled() {
        textviewTitle.setTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundResource(R.color.transparent);
        line.setBackgroundResource(R.color.transparent);
        btnBack.setImageResource(R.drawable.ic_back_white);
    }

    /**
     * Read only when the intent has extras. It must be non-null by the time the fragment is
     * created below.
     */
    public AccountModel accountModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_addmoney);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null)
            accountModel = getIntent().getParcelableExtra("DATA");
        Window window = this.getWindow();
        // setStatusBarColor exists only from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        // The window must draw the system bar backgrounds for the status bar color to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Asks for dark status bar icons so they stay readable over a light background.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // replace puts a single form into the content container. Allowing state loss keeps the
        // commit from throwing if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,DepositFormFragment.newInstance(accountModel.getBankName(),accountModel.getBankLogoUrl())).commitAllowingStateLoss();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


}
