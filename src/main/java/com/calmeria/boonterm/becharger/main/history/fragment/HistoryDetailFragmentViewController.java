/*
 * Shows the detail slip for one wallet transaction and lets the user save or share the slip as a
 * PNG image. newInstance puts a Parcelable TransactionModel into the fragment arguments, onCreate
 * reads it back into transaction, and onActivityCreated copies its fields into the
 * ButterKnife-bound views, showing or hiding optional rows. The save and share buttons go through
 * StoragePermissionHelper. The two methods that need WRITE_EXTERNAL_STORAGE hide the buttons and
 * draw viewCapture into a bitmap. They put that bitmap on a white background, write it under the
 * public Pictures folder and broadcast a media scan. Share then passes a FileProvider URI for the
 * written file to a system chooser.
 */
package com.calmeria.boonterm.becharger.main.history.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.main.history.bean.HistoryModel;
import com.calmeria.boonterm.becharger.service.wallet.bean.TransactionModel;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import app.storage.StoragePermissionHelper;
import app.ui.fragment.ContentFragment;
import app.core.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class HistoryDetailFragmentViewController extends ContentFragment {


    @BindView(R.id.text_ref1)
    public TextView textRefMain1;
    @BindView(R.id.text_ref2)
    public TextView textRefMain2;
    @BindView(R.id.view_ref_3)
    public LinearLayout viewRef3;
    @BindView(R.id.textview_status)
    public TextView textviewStatus;
    @BindView(R.id.textview_order_id)
    public TextView textviewOrderId;

    @BindView(R.id.textview_ref3)
    public TextView textRef3;
    @BindView(R.id.textview_ref1)
    public TextView textRef1;
    @BindView(R.id.view_ref_logo)
    public LinearLayout viewRefLogo;
    @BindView(R.id.view_ref_logo2)
    public LinearLayout viewRefLogo2;
    @BindView(R.id.view_ref_logo3)
    public LinearLayout viewRefLogo3;
    @BindView(R.id.textview_ref2)
    public TextView textRef2;
    @BindView(R.id.textview_amount)
    public TextView textviewAmount;
    @BindView(R.id.textview_fee)
    public TextView textviewFee;
    @BindView(R.id.container_button)
    public LinearLayout containerButton;
    @BindView(R.id.textview_sum_amount)
    public TextView textviewSumAmount;
    @BindView(R.id.textview_date_time)
    public TextView textviewDateTime;
    @BindView(R.id.view_slip_sub_type)
    public TextView viewSlipSubType;
    @BindView(R.id.textview_slip_sub_type)
    public TextView textviewSlipSubType;

    @BindView(R.id.view_logo)
    public ImageView textLogo;
    @BindView(R.id.textview_slip_type)
    public TextView textviewSlipType;
    @BindView(R.id.container_note)
    public LinearLayout viewNote;
    @BindView(R.id.textview_note)
    public TextView textviewNote;

    @BindView(R.id.textview_campaign_discount)
    public TextView textviewCampaignDiscount;
    @BindView(R.id.view_campaign_discount)
    public LinearLayout viewCampaignDiscount;

    @BindView(R.id.textview_campaign_cashback)
    public TextView textviewCampaignCashback;
    @BindView(R.id.view_campaign_cashback)
    public LinearLayout viewCampaignCashback;

    @BindView(R.id.text_amount)
    public TextView textAmount;
    @BindView(R.id.ic_status)
    public AdjustableImageView icStatus;
    @BindView(R.id.textview_slip_name)
    public TextView textviewSlipName;
    @BindView(R.id.linear_name)
    public LinearLayout linearName;
    @BindView(R.id.view_capture)
    public RelativeLayout viewCapture;
    @BindView(R.id.image_mpay_logo)
    public AdjustableImageView imageMPayLogo;
    @BindView(R.id.image_bottom_logo)
    public AdjustableImageView imageBottomLogo;
    @BindView(R.id.btn_save)
    public LinearLayout btnSave;
    @BindView(R.id.btn_share)
    public LinearLayout btnShare;


    /**
     * Set in onCreate from the "data" argument and read by every field-filling step in
     * onActivityCreated, so it must not be replaced between those calls.
     */
    public TransactionModel transaction;

    public String label;

    /**
     * Labels from the history_type string array, indexed by transaction type value, or by 0 or 1
     * for transfers; rebuilt on each onActivityCreated.
     */
    public List<String> typeLabels;

    /**
     * Matched as case-insensitive substrings of the service code, not as whole codes, to decide
     * whether the biller reference rows and logo logic apply.
     */
    public String[] billerCodes = {"BILL-DINERS-CLUB", "BILL-AEON", "BILL-KIATNAKIN", "BILL-KTC",
            "BILL-SCB-CREDIT-CARD", "BILL-HOMEPRO", "BILL-DREAM-LOAN", "BILL-CITIBANK-CREDIT-CARD",
            "BILL-KBANK-CREDIT-CARD", "BILL-CITI-READY-CREDIT", "BILL-CITI-ADVANCE",
            "BILL-FIRST-CHOICE", "BILL-CENTRAL-CREDIT-CARD", "BILL-POWERBUY", "BILL-KRUNGSRI-GE-CARD",
            "BILL-TISCO", "BILL-QUICKCASH", "BILL-TESCO-PERSONAL-LOAN", "BILL-UOB",
            "BILL-TESCO-CREDIT-CARD", "BILL-GH-BANK"};


    /**
     * The "data" key written here is the key onCreate reads, so a fragment built any other way has
     * no arguments and fails in onCreate.
     */
    public static HistoryDetailFragmentViewController newInstance(TransactionModel transactionModel) {
        HistoryDetailFragmentViewController fragment = new HistoryDetailFragmentViewController();

        Bundle args = new Bundle();
        args.putParcelable("data", transactionModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matching is exact and case-sensitive, so "Transfer" or any unlisted string maps to UNKNOWN;
     * the result's getValue() is used as an index into typeLabels. A null type throws
     * NullPointerException, as switch on a null String always does.
     */
    private HistoryModel.TransactionType parseTransactionType(String type) {
        switch (type) {
            case "transfer":
                return HistoryModel.TransactionType.TRANSFER;
            case "billpay":
                return HistoryModel.TransactionType.BILL;
            case "buyitem":
                return HistoryModel.TransactionType.TOPUP;
            case "withdraw":
                return HistoryModel.TransactionType.WITHDRAW;
            case "topup":
                return HistoryModel.TransactionType.DEPOSIT;
            case "vending":
                return HistoryModel.TransactionType.VENDING;
            case "refund":
                return HistoryModel.TransactionType.REFUND;
            case "cashback":
                return HistoryModel.TransactionType.CASHBACK;
            case "charger":
                return HistoryModel.TransactionType.CHARGER;
            default:
                return HistoryModel.TransactionType.UNKNOWN;
        }
    }


    /**
     * Hides the buttons, captures viewCapture, writes the PNG under Pictures/becharger, restores
     * the buttons and, only if the file could be opened, scans it and shows a success toast.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void saveCaptureToPictures() {

        // Hidden before drawing so the buttons don't appear in the image; INVISIBLE keeps the
        // bottom logo's space in the layout while leaving it out of the picture.
        containerButton.setVisibility(View.GONE);
        imageBottomLogo.setVisibility(View.INVISIBLE);

        viewCapture.setDrawingCacheEnabled(true);
        Bitmap bitmapCapture = captureView(viewCapture, false);
        // Names have one-second resolution, so two saves within the same second target the same
        // file, and FileOutputStream truncates and overwrites the earlier one.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(System.currentTimeMillis());
        File directoryPhoto = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/");
        // The mkdirs result is not checked; if the folder can't be created, opening the stream
        // below throws FileNotFoundException, fos stays null and the method ends after restoring
        // the buttons.
        if (!directoryPhoto.exists())
            directoryPhoto.mkdirs();
        File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/becharger/", fileName + ".png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
        } catch (FileNotFoundException e) {
        }
        if (fos != null) {
            // Captured areas with no background are transparent, so the capture is drawn over
            // solid white to keep the saved slip readable in viewers with dark backgrounds.
            Bitmap bitmapTint = tintBitmap(bitmapCapture, Color.WHITE);
            bitmapTint.compress(Bitmap.CompressFormat.PNG, 80, fos);

            try {
                fos.close();
            } catch (IOException e) {
            }
        }
        // The restore comes before the early return, so the buttons reappear even when the file
        // could not be written.
        containerButton.setVisibility(View.VISIBLE);
        imageBottomLogo.setVisibility(View.INVISIBLE);
        if (fos == null)
            return;
        // The scan runs only after the stream is closed, so the gallery indexes the finished file.
        scanMediaFile(getContext(), photoFile.getPath());

        Toast.makeText(getContext(), getContext().getResources().getString(R.string.text_alert_save_image_success), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        // Binding here fills every @BindView field; onActivityCreated reads those fields, so this
        // must have run first.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Arguments persist across recreation, so the model comes back here even though
        // onSaveInstanceState stores nothing.
        transaction = getArguments().getParcelable("data");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.btn_save)
    public void onClickSaveImage() {


        // The helper receives this fragment; its result arrives through onRequestPermissionsResult
        // below.
        StoragePermissionHelper.requestStoragePermission(this);
    }

    @OnClick(R.id.btn_share)
    public void onClickShare() {
        // The callback receives the file written by saveCaptureWithCallback and turns it into a
        // share intent.
        StoragePermissionHelper.requestStoragePermissionWithCallback(this, new FileSavedCallback() {
            @Override
            public void onFileSaved(File photo) {
                File photoFile = new File(photo.getAbsolutePath());

                // The authority must equal the one declared for the FileProvider in the manifest,
                // and the file must sit under one of that provider's configured paths, or
                // getUriForFile throws IllegalArgumentException.
                Uri uriToImage = FileProvider.getUriForFile(getContext(), getActivity().getApplicationContext().getPackageName() + ".my.package.name.provider", photoFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                shareIntent.setType("image/*");
                // Lets the app picked in the chooser read the content URI without holding storage
                // permission itself.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(Intent.createChooser(shareIntent, "Share image File"));
            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        initViews();

        // The label list must exist before the slip type line below indexes it.
        Resources resources = getContext().getResources();
        typeLabels = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.history_type)));


        // Only "successful" and "failed" change the icon and text; any other status keeps the
        // layout's defaults. Colours are opaque ARGB values.
        if (transaction.getStatus().equals("successful")) {
            icStatus.setImageResource(R.drawable.ic_success);
            textviewStatus.setText("คุณได้ทำรายการสำเร็จ");
            textviewStatus.setTextColor(0xFF218E29);
        } else if (transaction.getStatus().equals("failed")) {
            icStatus.setImageResource(R.drawable.ic_cancel);
            textviewStatus.setText("รายการไม่สำเร็จ");
            textviewStatus.setTextColor(0xFFFF1900);
        }
        textviewOrderId.setText(transaction.getTransactionRefId());

        // An empty or null amount or fee string shows "0.00"; the campaign block below may replace
        // both.
        textviewAmount.setText(TextUtils.isEmpty(transaction.getTransactionAmountStr())?"0.00":transaction.getTransactionAmountStr());
        textviewFee.setText(TextUtils.isEmpty(transaction.getTransactionFeeStr())?"0.00":transaction.getTransactionFeeStr());
        // Every minus sign is removed so the total always reads positive, e.g. "-150.00" shows as
        // "150.00"; the slip type line still reads the original sign.
        textviewSumAmount.setText(transaction.getAmountStr().replace("-", ""));
        textviewDateTime.setText(transaction.getTransactionEndDate());

        // Null or empty service names and remarks become "", so no "null" text appears.
        viewSlipSubType.setText(String.format("%s", TextUtils.isEmpty(transaction.getServiceName()) ? "" : transaction.getServiceName()));
        textviewSlipSubType.setText(!TextUtils.isEmpty(transaction.getTransactionRemark()) ? "" + transaction.getTransactionRemark() : "");

        // The recipient wins over the sender when both exist; if both are null the name row keeps
        // its layout visibility.
        if (transaction.getTransferToMember() != null) {
            linearName.setVisibility(View.VISIBLE);
            textviewSlipName.setText(transaction.getTransferToMember());
        } else if (transaction.getTransferFromMember() != null) {
            linearName.setVisibility(View.VISIBLE);
            textviewSlipName.setText(transaction.getTransferFromMember());
        }

        // transfers pick the outgoing (0) or incoming (1) label by the sign of the total
        textviewSlipType.setText(typeLabels.get(parseTransactionType(transaction.getType()) == HistoryModel.TransactionType.TRANSFER ? (transaction.getAmountStr().contains("-") ? 0 : 1) : parseTransactionType(transaction.getType()).getValue()));
        // The note row is hidden explicitly when the note is empty, not left at its default.
        if (!TextUtils.isEmpty(transaction.getNote())) {
            viewNote.setVisibility(View.VISIBLE);
            textviewNote.setText(transaction.getNote());
        } else {
            viewNote.setVisibility(View.GONE);
        }

        // Short-circuit order matters: each later check would throw if an earlier value were null.
        // A missing or empty campaign list hides both campaign rows.
        if (transaction.getCampaign() == null || transaction.getCampaign().getCampaignList() == null || transaction.getCampaign().getCampaignList().size() == 0) {
            viewCampaignDiscount.setVisibility(View.GONE);
            viewCampaignCashback.setVisibility(View.GONE);
        } else {

            // A price of 0 means the base amount set above is kept; otherwise the campaign price
            // replaces it.
            if (transaction.getCampaign().getPrice() != 0) {
                textviewAmount.setText(AppUtils.formatPrice(transaction.getCampaign().getPrice()));

            }

            // With a campaign present the fee always comes from the campaign, falling back to
            // "0.00" even when the base fee had a value.
            textviewFee.setText(!TextUtils.isEmpty(transaction.getCampaign().getFeeStr()) ? transaction.getCampaign().getFeeStr() : "0.00");

            // Both messages come from the same list; each row is shown only when its message is
            // non-empty, so a campaign can show discount, cashback, both or neither.
            String discounts = AppUtils.buildDiscountMessage(transaction.getCampaign().getCampaignList());
            String feeCashback = AppUtils.buildFeeCashbackMessage(transaction.getCampaign().getCampaignList());
            if (!TextUtils.isEmpty(discounts)) {

                textviewCampaignDiscount.setText(discounts);
                viewCampaignDiscount.setVisibility(View.VISIBLE);
            } else {
                viewCampaignDiscount.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(feeCashback)) {

                textviewCampaignCashback.setText(feeCashback);
                viewCampaignCashback.setVisibility(View.VISIBLE);
            } else {
                viewCampaignCashback.setVisibility(View.GONE);
            }

        }

        // Each reference row is shown only for a non-empty value and is never hidden here, so its
        // layout default stays when the value is missing.
        if (transaction.getBillReference1() != null && !transaction.getBillReference1().isEmpty()) {
            textRef1.setText(transaction.getBillReference1());
            viewRefLogo.setVisibility(View.VISIBLE);
        }

        if (transaction.getBillReference2() != null && !transaction.getBillReference2().isEmpty()) {
            viewRefLogo2.setVisibility(View.VISIBLE);
            textRef2.setText(transaction.getBillReference2());
        }
        if (transaction.getBillReference3() != null && !transaction.getBillReference3().isEmpty()) {
            viewRef3.setVisibility(View.VISIBLE);
            textRef3.setText(transaction.getBillReference3());
        }

        if (!TextUtils.isEmpty(transaction.getServiceCode())) {
            //check bill services
            if (containsAnyIgnoreCase(transaction.getServiceCode(), billerCodes)) {
                imageMPayLogo.setVisibility(View.GONE);
                // Each entry is checked against all three keys case-insensitively; a later entry
                // with the same key overwrites the label and value set by an earlier one or by the
                // reference rows above. Example: a list holding ref1, RefX and BillerLogo sets row
                // one and shows the logo, and RefX matches nothing.
                for (int i = 0; i < transaction.getDisplayDetails().size(); i++) {
                    if (transaction.getDisplayDetails().get(i).getKey().equalsIgnoreCase("Ref1")) {
                        textRefMain1.setText(transaction.getDisplayDetails().get(i).getLabel());
                        textRef1.setText(transaction.getDisplayDetails().get(i).getValue());
                        viewRefLogo.setVisibility(View.VISIBLE);
                    }
                    if (transaction.getDisplayDetails().get(i).getKey().equalsIgnoreCase("Ref2")) {
                        textRefMain2.setText(transaction.getDisplayDetails().get(i).getLabel());
                        textRef2.setText(transaction.getDisplayDetails().get(i).getValue());
                        viewRefLogo2.setVisibility(View.VISIBLE);
                    }
                    // The logo was hidden before the loop, so it ends visible only when at least
                    // one BillerLogo entry exists.
                    if (transaction.getDisplayDetails().get(i).getKey().equalsIgnoreCase("BillerLogo")) {
                        imageMPayLogo.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Every path that is not a matching biller leaves the logo hidden.
                imageMPayLogo.setVisibility(View.GONE);
            }
        } else {
            imageMPayLogo.setVisibility(View.GONE);

        }


    }

    private void initViews() {

    }

    private void initListeners() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.new_fragment_wallet_history_detail, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes taps that land on it, so they are not handled by views lying
        // behind this fragment.
        view.setClickable(true);

        return view;

    }

    /**
     * Both sides are lowercased and compared as substrings, e.g. "bill-ktc-01" contains "bill-ktc"
     * and returns true on the first match; an empty array returns false. A null value would throw,
     * so the caller checks for empty first.
     */
    private boolean containsAnyIgnoreCase(String value, String[] letters) {
        for (String letter : letters) {
            if (value.toLowerCase().contains(letter.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same capture-and-write steps as saveCaptureToPictures, with two differences. It writes under
     * the beWallet folder, and the bottom logo is visible during the capture. The callback is
     * invoked last, after the buttons are restored, with the file that was targeted, and only
     * when that file could be opened.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void saveCaptureWithCallback(FileSavedCallback callback) {
        containerButton.setVisibility(View.GONE);
        // Unlike saveCaptureToPictures, the bottom logo is shown here and so is part of the shared
        // image.
        imageBottomLogo.setVisibility(View.VISIBLE);
        viewCapture.setDrawingCacheEnabled(true);
        Bitmap bitmapCapture = captureView(viewCapture, false);
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(System.currentTimeMillis());
        // Same one-second naming as the save path, so two shares within one second overwrite the
        // same file.
        File directoryPhoto = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/");
        if (!directoryPhoto.exists())
            directoryPhoto.mkdirs();
        File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/beWallet/", fileName + ".png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
        } catch (FileNotFoundException e) {
        }
        if (fos != null) {
            Bitmap bitmapTint = tintBitmap(bitmapCapture, Color.WHITE);
            bitmapTint.compress(Bitmap.CompressFormat.PNG, 80, fos);

            try {
                fos.close();
            } catch (IOException e) {
            }
        }
        containerButton.setVisibility(View.VISIBLE);
        imageBottomLogo.setVisibility(View.INVISIBLE);
        if (fos == null)
            return;
        scanMediaFile(getContext(), photoFile.getPath());
        callback.onFileSaved(photoFile);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void showStoragePermissionRationale(final PermissionRequest callback) {
        // The rationale dialog asks before the system prompt: proceed re-issues the permission
        // request, cancel drops it without calling the guarded method.
        new AlertDialog.Builder(getActivity())
                .setMessage("Request write storage.")
                .setPositiveButton(R.string.text_allow, (dialog, which)
                        -> {
                    callback.proceed();
                })
                .setNegativeButton(R.string.text_deny, (dialog, which)
                        -> {
                    callback.cancel();
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the request code and grant results to the helper, which started the request;
        // without this call the outcome of the system prompt would not reach it.
        StoragePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);

    }

    /**
     * Receives the file the capture was saved to.
     */
    public interface FileSavedCallback {
        void onFileSaved(File file);
    }

    /**
     * With measure false the view must already be laid out with nonzero size, since
     * Bitmap.createBitmap throws on a width or height of 0. With measure true, UNSPECIFIED specs
     * let the view pick its natural size, and it is then laid out at the origin before drawing.
     */
    public static Bitmap captureView(View view, boolean measure) {
        if (measure)
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = Bitmap.createBitmap(measure ? view.getMeasuredWidth() : view.getWidth(),
                measure ? view.getMeasuredHeight() : view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (measure)
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // draw paints the view and its children into the bitmap through the canvas, without
        // placing them on screen.
        view.draw(canvas);
        return bitmap;
    }


    /**
     * The result has the source's size and config. Pixels the source leaves transparent take the
     * fill colour, and opaque pixels cover it, e.g. a fully transparent corner becomes white.
     */
    public static Bitmap tintBitmap(Bitmap src, int color) {
        Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(color);
        canvas.drawBitmap(src, 0, 0, null);
        return dest;
    }

    public static void scanMediaFile(Context context, String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }
}
