/*
 * Runs a full-screen camera scanner and returns the first non-empty decoded text to the caller.
 * The decoded text goes in the extra "code" and the barcode format in "format", with RESULT_OK.
 * The camera follows the lifecycle: onResume registers this activity as the result handler and
 * starts the camera, and onPause and onDestroy stop it. An empty result shows a dialog, and
 * confirming it calls onResume, which restarts scanning.
 */
package com.calmeria.boonterm.becharger.custom.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.custom.ui.ScanQrView;

import app.core.DialogUtils;

import com.google.zxing.Result;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerQrActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    public ZXingScannerView scannerView;
    public int requestCode;
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent() != null) {
            // The int extra "code" defaults to 0 when the launching intent lacks it, and the value
            // is kept in requestCode.
            requestCode = getIntent().getIntExtra("code", 0);
        }

        // The anonymous subclass replaces the library's default viewfinder overlay with
        // ScanQrView, which draws the mask, corner borders and laser.
        scannerView = new ZXingScannerView(this) {
            @Override
            public IViewFinder createViewFinderView(Context context) {
                return new ScanQrView(context);
            }
        };
        scannerView.setAspectTolerance(0.5f);
        setContentView(scannerView);                // Set the scanner view as the content view
    }

    @Override
    public void onDestroy() {
        scannerView.stopCamera();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        scannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void handleResult(Result rawResult) {

        // Only non-empty text is returned; setting the result before finish() is what delivers
        // both extras to the calling activity.
        if (!TextUtils.isEmpty(rawResult.getText())){
            Intent intent = new Intent();
            intent.putExtra("code", rawResult.getText());
            intent.putExtra("format", rawResult.getBarcodeFormat().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else {
            // The dialog message is a fixed string, and cancelling it does nothing further.
            DialogUtils.showSimpleImageDialog(this, getString(R.string.text_dialog_title), "คิวอาร์โค้ดไม่ถูกต้อง", new DialogUtils.DialogCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // Calling onResume directly re-registers this handler and starts the camera
                    // again, which lets the user scan another code.
                    ScannerQrActivity.this.onResume();
                }
            });
        }

    }
}
