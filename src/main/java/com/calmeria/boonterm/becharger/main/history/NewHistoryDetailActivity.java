/*
 * Shows the detail of one wallet transaction in a fragment. The transaction comes either from a
 * TransactionModel passed in the launching intent or, when the intent carries the "slip" flag,
 * from a fetch of this month's history whose first entry is shown. loadHistory switches the
 * loading spinner and the refresh panel around the network call, and the refresh panel re-runs the
 * same month-to-date query. While resumed, the screen listens on the RxBus for push messages and
 * shows each one as a dialog; the subscription made in onResume is released in onPause. The
 * "clear" flag makes back navigation also start MainActivity.
 */
package com.calmeria.boonterm.becharger.main.history;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.base.MyApplication;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.main.history.fragment.HistoryDetailFragmentViewController;
import com.calmeria.boonterm.becharger.service.wallet.WalletService;
import com.calmeria.boonterm.becharger.service.wallet.bean.TransactionModel;

import app.account.profile.SummaryResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.bus.RxBus;
import app.core.DateUtils;
import app.core.DialogUtils;
import push.notification.PushReceiver;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHistoryDetailActivity extends BaseActivity {

    /**
     * Set from the "clear" intent extra; when true, back navigation starts MainActivity with
     * isRestart before this activity finishes.
     */
    public boolean restartMain = false;

    public TransactionModel transaction;
    public Fragment detailFragment;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.refreshPage)
    public LinearLayout refreshPage;

    @BindView(R.id.loading)
    public ProgressBar loading;

    /**
     * Holds the last fetched history page; only loadHistory fills it, and getTransactions reads
     * it.
     */
    public ArrayList<TransactionModel> transactions;
    /**
     * Created fresh in each onResume and unsubscribed in onPause, so onPause relies on onResume
     * having run first.
     */
    public CompositeSubscription subscription;


    @Override
    public void onBackPressed() {
        // The default handling runs first, which pops the detail fragment if it is on the back
        // stack; the activity then finishes in both branches.
        super.onBackPressed();
        if (restartMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isRestart", true);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_history_detail);
        ButterKnife.bind(this);

        Window window = getWindow();
        // setStatusBarColor exists only from Lollipop; the light-status-bar flag below draws dark
        // icons so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white)); //status bar or the time bar at the top
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        transactions = new ArrayList<>();
        toolbar.setNavigationIcon(R.drawable.ic_back_orange);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only a true "clear" extra changes restartMain; a missing or false extra leaves it false.
        if (getIntent() != null && getIntent().getBooleanExtra("clear", false)) {
            restartMain = getIntent().getBooleanExtra("clear", false);
        }

        // Opened for a slip: the transaction is loaded from the history service
        if (getIntent() != null && getIntent().getBooleanExtra("slip", false)) {
            loadHistory(DateUtils.getFirstDayOfCurrentMonth(), DateUtils.formatToday());
            toolbar.setNavigationIcon(R.drawable.ic_close_grey);
        } else {
            // Without the slip flag, the caller must supply extras holding a TransactionModel
            // parcelable keyed by that class's name.
            transaction = getIntent().getExtras().getParcelable(TransactionModel.class.getName());
            detailFragment = HistoryDetailFragmentViewController.newInstance(transaction);
            // Added under the "historyDetail" back-stack name, the same name the slip path uses in
            // loadHistory.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, detailFragment).addToBackStack("historyDetail").commit();
        }

        refreshPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same range as the slip path: the first day of the current month
                // through today.
                loadHistoryOf(NewHistoryDetailActivity.this, DateUtils.getFirstDayOfCurrentMonth(), DateUtils.formatToday());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new CompositeSubscription each time, because one that has been unsubscribed
        // immediately unsubscribes anything added to it later.
        subscription = new CompositeSubscription();
        subscription.add(RxBus.getInstance().getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof PushReceiver.PushMessage) {
                        PushReceiver.PushMessage pushMessage = (PushReceiver.PushMessage) event;

                        // isDestroyed below needs API 17 (JELLY_BEAN_MR1), so older devices skip
                        // the dialog entirely.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            return;
                        }

                        // A message arriving while the activity is being torn down must not try to
                        // show a dialog on a dead window.
                        if (isDestroyed()) {
                            return;
                        }

                        DialogUtils.showSimpleImageDialog(this, MyApplication.getInstance().getString(R.string.text_dialog_title), pushMessage.alert, null);
                    }
                }));
    }

    public static void loadHistoryOf(NewHistoryDetailActivity activity, String fromDate, String toDate) {
        activity.loadHistory(fromDate, toDate);
    }

    private void loadHistory(String fromDate, String toDate) {
        // The spinner shows and the refresh panel hides for the duration of the request; each
        // callback path hides the spinner again.
        loading.setVisibility(View.VISIBLE);

        refreshPage.setVisibility(View.GONE);

        WalletService service = ServiceFactory.create(WalletService.class);
        Call<SummaryResponse> call = service.getHistory(fromDate, toDate, 100);
        call.enqueue(new Callback<SummaryResponse>() {
            @Override
            public void onResponse(Call<SummaryResponse> call, Response<SummaryResponse> response) {
                final SummaryResponse summary = response.body();
                loading.setVisibility(View.GONE);

                // A non-2xx response has a null body, so it reaches the error handler just as a
                // body reporting failure does.
                if (summary != null && summary.isSuccess()) {
                    // Cleared before refilling so that a retry never mixes results from two
                    // requests.
                    transactions.clear();
                    if (summary.getResult() != null && summary.getResult().getTransactions() != null
                            && !summary.getResult().getTransactions().isEmpty()) {
                        transactions.addAll(summary.getResult().getTransactions());

                        // Only the first returned transaction is shown; a response with three
                        // entries shows the one at index 0. The cast is needed because
                        // getTransactions returns a raw ArrayList.
                        transaction = (TransactionModel) getTransactions(NewHistoryDetailActivity.this).get(0);

                        detailFragment = HistoryDetailFragmentViewController.newInstance(transaction);

                        // commitAllowingStateLoss is used because the callback can arrive after
                        // the activity has saved its state, where a plain commit would throw.
                        if (!getSupportFragmentManager().isDestroyed()) {
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.content, detailFragment)
                                    .addToBackStack("historyDetail")
                                    .commitAllowingStateLoss();
                        }

                    } else {
                        // A successful call with no transactions shows the refresh panel so the
                        // user can retry.
                        refreshPage.setVisibility(View.VISIBLE);
                    }

                } else {
                    ResponseErrorHandler.handleErrorResponse(NewHistoryDetailActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<SummaryResponse> call, final Throwable t) {
                // UI updates are explicitly posted to the main thread here.
                runOnUiThread(() -> {
                    loading.setVisibility(View.GONE);

                    refreshPage.setVisibility(View.VISIBLE);

                    ResponseErrorHandler.showConnectionError(NewHistoryDetailActivity.this, t.getMessage());
                });
            }
        });
    }

    /**
     * Raw-typed accessor to the shared list; callers must cast its elements to TransactionModel.
     */
    public static ArrayList getTransactions(NewHistoryDetailActivity activity) {
        return activity.transactions;
    }
}
