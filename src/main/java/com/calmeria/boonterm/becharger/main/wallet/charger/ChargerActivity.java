/*
 * Hosts the charger flow in a single activity, showing one page fragment at a time in
 * fragment_content and keeping the values those pages share. The starting page comes from the
 * ChargerStatus in the launch extras. After that, pages call setPage and the setters through the
 * ChargerScreen interface, and read back the status, the time, the flag and the start and stop
 * payment requests. currentScreen records the visible page and drives handleBack, which either
 * moves to a fixed earlier page or finishes. The fields and title survive recreation, and a bus
 * subscription lives only between onResume and onPause.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerDetailFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerHistoryFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerHomeFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerPaymentChannelFragment;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.ChargerPriceFragmentViewController;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.DepositAccountListFragment;

import charger.topup.ui.ChargerScreen;
import charger.topup.ui.ChargerPage;
import charger.topup.ui.ChargerScreenStub;
import app.charger.deposit.PinFragment;
import app.account.profile.PaymentRequest2;
import app.account.profile.OptionsModel;
import charger.status.ChargerStatus;
import charger.state.ChargerRecord;
import charger.state.DepositBankState;
import session.menu.UserSession;
import app.bus.RxBus;
import app.ui.input.DebouncedClickListener;
import app.core.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChargerActivity extends BaseActivity implements ChargerScreen {

    @BindView(R.id.btn_close)
    public ImageView btnClose;
    @BindView(R.id.textview_title)
    public TextView textviewTitle;
    @BindView(R.id.btn_refresh_charging)
    public ImageView btnRefreshCharging;

    /**
     * Taken from the launch extras; when it is null the activity shows an error dialog instead of
     * a page. It also decides where Back from the price page goes.
     */
    public ChargerStatus chargerStatus;
    /**
     * The page on screen. Every setPage call updates it, and handleBack switches on it.
     */
    public ChargerPage currentScreen;
    /**
     * Created fresh in each onResume and unsubscribed in onPause, so bus events are handled only
     * while the activity is resumed.
     */
    public rx.subscriptions.CompositeSubscription subscription;

    public PaymentRequest2 request;
    /**
     * Reused by all three request builders and cleared at the start of each build.
     */
    public ArrayList<OptionsModel> requestParams;

    public String machineCode;
    /**
     * Filled through setMessage and sent as the "password" option of the start requests.
     */
    public String pin;
    public double price;
    public long chargingDateTime;
    /**
     * Set through setEnabled, read back through isEnabled, and saved under "isResumeCharging".
     */
    public boolean resumeCharging;

    /**
     * Shared by the close button and the system Back key, so both take the same handleBack path.
     */
    public static void goBack(ChargerActivity activity) {
        activity.handleBack();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charger);

        ButterKnife.bind(this);

        Window window = this.getWindow();
        // setStatusBarColor exists only from API 21, hence the version check. The light status bar
        // flag a few lines down asks for dark status bar icons, which the platform honours from
        // API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Without extras the fields keep their null or zero defaults, and the null status then
        // leads to the error dialog below.
        if (getIntent().getExtras() != null) {
            Bundle args = getIntent().getExtras();
            machineCode = args.getString("MachineCode");
            chargerStatus = (ChargerStatus) args.get("ChargerStatus");
            chargingDateTime = args.getLong("ChargingDateTime");
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                goBack(ChargerActivity.this);
            }
        });

        // This activity's own bus subscriber acts only on ChargerScreenStub events, so only other
        // listeners on the bus can act on this refresh event.
        btnRefreshCharging.setOnClickListener(new DebouncedClickListener() {
            @Override public void onDebouncedClick(View view) {
                RxBus.getInstance()
                        .post(new RefreshRequest());
            }
        });

        if (chargerStatus != null) {
            // Only the first creation adds a page. After recreation the fragment manager restores
            // the earlier fragment, and onRestoreInstanceState restores currentScreen. A status
            // not listed here adds no page and leaves currentScreen null.
            if (savedInstanceState == null) switch (chargerStatus) {
                // The title is not set on this path, so the title view keeps the text from the
                // layout.
                case SCAN:
                    currentScreen = ChargerPage.HOME;
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, ChargerHomeFragmentViewController.newInstance())
                            .commit();
                    break;
                // These four statuses open the detail page, the only page that shows the refresh
                // button.
                case FULL:
                case ERROR:
                case CHARGING:
                case RECHARGE:
                    btnRefreshCharging.setVisibility(View.VISIBLE);
                    currentScreen = ChargerPage.DETAIL;
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_content, ChargerDetailFragmentViewController.newInstance())
                            .commit();
                    break;
            }
        } else {
            // Confirming the dialog closes the activity; cancelling leaves it open with no page.
            DialogUtils.showSimpleImageDialog(this, getString(R.string.text_dialog_title), "ไม่สามารถทำธุรกรรมได้ในขณะนี้", new DialogUtils.DialogCallback() {
                @Override public void onConfirm() {
                    ChargerActivity.this.finish();
                }

                @Override public void onCancel() {

                }
            });
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Pairs with the subscription made in onResume, which the lifecycle always runs before
        // onPause.
        subscription.unsubscribe();
    }

    /**
     * Values are restored before super is called. The keys must match onSaveInstanceState, where
     * the machine code is stored as "machineId" and the charging time as "date". These restored
     * values replace the ones read from the extras in onCreate.
     */
    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        currentScreen = (ChargerPage) savedInstanceState.get("currentScreen");
        chargerStatus = (ChargerStatus) savedInstanceState.get("chargerStatus");
        machineCode = savedInstanceState.getString("machineId");
        pin = savedInstanceState.getString("pin");
        price = savedInstanceState.getDouble("price");
        chargingDateTime = savedInstanceState.getLong("date");
        resumeCharging = savedInstanceState.getBoolean("isResumeCharging");
        textviewTitle.setText(savedInstanceState.getCharSequence("title"));
        // The refresh button's visibility is not saved, so it is worked out again from the
        // restored page.
        btnRefreshCharging.setVisibility(currentScreen == ChargerPage.DETAIL ? View.VISIBLE : View.GONE);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        subscription = new rx.subscriptions.CompositeSubscription();
        subscription.add(RxBus.getInstance()
                .getObservable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    // setPage replaces the CHANNEL value set here with PIN, so the PIN page shows
                    // and Back from it goes to the channel page.
                    if (action instanceof ChargerScreenStub) {
                        currentScreen = ChargerPage.CHANNEL;
                        setPage(ChargerPage.PIN);
                    }
                }));
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("currentScreen", currentScreen);
        outState.putSerializable("chargerStatus", chargerStatus);
        outState.putString("machineId", machineCode);
        outState.putString("pin", pin);
        outState.putBoolean("isResumeCharging", resumeCharging);
        outState.putDouble("price", price);
        outState.putLong("date", chargingDateTime);
        // The title is saved so it shows again after recreation without replaying setPage.
        outState.putCharSequence("title", textviewTitle.getText());
        super.onSaveInstanceState(outState);
    }


    @Override public void onBackPressed() {
        handleBack();
    }

    /**
     * Replaces the content with a new fragment for the page and sets the title. The refresh button
     * is hidden first and shown again only for DETAIL. Nothing is added to the back stack, so a
     * page keeps no earlier state, and Back is handled only by handleBack.
     */
    @Override public void setPage(ChargerPage page) {
        currentScreen = page;
        btnRefreshCharging.setVisibility(View.GONE);
        switch (page) {
            case HOME:
                showTitle(getString(R.string.text_charger_home_title));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, ChargerHomeFragmentViewController.newInstance())
                        .commit();
                break;
            case DETAIL:
                btnRefreshCharging.setVisibility(View.VISIBLE);
                showTitle(getString(R.string.text_charger_home_title));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, ChargerDetailFragmentViewController.newInstance())
                        .commit();
                break;
            case PRICE:
                showTitle(getString(R.string.text_charger_home_title));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, ChargerPriceFragmentViewController.newInstance())
                        .commit();
                break;
            case HISTORY:
                showTitle(getString(R.string.text_charger_history_title));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, ChargerHistoryFragmentViewController.newInstance())
                        .commit();
                break;
            case CHANNEL:
                // Runs each time the channel page opens, including when Back returns here from PIN
                // or the bank form.
                DepositBankState.getInstance().disable();
                showTitle("ช่องทางการชำระเงิน");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, ChargerPaymentChannelFragment.newInstance())
                        .commit();
                break;
            case PIN:
                showTitle(getString(R.string.text_charger_pin_title));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, PinFragment.newInstance())
                        .commit();
                break;
            case BANKFORM:
                showTitle("ชำระผ่านบัญชีธนาคาร");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, DepositAccountListFragment.newInstance(DepositBankState.getInstance().getBankList(), "", "", ""))
                        .commit();
                break;
            case OTP:
                showTitle(getString(R.string.text_charger_pin_title));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_content, ChargerHistoryFragmentViewController.newInstance())
                        .commit();
                break;

        }
    }

    @Override public void setMachineCode(String title) {
        machineCode = title;
    }

    /**
     * The message value is kept as the pin that the start requests send.
     */
    @Override public void setMessage(String message) {
        pin = message;
    }

    @Override public void setAmount(double amount) {
        price = amount;
    }

    @Override public void setTimestamp(long timestamp) {
        chargingDateTime = timestamp;
    }

    @Override public void setConfig(ChargerStatus config) {
        chargerStatus = config;
    }

    @Override public void setEnabled(boolean enabled) {
        resumeCharging = enabled;
    }

    @Override public ChargerStatus getConfig() {
        return chargerStatus;
    }

    /**
     * Returns the stored charging time unchanged, whether it came from the extras, setTimestamp or
     * the saved state.
     */
    @Override public long getDuration() {
        return chargingDateTime;
    }

    /**
     * Resetting ends the activity rather than going back to the first page.
     */
    @Override public void reset() {
        ChargerActivity.this.finish();
    }

    @Override public boolean isEnabled() {
        return resumeCharging;
    }

    /**
     * Builds a start request. The amount is the stored price formatted with two decimals under
     * Locale.US, so a price of 7.5 becomes "7.50" with a dot whatever the device locale. The
     * options are password, Command start, Code and IDNUM, in that order. Price and machine code
     * come from ChargerRecord preferences, not from the price and machineCode fields.
     */
    @Override public PaymentRequest2 getItems() {

        request = new PaymentRequest2();
        request.setAmount(String.format(Locale.US, "%.2f", Double.valueOf(ChargerRecord.getPreferences().getPrice())));
        if (requestParams == null) {
            requestParams = new ArrayList<>();
        }
        // The list is shared by all three builders, so it is emptied before each build.
        requestParams.clear();
        requestParams.add(new OptionsModel("password", pin));
        requestParams.add(new OptionsModel("Command", "start"));
        requestParams.add(new OptionsModel("Code", ChargerRecord.getPreferences().getMachineId()));
        requestParams.add(new OptionsModel("IDNUM", UserSession.getInstance().getUser().getPersonalId()));
        request.setOptions((List) requestParams);

        return request;
    }

    @Override public String getMachineCode() {
        return machineCode;
    }

    /**
     * Builds the same start request as getItems, including the pin.
     */
    @Override public PaymentRequest2 getHeader() {

        request = new PaymentRequest2();
        request.setAmount(String.format(Locale.US, "%.2f", Double.valueOf(ChargerRecord.getPreferences().getPrice())));
        if (requestParams == null) {
            requestParams = new ArrayList<>();
        }
        requestParams.clear();
        requestParams.add(new OptionsModel("password", pin));
        requestParams.add(new OptionsModel("Command", "start"));
        requestParams.add(new OptionsModel("Code", ChargerRecord.getPreferences().getMachineId()));
        requestParams.add(new OptionsModel("IDNUM", UserSession.getInstance().getUser().getPersonalId()));
        request.setOptions((List) requestParams);
        return request;
    }

    /**
     * Builds the stop request: same amount, but no password option, only Command stop, Code and
     * IDNUM.
     */
    @Override public PaymentRequest2 getFooter() {

        request = new PaymentRequest2();
        request.setAmount(String.format(Locale.US, "%.2f", Double.valueOf(ChargerRecord.getPreferences().getPrice())));
        if (requestParams == null) {
            requestParams = new ArrayList<>();
        }
        requestParams.clear();
        requestParams.add(new OptionsModel("Command", "stop"));
        requestParams.add(new OptionsModel("Code", ChargerRecord.getPreferences().getMachineId()));
        requestParams.add(new OptionsModel("IDNUM", UserSession.getInstance().getUser().getPersonalId()));
        request.setOptions((List) requestParams);
        return request;
    }

    private void showTitle(String title) {
        textviewTitle.setText(title);
    }

    /**
     * Maps each page to the one before it. Home and detail close the activity. Price goes home
     * only when the status is SCAN and otherwise closes. History goes home, channel goes to price,
     * PIN and the bank form go to channel, and OTP goes to the bank form.
     */
    private void handleBack() {
        switch (currentScreen) {
            case HOME:
            case DETAIL:
                ChargerActivity.this.finish();
                break;
            case PRICE:
                if (chargerStatus == ChargerStatus.SCAN) {
                    currentScreen = ChargerPage.HOME;
                    setPage(currentScreen);

                }else{
                    ChargerActivity.this.finish();
                }

                break;
            case HISTORY:
                currentScreen = ChargerPage.HOME;
                setPage(currentScreen);
                break;
            case CHANNEL:
                currentScreen = ChargerPage.PRICE;
                setPage(currentScreen);
                break;
            case PIN:
            case BANKFORM:
                currentScreen = ChargerPage.CHANNEL;
                setPage(currentScreen);
                break;
            case OTP:
                currentScreen = ChargerPage.BANKFORM;
                setPage(currentScreen);
                break;
        }

    }


    /**
     * Event posted on the bus when the refresh button is tapped.
     */
    public class RefreshRequest {

    }
}
