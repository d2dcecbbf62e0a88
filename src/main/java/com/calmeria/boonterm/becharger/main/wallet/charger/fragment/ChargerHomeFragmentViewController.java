package com.calmeria.boonterm.becharger.main.wallet.charger.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.barcode.ScannerQrActivity;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;

import app.ui.fragment.ToolBarFragment;
import app.charger.deposit.CameraPermission;
import charger.state.ChargerRecord;
import app.api.ServiceFactory;
import app.core.DialogUtils;
import session.menu.UserSession;
import charger.topup.ui.ChargerScreen;
import charger.topup.ui.ChargerPage;
import r.a.f_2;
import r.a.b_2;
import r.a.e_2;
import r.a.i_2;

/**
 * Camera permission handling is routed through the annotated methods openScanner and
 * showCameraRationale.
 */
@i_2
public class ChargerHomeFragmentViewController extends ToolBarFragment{

    /**
     * Starts empty rather than null; nothing in this class assigns it.
     */
    public String stationCode = "";
    public ChargerScreen listener;
    public String chargerId;

    @BindView(R.id.btn_scan_qr)
    public LinearLayout btnScanQr;

    @BindView(R.id.btn_charger_history)
    public LinearLayout btnChargerHistory;

    @BindView(R.id.txtBalance)
    public TextView txtBalance;

    /**
     * Never read or written in this class.
     */
    public boolean hasLoaded;


    public ChargerHomeFragmentViewController() {

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charger_home, container, false);
    }

    @Override
    public void b(View view, @Nullable Bundle savedInstanceState) {
        super.b(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public View a
            (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar base builds the final view; making it clickable keeps touches from reaching
        // views behind this fragment.
        View fragmentView = super.a(inflater, container, savedInstanceState);

        fragmentView.setClickable(true);

        return fragmentView;
    }

    @Override
    public void b(@Nullable Bundle state) {
        super.b(state);
        // Balance falls back to "0.00" when there is no user or the wallet balance is null, so the
        // label never shows "null".
        if (UserSession.getInstance().getUser()!=null){
            if (UserSession.getInstance().getUser().getWallet().getBalance() != null) {
                txtBalance.setText(String.format("%s ฿", UserSession.getInstance().getUser().getWallet().getBalance()));
            } else {
                txtBalance.setText(String.format("%s ฿", "0.00"));
            }
        }else{
            txtBalance.setText(String.format("%s ฿", "0.00"));
        }
        btnScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through the permission helper, which either calls openScanner or shows the
                // rationale first.
                CameraPermission.requestCameraPermission(ChargerHomeFragmentViewController.this);
            }
        });

        btnChargerHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set in a(Context), so this click relies on the fragment having been
                // attached.
                listener.setPage(ChargerPage.HISTORY);
            }
        });
    }

    @Override
    public void c(@Nullable Bundle state) {
        super.c(state);
    }

    @Override
    public void l0() {

        super.l0();
    }

    @Override
    public void a(Context context) {
        super.a(context);

        // hostActivity stays null for a non-Activity context, which the result handler below
        // checks before dismissing loading.
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }

        // A parent fragment takes priority as listener; only a top-level fragment falls back to
        // its Activity. Either must implement ChargerScreen or attach fails.
        if (E() != null) {
            try {
                listener = (ChargerScreen) E();
            } catch (ClassCastException e) {
                throw new ClassCastException(E().getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        } else {
            try {
                listener = (ChargerScreen) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + ChargerScreen.class.getName());
            }
        }


    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);
        // Hands the permission result to the helper so it can invoke openScanner or drop the
        // request.
        CameraPermission.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @b_2("android.permission.CAMERA")
    public void openScanner() {

        // Request code 1077 must match the check in a(int, int, Intent); the same value is also
        // passed as an extra.
        Intent openCameraIntent = new Intent(k(), ScannerQrActivity.class);
        openCameraIntent.putExtra("code", 1077);
        startActivityForResult(openCameraIntent, 1077);
    }

    @e_2("android.permission.CAMERA")
    public void showCameraRationale(final f_2 callback) {
        b.c.b.d_2.a_2 builder = new b.c.b.d_2.a_2(k());

        builder.a
                ("Request camera")
                .d(R.string.text_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Allow resumes the pending permission request; deny cancels it.
                        callback.b();

                    }
                })
                .b(R.string.text_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .c();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        // Only a successful scan result continues to the station check; any other outcome just
        // clears a loading dialog that may be showing.
        if (requestCode == 1077) {
            if (resultCode == k().RESULT_OK) {
                String code = data.getStringExtra("code");
                // Each space in the scanned code becomes "/r" before it is sent, e.g. "A 1"
                // becomes "A/r1". data is assumed non-null on RESULT_OK.
                checkStationStatus(code.replace(" ", "/r"));
                return;
            }
        }
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissLoading();
                }
            });
        }
    }

    /**
     * Records the chosen charger globally, shows it as the subtitle, then moves to the price page;
     * listener must already be set.
     */
    void selectCharger(String code){
        ChargerRecord.getInstance().setChargerId(code);
        listener.setSubtitle(code);
        listener.setPage(ChargerPage.PRICE);
    }

    private void checkStationStatus(String code){
        // Loading is dismissed by StationStatusCallback or StatusResponseRunnable, whichever path
        // the reply takes.
        DialogUtils.showLoading(k());
        ServiceFactory.create(ChargerService.class).getCheckStationStatus(code).enqueue
                (new StationStatusCallback(ChargerHomeFragmentViewController.this, code));
    }

    public static Fragment newInstance() {
        return new ChargerHomeFragmentViewController();
    }
}
