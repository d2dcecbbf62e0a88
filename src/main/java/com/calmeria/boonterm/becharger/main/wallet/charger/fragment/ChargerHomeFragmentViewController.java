/*
 * Home page of the charger flow: it shows the wallet balance, starts a QR scan for a charger and
 * opens the history page. onAttach takes the host (the parent fragment, else the activity) as the
 * ChargerScreen listener, then onActivityCreated fills in the balance and sets the two click
 * handlers. A scan click goes through the camera permission check to openScanner. A scanned code
 * that comes back to onActivityResult goes to checkStationStatus. On success,
 * StationStatusCallback and StatusResponseRunnable call selectCharger, which records the machine
 * and moves the host to the price page.
 */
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
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ChargerHomeFragmentViewController extends ToolBarFragment{

    public String stationCode = "";
    /**
     * Host that receives page changes and the machine code; it is assigned in onAttach.
     */
    public ChargerScreen listener;
    public String chargerId;

    @BindView(R.id.btn_scan_qr)
    public LinearLayout btnScanQr;

    @BindView(R.id.btn_charger_history)
    public LinearLayout btnChargerHistory;

    @BindView(R.id.txtBalance)
    public TextView txtBalance;

    public boolean hasLoaded;


    public ChargerHomeFragmentViewController() {

    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the view is not
        // added to it here.
        return inflater.inflate(R.layout.fragment_charger_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields stay null until this runs; onActivityCreated uses them and comes
        // after onViewCreated.
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches, so taps do not pass through to views underneath.
        fragmentView.setClickable(true);

        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle state) {
        super.onActivityCreated(state);
        // Balance falls back to "0.00" when there is no user or wallet or the wallet balance is
        // null, so the label never shows "null".
        if (UserSession.getInstance().getUser()!=null){
            if (UserSession.getInstance().getUser().getWallet() != null && UserSession.getInstance().getUser().getWallet().getBalanceAmountStr() != null) {
                txtBalance.setText(String.format("%s ฿", UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));
            } else {
                txtBalance.setText(String.format("%s ฿", "0.00"));
            }
        }else{
            txtBalance.setText(String.format("%s ฿", "0.00"));
        }
        btnScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click goes to CameraPermission with this fragment rather than opening the
                // scanner directly; openScanner carries the camera @NeedsPermission.
                CameraPermission.requestCameraPermission(ChargerHomeFragmentViewController.this);
            }
        });

        btnChargerHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set in onAttach, so this click relies on the fragment having been
                // attached.
                listener.setPage(ChargerPage.HISTORY);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null for a non-Activity context, which the result handler below
        // checks before dismissing loading.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        // The parent fragment is used when present, so the activity is the listener only for a
        // top-level fragment. A host without ChargerScreen makes attach fail with a
        // ClassCastException that names the host class.
        if (getParentFragment() != null) {
            try {
                listener = (ChargerScreen) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then only the request code and grant results are passed to
        // CameraPermission along with this fragment.
        CameraPermission.onRequestPermissionsResult(this,requestCode,grantResults);
    }

    @NeedsPermission("android.permission.CAMERA")
    public void openScanner() {

        // Request code 1077 must match the check in onActivityResult; the same value is also
        // passed as an extra.
        Intent openCameraIntent = new Intent(getActivity(), ScannerQrActivity.class);
        openCameraIntent.putExtra("code", 1077);
        startActivityForResult(openCameraIntent, 1077);
    }

    @OnShowRationale("android.permission.CAMERA")
    public void showCameraRationale(final PermissionRequest callback) {
        // The dialog resumes the request through proceed or drops it through cancel; dismissing it
        // any other way calls neither.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        builder.setMessage
                ("Request camera")
                .setPositiveButton(R.string.text_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.proceed();

                    }
                })
                .setNegativeButton(R.string.text_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 1077 result goes on to the station check. Its return skips the
        // dismissal below, so the network callbacks close the loading that checkStationStatus
        // shows.
        if (requestCode == 1077) {
            if (resultCode == getActivity().RESULT_OK) {
                String code = data.getStringExtra("code");
                // Each space in the scanned text becomes the two characters "/r", so "AB 12" is
                // sent as "AB/r12"; that same string later becomes the machine id.
                checkStationStatus(code.replace(" ", "/r"));
                return;
            }
        }
        // Every other result, including a cancelled scan or another request code, closes loading
        // on the UI thread, but only when onAttach recorded an activity.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissLoading();
                }
            });
        }
    }

    /**
     * Records the chosen charger globally, passes it to the host as the machine code, then moves to the price page;
     * listener must already be set.
     */
    void selectCharger(String code){
        ChargerRecord.getPreferences().setMachineId(code);
        listener.setMachineCode(code);
        listener.setPage(ChargerPage.PRICE);
    }

    private void checkStationStatus(String code){
        // Loading is shown before the request, and each path in StationStatusCallback and
        // StatusResponseRunnable dismisses it. The code is kept in the callback so that a
        // successful check can pass it to selectCharger.
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(ChargerService.class).getCheckStationStatus(code).enqueue
                (new StationStatusCallback(ChargerHomeFragmentViewController.this, code));
    }

    public static Fragment newInstance() {
        // Takes no arguments; the listener and balance are filled in later from onAttach and the
        // user session.
        return new ChargerHomeFragmentViewController();
    }
}
