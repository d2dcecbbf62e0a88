/*
 * Shows a PromptPay QR code for a wallet payment and lets the user save it as an image. onCreate
 * stores the PaymentRequest2 extra in the static transactionParams and requests the QR from
 * ChargerService. It draws the returned Base64 image into imgQr, falling back to a placeholder.
 * The save button goes through PromptPayStoragePermission toward saveQrToPictures, which renders
 * the capture area to a white-backed PNG and registers it with the media scanner. onResume takes
 * the ChargerScreen from the static opener reference, and the dialog helpers use it to reset or
 * resume the charger before opening the history slip.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.history.bean.GeneratorQrResponse;
import app.account.profile.PaymentRequest2;
import app.charging.client.common.charger.event.HistoryUpdateEvent;
import charger.topup.ui.ChargerPage;
import charger.topup.ui.ChargerScreen;
import charger.topup.ui.PromptPayStoragePermission;
import charger.status.ChargerStatus;
import session.menu.UserSession;
import app.core.DialogUtils;

import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class PromtpayActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and overwritten by each onCreate; requestQrCode
     * reads it.
     */
    public static PaymentRequest2 transactionParams;

    @BindView(R.id.img_qr)
    public ImageView imgQr;

    @BindView(R.id.btn_save)
    public Button btnSave;

    @BindView(R.id.view_capture)
    public RelativeLayout viewCapture;

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.textviewTitle)
    public TextView textviewTitle;

    public rx.subscriptions.CompositeSubscription subscription;
    public ChargerScreen chargerSession;
    /** The charger screen that opened this one (set by its payment channel page before starting it). */
    public static java.lang.ref.WeakReference<ChargerScreen> opener = new java.lang.ref.WeakReference<>(null);

    public Handler uiHandler = new Handler();
    public Runnable pendingRunnable;

    public boolean paused = false;

    public int pollIntervalMs = 10000;

    /**
     * Returns the shared charger screen to idle: disabled, no machine code, message or amount,
     * scan status, home page. chargerSession must already have been taken from opener in onResume.
     */
    private void resetChargerState() {

        this.chargerSession.setEnabled(false);
        this.chargerSession.setMachineCode("");
        this.chargerSession.setMessage("");
        this.chargerSession.setAmount(0.0);
        this.chargerSession.setConfig(ChargerStatus.SCAN);
        this.chargerSession.setPage(ChargerPage.HOME);

    }

    public static void resetChargerSession(PromtpayActivity promtpayActivity) {
        promtpayActivity.resetChargerState();
    }
    public static ChargerScreen getCharger(PromtpayActivity promtpayActivity) { return promtpayActivity.chargerSession; }

    /**
     * onCancel disables the charger, refreshes user data and replaces this screen with the history
     * slip. onConfirm puts the charger back on the PIN page in scan status, re-enables it and
     * stays here.
     */
    private void showStopChargeDialog(String sessionStopped) {

        DialogUtils.showTwoButtonDialog(PromtpayActivity.this, sessionStopped,
                getString(R.string.text_charger_detail_continue_charge),
                getString(R.string.text_charger_detail_stop_charge),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {
                        // stop charging
                        getCharger(PromtpayActivity.this).setEnabled(false);

                        // go to success page
                        UserSession.getInstance().fetchUserData(PromtpayActivity.this);
                        Intent intent = new Intent(PromtpayActivity.this, NewHistoryDetailActivity.class);
                        intent.putExtra("slip", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        // continue charge power
                        getCharger(PromtpayActivity.this).setPage(ChargerPage.PIN);
                        getCharger(PromtpayActivity.this).setConfig(ChargerStatus.SCAN);
                        getCharger(PromtpayActivity.this).setEnabled(true);
                    }
                });

    }

    /**
     * Only confirm acts: it sets scan status, refreshes user data and replaces this screen with
     * the history slip, passing slip=true.
     */
    private void showCompleteDialog(String sessionCompleted) {

        DialogUtils.showSimpleImageDialog(PromtpayActivity.this, "", sessionCompleted, new DialogUtils.DialogCallback() {
            @Override
            public void onCancel() {
                
            }

            @Override
            public void onConfirm() {
                getCharger(PromtpayActivity.this).setConfig(ChargerStatus.SCAN);
                UserSession.getInstance().fetchUserData(PromtpayActivity.this);
                Intent intent = new Intent(PromtpayActivity.this, NewHistoryDetailActivity.class);
                intent.putExtra("slip", true);
                startActivity(intent);
                finish();
            }
        });

    }

    // show info dialog
    private void showInfoDialog(String sessionInfo) {

        // Same flow as showCompleteDialog; only the message differs.
        DialogUtils.showSimpleImageDialog(PromtpayActivity.this, "", sessionInfo, new DialogUtils.DialogCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                getCharger(PromtpayActivity.this).setConfig(ChargerStatus.SCAN);
                UserSession.getInstance().fetchUserData(PromtpayActivity.this);
                Intent intent = new Intent(PromtpayActivity.this, NewHistoryDetailActivity.class);
                intent.putExtra("slip", true);
                startActivity(intent);
                finish();
            }
        });

    }

    // show confirm stop
    private void showConfirmStopDialog(String confirmStop) {

        // Unlike showStopChargeDialog, stopping here leaves the enabled flag untouched and also
        // posts HistoryUpdateEvent. Continuing resets the charger to the home page rather than the
        // PIN page.
        DialogUtils.showTwoButtonDialog(PromtpayActivity.this, confirmStop,
                getString(R.string.text_charger_detail_continue_charge),
                getString(R.string.text_charger_detail_stop_charge),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancel() {
                        getCharger(PromtpayActivity.this).setConfig(ChargerStatus.SCAN);

                        // go to success page
                        UserSession.getInstance().fetchUserData(PromtpayActivity.this);
                        Intent intent = new Intent(PromtpayActivity.this, NewHistoryDetailActivity.class);
                        intent.putExtra("slip", true);
                        startActivity(intent);
                        app.bus.RxBus.getInstance().post(new HistoryUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        resetChargerSession(PromtpayActivity.this);
                    }
                });

    }

    /**
     * The loading dialog is dismissed on both the response and the failure path. transactionParams
     * must be set first, which onCreate does just before calling this.
     */
    private void requestQrCode() {

        DialogUtils.showLoading(PromtpayActivity.this);
        ChargerService service = ServiceFactory.create(ChargerService.class);
        Call<GeneratorQrResponse> call = service.generateQrPromptpay(transactionParams);
        call.enqueue(new Callback<GeneratorQrResponse>() {
            @Override
            public void onResponse(Call<GeneratorQrResponse> call, Response<GeneratorQrResponse> response) {
                DialogUtils.dismissLoading();

                GeneratorQrResponse responseBody = response.body();
                Integer errorImageResId = R.drawable.ic_qr_text;

                if (responseBody != null) {

                    if (responseBody.getResult() != null) {
                        // The result field holds a Base64 image, and flag 0 is Base64.DEFAULT.
                        // Glide decodes the bytes and shows ic_qr_text if they are not a valid
                        // image.
                        byte[] bytes = Base64.decode(responseBody.getResult(), 0);
                        com.bumptech.glide.Glide.with(PromtpayActivity.this)
                                .load(bytes)
                                .dontAnimate()
                                .error(R.drawable.ic_qr_text)
                                .into(imgQr);
                    } else {

                        // A body with no result shows the placeholder without being reported as an
                        // error.
                        com.bumptech.glide.Glide.with(PromtpayActivity.this)
                                .load(errorImageResId)
                                .error(R.drawable.ic_qr_text)
                                .into(imgQr);

                    }

                } else {

                    // A null body means an unsuccessful or empty response, so the placeholder is
                    // shown and the error body is passed to ResponseErrorHandler.
                    com.bumptech.glide.Glide.with(PromtpayActivity.this)
                            .load(errorImageResId)
                            .error(R.drawable.ic_qr_text)
                            .into(imgQr);
                    ResponseErrorHandler.handleErrorResponse(PromtpayActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<GeneratorQrResponse> call, Throwable t) {
                DialogUtils.dismissLoading();
                // On network or conversion failure imgQr is left as it was.
                ResponseErrorHandler.showConnectionError(PromtpayActivity.this, t.getMessage());
            }

        });

    }

    @OnClick(R.id.btn_save)
    public void onClickSaveImage () {
        // Saving goes through PromptPayStoragePermission instead of calling saveQrToPictures
        // directly. Together with onRequestPermissionsResult below, it handles the
        // WRITE_EXTERNAL_STORAGE request for the @NeedsPermission methods.
        PromptPayStoragePermission.requestStoragePermission(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promtpay);

        ButterKnife.bind(this);

        // Overwrites the static transactionParams before requestQrCode reads it.
        transactionParams = (PaymentRequest2) getIntent().getSerializableExtra("TransactionParamModel");
        requestQrCode();

        textviewTitle.setText("ชำระเงินผ่าน QR Promptpay");

        // back
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PromptPayStoragePermission.onRequestPermissionsResult(PromtpayActivity.this, requestCode, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // opener is set by the previous screen, and get() returns null once that screen is
            // collected, so chargerSession can be null here.
            this.chargerSession = (ChargerScreen) opener.get();

        } catch (ClassCastException cce) { }

    }

    @permissions.dispatcher.NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void saveQrToPictures() {

        viewCapture.setDrawingCacheEnabled(true);
        // With measure false the view's current laid-out size is used, so viewCapture must already
        // have a non-zero width and height, or createBitmap throws.
        Bitmap bm = captureView(viewCapture, false);

        // Files are named by local time to the second, so two saves in the same second share a
        // name and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Long.valueOf(System.currentTimeMillis()));

        // The mkdirs result is not checked; a failure shows up as a FileNotFoundException below,
        // after which the method returns without a toast.
        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/", timeStamp + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
        }

        if (fos != null) {
            // The white fill replaces transparent areas, since PNG keeps alpha. The quality value
            // 80 is ignored because PNG is lossless.
            withBackground(bm, Color.WHITE).compress(Bitmap.CompressFormat.PNG, 80, fos);

            try {
                fos.close();
            } catch (IOException e) {
            }
        } else {
            return;
        }

        // Asks the media scanner to index the new file so it appears in gallery apps.
        scanMediaFile(PromtpayActivity.this, file.getPath());

        Toast toast = Toast.makeText(this, getResources().getString(R.string.text_alert_save_image_success), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same steps as saveQrToPictures, but writes under beWallet and reports the file to callback
     * instead of showing a toast. The callback is not called when the file cannot be opened.
     */
    @permissions.dispatcher.NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void saveQrToWallet(FileSavedCallback callback) {

        viewCapture.setDrawingCacheEnabled(true);
        Bitmap bm = captureView(viewCapture, false);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Long.valueOf(System.currentTimeMillis()));

        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/", timeStamp + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
        }

        if (fos != null) {
            withBackground(bm, Color.WHITE).compress(Bitmap.CompressFormat.PNG, 80, fos);

            try {
                fos.close();
            } catch (IOException e) {
            }
        } else {
            return;
        }

        scanMediaFile(PromtpayActivity.this, file.getPath());
        callback.onSaved(file);

    }

    public static void scanMediaFile(Context context, String path) {
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        i.setData(contentUri);
        context.sendBroadcast(i);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showPermissionRationale(final PermissionRequest request) {
        // Allow continues the pending permission request and Deny abandons it.
        new AlertDialog.Builder(this)
                .setMessage("Request write storage.")
                .setPositiveButton(R.string.text_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * With measure true, the view is measured and laid out at the origin so a view without a size
     * can still be drawn. With false, its existing width and height are used as they are.
     */
    public static Bitmap captureView(View target, boolean measure) {

        if(measure)
            target.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));

        Bitmap returnedBitmap = Bitmap.createBitmap(measure ? target.getMeasuredWidth() : target.getWidth(), measure ? target.getMeasuredHeight() : target.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(returnedBitmap);
        if(measure)
            target.layout(0, 0, target.getMeasuredWidth(), target.getMeasuredHeight());
        target.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Returns a new bitmap of the same size and config, filled with color and with the original
     * drawn at 0,0 on top. Semi-transparent pixels therefore blend over the color, and the
     * original bitmap is left unchanged.
     */
    public static Bitmap withBackground(Bitmap originalBitmap, int color) {
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());

        Canvas c = new Canvas(result);
        c.drawColor(color);
        c.drawBitmap(originalBitmap, 0, 0, null);

        return result;
    }

    /**
     * Receives the written PNG after the media-scan broadcast has been sent.
     */
    public interface FileSavedCallback{
        void onSaved(File file);
    }

}
