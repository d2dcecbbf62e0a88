/*
 * Displays one completed charging transaction and lets the user save or share a PNG snapshot of
 * the slip. onCreate binds the views, reads a parcelable history record from the launching intent
 * and copies its values into the slip. The save and share buttons go through a storage-permission
 * helper. The two permission-gated save methods then capture the slip area as a bitmap with the
 * button row hidden, put it on a white background, write it under Pictures/becharger with a
 * timestamp name and trigger a media scan. At the end, saveImage shows a toast, while
 * saveImageWithCallback passes the file on, and the share button uses that file to build a share
 * intent.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.fragment.model.ChargerHistoryModel;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import charger.topup.ui.ChargerHistoryStoragePermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Ties the two save methods and the rationale dialog below to WRITE_EXTERNAL_STORAGE through
 * PermissionsDispatcher's annotation processing.
 */
@RuntimePermissions
public class ChargerHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.textview_slip_type)
    public TextView textviewSlipType;
    @BindView(R.id.view_slip_sub_type)
    public TextView viewSlipSubType;
    @BindView(R.id.textview_slip_sub_type)
    public TextView textviewSlipSubType;
    @BindView(R.id.textview_date_time)
    public TextView textviewDateTime;
    @BindView(R.id.textview_amount)
    public TextView textviewAmount;
    @BindView(R.id.textview_fee)
    public TextView textviewFee;
    @BindView(R.id.textview_ref_id)
    public TextView textviewRefId;
    @BindView(R.id.textview_sum_amount)
    public TextView textviewSumAmount;
    @BindView(R.id.textview_campaign_discount)
    public TextView textviewCampaignDiscount;
    @BindView(R.id.textview_campaign_cashback)
    public TextView textviewCampaignCashback;
    @BindView(R.id.textview_order_id)
    public TextView textviewOrderId;
    @BindView(R.id.btn_share)
    public LinearLayout btnShare;
    @BindView(R.id.btn_save)
    public LinearLayout btnSave;
    @BindView(R.id.container_button)
    public LinearLayout containerButton;
    @BindView(R.id.view_capture)
    public RelativeLayout viewCapture;
    @BindView(R.id.container_note)
    public LinearLayout viewNote;
    @BindView(R.id.textview_note)
    public TextView textviewNote;
    @BindView(R.id.textview_status)
    public TextView textviewStatus;
    @BindView(R.id.ic_status)
    public AdjustableImageView icStatus;
    @BindView(R.id.view_campaign_cashback)
    public LinearLayout viewCampaignCashback;
    @BindView(R.id.view_campaign_discount)
    public LinearLayout viewCampaignDiscount;

    /**
     * Null until onCreate reads it from the intent; fillDetails dereferences it, so it must be set
     * before the slip is filled.
     */
    public ChargerHistoryModel history;

    /**
     * Receives the PNG file that saveImageWithCallback has just finished writing; the share button
     * uses it to build the outgoing intent.
     */
    public interface ImageSaveCallback {
        void onImageSaved(File imageFile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charger_history_detail);

        // Must run right after setContentView and before any @BindView field is touched, otherwise
        // the toolbar and slip views are still null.
        ButterKnife.bind(this);

        // The caller must put the record under the fully qualified class name of
        // ChargerHistoryModel; if the intent carries no extras, getExtras() returns null and this
        // line throws.
        history = getIntent().getExtras().getParcelable(ChargerHistoryModel.class.getName());

        toolbar.setNavigationIcon(R.drawable.ic_back_orange);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        fillDetails();
    }

    /**
     * The status icon, text and colour are fixed to the success state whatever the record holds,
     * and the same amount fills both the amount and the total rows. Fee, reference, discount,
     * cashback and note views keep whatever the layout gives them.
     */
    private void fillDetails() {
        icStatus.setImageResource(R.drawable.ic_success);
        textviewStatus.setText("คุณได้ทำรายการสำเร็จ");
        textviewStatus.setTextColor(0xFF218E29);

        viewSlipSubType.setText("ชาร์จไฟรถ");
        textviewSlipSubType.setText(history.getChargerId());
        textviewOrderId.setText(history.getMobile());
        textviewAmount.setText(history.getAmount());
        textviewSumAmount.setText(history.getAmount());
        textviewDateTime.setText(history.getDate());
    }

    @OnClick(R.id.btn_save)
    public void onClickSaveImage() {

        // Only this activity is passed to the helper; the system's answer to the permission
        // request comes back through onRequestPermissionsResult below.
        ChargerHistoryStoragePermission.requestStoragePermission(this);

    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {

        // Sharing first saves the snapshot, so a share also leaves a copy in the pictures folder;
        // nothing is shared when the file cannot be opened.
        ChargerHistoryStoragePermission.requestStoragePermissionWithCallback(this, new ImageSaveCallback() {

            @Override
            public void onImageSaved(File imageFile) {

                File file_image = new File(imageFile.getAbsolutePath());

                // The authority is the package name plus a fixed suffix and must match a
                // FileProvider declared with that authority whose paths cover the becharger
                // folder; otherwise getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ChargerHistoryDetailActivity.this, getApplicationContext().getPackageName() + ".my.package.name.provider", file_image);

                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_STREAM, uri);

                intent.setType("image/*");

                // Gives the app the user picks temporary read access to the content URI; without
                // it, the receiver cannot open the image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(intent, "Share image File"));
            }
        });

    }

    /*
     * Saves a snapshot of the slip and hands the written file to the callback.
     */
    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    public void saveImageWithCallback(ImageSaveCallback imageSaveCallback) {
        // The button row is hidden while the snapshot is drawn and made visible again on both the
        // failure return and the normal end.
        containerButton.setVisibility(View.GONE);
        viewCapture.setDrawingCacheEnabled(true);

        // With false, the bitmap takes the view's current laid-out size, so the slip must already
        // be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = captureView(viewCapture, false);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");

        long time = System.currentTimeMillis();

        // The name has the form yyyyMMdd_HHmmss.png, so two saves in the same second get the same
        // name, and the second write truncates and replaces the first file.
        String imageName = format.format(time) + ".png";

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/");

        // The mkdirs result is not checked; if the folder still does not exist, opening the stream
        // below fails and the null branch handles it.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/", imageName);

        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
        }
        // If the file could not be opened, nothing is written, and the scan and the callback are
        // skipped.
        if (fOut != null) {
            // The capture is ARGB_8888 and may contain transparent pixels; drawing it over white
            // makes those areas white in the PNG.
            Bitmap bitmap2 = withBackgroundColor(bitmap, Color.WHITE);

            // PNG is lossless, so Bitmap.compress ignores the quality value 80 for this format.
            bitmap2.compress(Bitmap.CompressFormat.PNG, 80, fOut);

            try {
                fOut.close();
            } catch (IOException e) {
            }
        } else {
            containerButton.setVisibility(View.VISIBLE);
            return;
        }

        // Runs after the stream is closed, so the scanner sees the complete file and gallery apps
        // can list it.
        scanMediaFile(this, file.getPath());

        containerButton.setVisibility(View.VISIBLE);

        // Called only when the file could be opened for writing.
        imageSaveCallback.onImageSaved(file);
    }

    /*
     * Saves a snapshot of the slip to the pictures folder.
     */
    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    public void saveImage() {
        // Follows the same capture, write and scan steps as saveImageWithCallback; it differs only
        // in ending with a success toast instead of a callback.
        containerButton.setVisibility(View.GONE);
        viewCapture.setDrawingCacheEnabled(true);

        Bitmap bitmap = captureView(viewCapture, false);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");

        long time = System.currentTimeMillis();

        String imageName = format.format(time) + ".png";

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/");

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/", imageName);

        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
        }
        if (fOut != null) {
            Bitmap bitmap2 = withBackgroundColor(bitmap, Color.WHITE);

            bitmap2.compress(Bitmap.CompressFormat.PNG, 80, fOut);

            try {
                fOut.close();
            } catch (IOException e) {
            }
        } else {
            containerButton.setVisibility(View.VISIBLE);
            return;
        }

        scanMediaFile(this, file.getPath());

        containerButton.setVisibility(View.VISIBLE);
        Toast.makeText(this, getResources().getString(R.string.text_alert_save_image_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // delegate the permission handling to the permission dispatcher
        ChargerHistoryStoragePermission.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public static void scanMediaFile(Context context, String filePath) {
        Intent myMediaScanIntent = new Intent();

        myMediaScanIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        File file = new File(filePath);

        Uri pngFileUri = Uri.fromFile(file);

        myMediaScanIntent.setData(pngFileUri);

        context.sendBroadcast(myMediaScanIntent);
    }

    /**
     * PermissionsDispatcher calls this when a rationale should be shown before asking again;
     * proceed() continues the request and cancel() drops it.
     */
    @OnShowRationale(WRITE_EXTERNAL_STORAGE)
    public void showStoragePermissionRationale(final PermissionRequest callback) {

        // Explain why the permission is needed; the dialog buttons continue or abort the request.
        new AlertDialog.Builder(this)
                .setMessage("Request write storage.")
                .setPositiveButton(R.string.text_allow, (dialog, which) -> callback.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, which) -> callback.cancel())
                .show();

    }

    /**
     * Has two modes. With useViewSize true, the view is measured without constraints and laid out
     * at the origin at that size, which suits views that are not yet laid out. With false, its
     * current width and height are used as they are. Layout happens before draw in both cases, so
     * the canvas gets the final bounds.
     */
    public static Bitmap captureView(View view, boolean useViewSize) {

        if (useViewSize) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        Bitmap bitmap =
                Bitmap.createBitmap(
                        useViewSize ? view.getMeasuredWidth() : view.getWidth(),
                        useViewSize ? view.getMeasuredHeight() : view.getHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        if (useViewSize) {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        view.draw(canvas);

        return bitmap;
    }

    /**
     * Returns a new bitmap of the same size and config and leaves the source untouched. For
     * example, a 100x50 capture becomes a 100x50 bitmap filled with bgColor and with the capture
     * drawn at (0,0).
     */
    public static Bitmap withBackgroundColor(Bitmap bmp, int bgColor) {
        // Create a new bitmap with the same specs as the passed in bmp
        Bitmap backgroundedBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        // Create a new canvas using the new bitmap
        Canvas canvas = new Canvas(backgroundedBitmap);

        // Draw a solid color to the canvas background
        canvas.drawColor(bgColor);

        // Draw the original bitmap on top of the background color
        canvas.drawBitmap(bmp, 0f, 0f, null);

        return backgroundedBitmap;
    }

}
