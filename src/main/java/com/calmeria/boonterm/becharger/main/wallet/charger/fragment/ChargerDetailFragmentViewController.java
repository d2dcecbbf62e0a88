/*
 * Shows a running charging session and lets the user end it. onAttach finds the ChargerScreen
 * host, which is the parent fragment or else the activity. onActivityCreated fetches the status
 * once and starts a Handler loop that fetches it again every pollInterval milliseconds. Each
 * successful response is copied to the host and, while CHARGING, into the bound views;
 * handleChargerState then reads the status back from the host and shows a dialog or resets it. The
 * stop paths all go through stopCharging, which posts a transaction and, on success, opens the
 * history detail screen.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidadvance.topsnackbar.TSnackbar;
import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.calmeria.boonterm.becharger.main.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.history.bean.RecordDetailResponse;
import app.account.profile.OptionsModel;
import session.menu.UserSession;
import app.ui.fragment.ToolBarFragment;
import app.ui.input.DebouncedClickListener;
import app.core.DateUtils;
import app.core.DialogUtils;
import charger.topup.ui.ChargerPage;
import charger.topup.ui.ChargerScreen;
import charger.state.ChargerRecord;
import charger.status.ChargerStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargerDetailFragmentViewController extends ToolBarFragment {
    @BindView(R.id.btn_stop_charge)
    public ButtonOrange btnStopCharge;
    @BindView(R.id.progress)
    public ProgressBar progress;
    /**
     * Host that holds the shared charger state (status, machine code, amount, page, enabled flag).
     * It is set in onAttach and is read and written by the poll callback and the dialog callbacks.
     */
    public ChargerScreen chargerCallback;
    @BindView(R.id.rl)
    public LinearLayout rl;
    /**
     * Built in onActivityCreated on the rl layout.
     */
    public TSnackbar snackbar;
    @BindView(R.id.tvStation)
    public TextView tvStation;
    @BindView(R.id.tvWatt)
    public TextView tvWatt;
    @BindView(R.id.tvUnit)
    public TextView tvUnit;
    @BindView(R.id.tvElectric)
    public TextView tvElectric;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvFinishTime)
    public TextView tvFinishTime;
    @BindView(R.id.tvRefund)
    public TextView tvRefund;
    /**
     * Schedules its own next run before each fetch, so the loop continues until a path calls
     * handler.removeCallbacks(pollTask).
     */
    public Runnable pollTask;
    /**
     * Set in onStop, onDestroyView and on a terminal status, and cleared in onResume. While it is
     * true, handleChargerState does nothing, but the poll loop itself keeps running.
     */
    public boolean paused = false;
    /**
     * Created when the field is initialised, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    public CountDownTimer countDownTimer;
    /**
     * Delay in milliseconds between scheduled polls, counted from when each poll starts and not
     * from when its response arrives.
     */
    public int pollInterval = 3000; // 3 seconds
    public long lastPollTime = 0;



    public ChargerDetailFragmentViewController() {}

    /**
     * Takes no arguments and sets no Bundle, because all state comes from the host and the status
     * call.
     */
    public static ChargerDetailFragmentViewController newInstance() {
        ChargerDetailFragmentViewController fragment = new ChargerDetailFragmentViewController();
        return fragment;
    }

    /**
     * Static entry used by pollTask that only forwards to the private fetch.
     */
    public static void fetchStatus(ChargerDetailFragmentViewController fragmentViewController) {
        fragmentViewController.fetchChargerStatus();
    }


    /**
     * Requests the current charging record asynchronously. A null or unsuccessful body ends
     * polling and passes the error to ResponseErrorHandler. A success updates the host, fills the
     * views for CHARGING, finishes the activity for SCAN, and then calls handleChargerState.
     */
    private void fetchChargerStatus() {
        ChargerService service = ServiceFactory.create(ChargerService.class);
        Call<RecordDetailResponse> call = service.getChargerStatus();
        call.enqueue(new Callback<RecordDetailResponse>() {
            @Override
            public void onResponse(Call<RecordDetailResponse> call, Response<RecordDetailResponse> response) {
                // Ignores responses that arrive once the fragment is no longer added, because
                // getActivity() and the bound views cannot be used then.
                if (!isAdded()) return;
                RecordDetailResponse body = response.body();
                if (body == null || !body.isSuccess()) {
                    // Stops further polls, so the error is shown once rather than on every
                    // interval.
                    handler.removeCallbacks(pollTask);
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                } else {
                    // The machine code is saved before the callbacks run, so it is stored even if the
                    // UI steps below throw.
                    ChargerRecord.getPreferences().setMachineId(body.getResult().getMachineCode());
                    // The status must reach the host before handleChargerState runs, because that
                    // method reads it from the host and not from the response.
                    chargerCallback.setConfig(body.getResult().getStatus());
                    chargerCallback.setMachineCode(body.getResult().getMachineCode());
                    chargerCallback.setAmount(body.getResult().getAmount());
                    if (body.getResult().getStatus() == ChargerStatus.CHARGING){
                        chargerCallback.setTimestamp(body.getResult().getTransactionDate());

                        tvTime.setText(DateUtils.formatShortDateTime(new DateTime(body.getResult().getTransactionDate())));
                        // This text is replaced a few lines below by the two-part form.
                        tvFinishTime.setText(String.format("%s",(int)body.getResult().getFinishTime()));
                        NumberFormat format = new DecimalFormat("00");
                        // finishTime is cast to int before dividing, then split by 60 into
                        // quotient and remainder. For example, 125 gives a = 2 and b = 5, which
                        // the "00" format shows as 02:05.
                        int a = (int) body.getResult().getFinishTime() / 60;
                        int b = (int) body.getResult().getFinishTime() % 60;
                        tvFinishTime.setText(format.format(a)+":"+format.format(b));
                        // The battery value is truncated to int and used directly as the progress,
                        // so it is measured against the bar's maximum.
                        progress.setProgress((int) body.getResult().getBattery());

                        if(body.getResult().getOptions() != null){
                            // Each option is looked up by key, ignoring case. A key that is not
                            // present gives the empty OptionsModel from findItemByName.
                            tvStation.setText(findItemByName(body.getResult().getOptions(),"Station").getValue());
                            // The Watt value is parsed as a double, divided by 1000 and printed
                            // with two decimals. For example, "7400" becomes 7.40 kW.
                            double wat=Double.parseDouble(findItemByName(body.getResult().getOptions(),"Watt").getValue());
                            double wats = wat / 1000;
                            String value = String.format("%.2f", wats);
                            tvWatt.setText(""+value+" kW");
                            tvUnit.setText(""+findItemByName(body.getResult().getOptions(),"Unit").getValue()+" kWh");
                            tvElectric.setText(""+findItemByName(body.getResult().getOptions(),"Electric").getValue()+" บาท");

                            // The remaining balance is the amount truncated to int minus the
                            // Electric value truncated to int. For example, amount 500.0 with
                            // Electric "180.5" gives 320.
                            int refund = (int)body.getResult().getAmount() - (int) Double.parseDouble(findItemByName(body.getResult().getOptions(),"Electric").getValue());
                            tvRefund.setText(String.format("คงเหลือ %s บาท",refund));

                        }
                    }else if(body.getResult().getStatus() == ChargerStatus.SCAN){
                        // A SCAN status finishes the host activity. handleChargerState still runs
                        // after this and resets the host to its idle state.
                        getActivity().finish();
                    }
                    // Runs after every successful response, whatever the status.
                    handleChargerState();
                }
            }

            @Override
            public void onFailure(Call<RecordDetailResponse> call, Throwable t) {
                // A transport failure also ends the poll loop before the error is shown.
                handler.removeCallbacks(pollTask);
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }


    /**
     * Returns a new model holding the key and value of the first option whose key matches
     * itemToFind, ignoring case. If the list is null or empty, or nothing matches, it returns a
     * new OptionsModel with no key or value set.
     */
    public OptionsModel findItemByName(ArrayList<OptionsModel> currentOption, String itemToFind) {
        OptionsModel op = new OptionsModel();
        if (currentOption != null && currentOption.size() > 0) {
            for (OptionsModel item : currentOption) {
                if (item.getKey().equalsIgnoreCase(itemToFind)) {
                    op.setKey(item.getKey());
                    op.setValue(item.getValue());
                    return op;
                }
            }
        }
        return op;
    }

    /**
     * Acts on the status held by the host. The first terminal state sets paused and cancels
     * polling, so its alert shows only once. paused also blocks later alerts while the fragment is
     * stopped, until it resumes.
     */
    private void handleChargerState() {
        if (!paused) {
            switch (chargerCallback.getConfig()) {
                case FULL:
                    paused = true;
                    handler.removeCallbacks(pollTask);
                    showFullAlert(getString(R.string.text_charger_detail_alert_full));
                    break;
                case ERROR:
                    paused = true;
                    handler.removeCallbacks(pollTask);
                    showStopAlert(getString(R.string.text_charger_detail_alert_error));
                    break;
                case RECHARGE:
                    paused = true;
                    handler.removeCallbacks(pollTask);
                    showRechargeAlert(getString(R.string.text_charger_detail_alert_recharge));
                    break;
                // SCAN does not set paused, so this reset runs again on every later response that
                // reports SCAN.
                case SCAN:
                    resetToScan();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Puts the host back to idle: disabled, empty machine code and message, zero amount, SCAN
     * status and the HOME page.
     */
    private void resetToScan() {
        chargerCallback.setEnabled(false);
        chargerCallback.setMachineCode("");
        chargerCallback.setMessage("");
        chargerCallback.setAmount(0D);
        chargerCallback.setConfig(ChargerStatus.SCAN);
        chargerCallback.setPage(ChargerPage.HOME);
    }

    /**
     * Dialog for ERROR. onConfirm sends the host to the PIN page with SCAN status and enables it
     * again; onCancel ends the session through stopCharging.
     */
    private void showStopAlert(String message) {
        DialogUtils.showConfirmDialog(getActivity(), message, getString(R.string.text_charger_detail_continue_charge), getString(R.string.text_charger_detail_stop_charge), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                chargerCallback.setPage(ChargerPage.PIN);
                chargerCallback.setConfig(ChargerStatus.SCAN);
                chargerCallback.setEnabled(true);
            }

            @Override
            public void onCancel() {
                stopCharging();
            }
        });
    }

    /**
     * Dialog for FULL. Confirming finishes the activity; onCancel does nothing.
     */
    private void showFullAlert(String message) {
        DialogUtils.showMessageDialog(getActivity(), "", message, new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Dialog for RECHARGE. onConfirm enables the host and moves it to the PRICE page with RECHARGE
     * status; onCancel ends the session.
     */
    private void showRechargeAlert(String message) {
        DialogUtils.showConfirmDialog(getActivity(), message, getString(R.string.text_charger_detail_continue_charge), getString(R.string.text_charger_detail_stop_charge), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                chargerCallback.setEnabled(true);
                chargerCallback.setConfig(ChargerStatus.RECHARGE);
                chargerCallback.setPage(ChargerPage.PRICE);
            }

            @Override
            public void onCancel() {
                stopCharging();
            }
        });
    }

    /**
     * Opened by the stop button. onConfirm leaves charging running and onCancel calls
     * stopCharging.
     */
    private void showStopConfirm(String message) {
        DialogUtils.showConfirmDialog(getActivity(), message, getString(R.string.text_charger_detail_continue_charge), getString(R.string.text_charger_detail_stop_charge), new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                stopCharging();
            }
        });
    }

    private void showPaymentSuccess() {
        snackbar.setActionTextColor(-1);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#34C759"));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                intent.putExtra("slip", true);
                startActivity(intent);
                getActivity().finish();
            }
        }, 2000);
    }

    /**
     * Shows a loading dialog and posts the host's footer to the transaction endpoint. Both
     * outcomes switch to the UI thread through activity and dismiss the loading dialog first.
     * Success marks the host as SCAN, refreshes the user session data and replaces this screen
     * with the history detail, passing slip = true.
     */
    private void stopCharging() {
        DialogUtils.showLoading(getActivity());
        ChargerService service = ServiceFactory.create(ChargerService.class);
        Call<ApiResponse> call = service.transaction(chargerCallback.getFooter());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // activity is the reference stored in onAttach; the response is handled only while
                // it is non-null.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissLoading();
                            ApiResponse apiResponse = response.body();
                            if (apiResponse == null || !apiResponse.isSuccess()) {
                                ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                            } else {
                                chargerCallback.setConfig(ChargerStatus.SCAN);
                                UserSession.getInstance().fetchUserData(getActivity());

                                Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                intent.putExtra("slip", true);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissLoading();
                            ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root takes the touches on this fragment, so they do not reach views
        // underneath it.
        root.setClickable(true);
        return root;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the detail layout with attachToRoot false, so the base class places it.
        return inflater.inflate(R.layout.fragment_charger_detail, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Fills the @BindView fields through the generated binding class. The Unbinder it returns
        // is not kept.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The snackbar is only created here; nothing in this method shows it.
        snackbar = TSnackbar.make(rl, "ทำรายการสำเร็จ", 0);

        btnStopCharge.setListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showStopConfirm(getString(R.string.text_charger_detail_confirm_stop_charger));
            }
        });

        progress.setProgress(0);
        // Fetches once now and schedules the first loop run after pollInterval. Each run schedules
        // the next before fetching, so a request starts every 3000 ms, however long the previous
        // one takes.
        fetchChargerStatus();
        pollTask = new Runnable() {
            @Override
            public void run() {

                    handler.postDelayed(pollTask, pollInterval);
                    fetchStatus(ChargerDetailFragmentViewController.this);

            }
        };
        handler.postDelayed(pollTask, pollInterval);
    }

    @Override
    public void onDestroyView() {
        // Stops state handling for responses that arrive after the view is gone. Polling is
        // cancelled only in onDestroy or by a status path.
        paused = true;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Clears the flag set in onStop or onDestroyView, so handleChargerState acts on the next
        // response.
        paused = false;
    }



    @Override
    public void onDestroy() {
        // Pending polls are cancelled here so none run once the fragment is destroyed.
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Polling is not cancelled here. Responses that arrive while the fragment is stopped still
        // update the host and the views but open no dialog.
        paused = true;
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is kept for the UI-thread posts in stopCharging.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // A parent fragment takes priority as the host; without one, the context must implement
        // ChargerScreen. A host that does not implement it makes attach fail with a
        // ClassCastException naming its class.
        if (getParentFragment() != null) {
            try {
                chargerCallback = (ChargerScreen) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + ChargerScreen.class.getName());
            }
        } else {
            try {
                chargerCallback = (ChargerScreen) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName() + " must implement " + ChargerScreen.class.getName());
            }
        }
    }
}
