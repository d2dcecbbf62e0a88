/*
 * Lets the user draw a signature, writes it to a JPEG in the public Pictures folder, uploads that
 * file, and returns both the server path and the local file URI to the caller as the activity
 * result. The save button runs onClickSaveSignature, which goes on only when the pad listener has
 * set signed. saveSignature then calls saveBitmapAsJpeg, which writes the file and enqueues the
 * upload, and afterwards broadcastMediaScan sets uriPath. The upload callback stores imgPath and
 * calls setResultAndFinish, which reads both fields, so the screen closes only after a successful
 * upload response.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.service.kyc.KycService;
import com.github.gcacace.signaturepad.views.SignaturePad;

import app.api.ServiceFactory;
import app.kyc.response.PathResponse;
import app.kyc.response.PathResult;
import app.core.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignatureActivity extends BaseActivity {

    public SignaturePad signaturePad;
    public Bitmap outputBitmap;
    /**
     * Set by the pad's onSigned and reset by onClear. Saving is refused while it is false, so an
     * untouched or cleared pad never reaches the file or upload code.
     */
    public boolean signed = false;
    /**
     * imgPath receives the server path from the upload response and uriPath receives the local
     * file URI string; both go back to the caller as result extras.
     */
    public String imgPath, uriPath;

    @OnClick(R.id.btn_save)
    public void onClickSaveSignature() {
        if (signed) {
            Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
            if (signatureBitmap != null) {
                // A true result means the file was written and the upload enqueued, not that the
                // upload succeeded; the activity stays open until the upload callback decides.
                if (saveSignature(signatureBitmap)) {
                    Toast.makeText(SignatureActivity.this, "บันทึกลายเซ็น", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignatureActivity.this, "ไม่สามารถบันทึกลายเซ็นได้", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SignatureActivity.this, "ไม่สามารถบันทึกลายเซ็นได้", Toast.LENGTH_SHORT).show();
                this.runOnUiThread(() -> {
                    DialogUtils.dismissLoading();
                });
            }
        } else {
            Toast.makeText(SignatureActivity.this, "ไม่สามารถบันทึกลายเซ็นได้", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.btn_clear)
    public void onClickClear() {
        signaturePad.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        signaturePad = findViewById(R.id.signaturePad);
        // Track whether the pad currently holds a signature
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onClear() {
                signed = false;
            }

            @Override
            public void onStartSigning() {

            }
        });
    }

    /**
     * The file is named Signature_<current millis>.jpg inside Pictures/SignaturePad. Any
     * IOException, including exceptions wrapped by saveBitmapAsJpeg, prints its stack trace and
     * returns false. The media scan runs only when the write returned normally.
     */
    public boolean saveSignature(Bitmap bitmap) {
        try {
            File path = getPictureDirectory("SignaturePad");
            File file = new File(path, String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapAsJpeg(bitmap, file);
            broadcastMediaScan(file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the signature onto a white ARGB_8888 canvas. If the longer side is over 900 pixels, it
     * scales down by that side's ratio. Example: 1200 x 600 gives ratio 1200/900 = 1.333, so the
     * output is 900 x 450. An 800 x 900 bitmap keeps its full size, because 900 is not greater
     * than 900.
     */
    public void saveBitmapAsJpeg(Bitmap bitmap, File file) throws IOException {
        int maxWidth = 900;
        outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        int size = (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight());

        // Scale down so that the longer side is at most maxWidth
        if (size > maxWidth) {
            double ratio = size / (double) maxWidth;
            if (ratio != 0) {
                // Both sides are divided by the same ratio and truncated to int, so the aspect
                // ratio holds to within a pixel.
                int scaleWidth = (int) (bitmap.getWidth() / ratio);
                int scaleHeight = (int) (bitmap.getHeight() / ratio);
                outputBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
            }
        }

        try {
            OutputStream stream = new FileOutputStream(file);
            // Writes the JPEG at quality 80. The bitmap is then recycled and the field cleared, so
            // outputBitmap must not be reused after a write.
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

            stream.flush();
            stream.close();

            outputBitmap.recycle();
            outputBitmap = null;

            // The upload is enqueued here, inside the write, before saveSignature calls
            // broadcastMediaScan to set uriPath.
            uploadSignature(file);
        } catch (Exception e) {
            // Any failure, including one while setting up the upload, is rethrown as IOException,
            // so saveSignature reports it as a failed save.
            throw new IOException(e);
        }
    }

    private void uploadSignature(File file) {
        if (file != null) {
            // This is a JVM-wide system property, so it stays set for the rest of the process, not
            // just for this request.
            System.setProperty("http.keepAlive", "false");
            KycService KycService = ServiceFactory.create(KycService.class);

            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
            // The whole file goes as one multipart part named "file", carrying the JPEG's own file
            // name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            Call<PathResponse> call = KycService.uploadImgSignature(body);
            call.enqueue(new Callback<PathResponse>() {
                @Override
                public void onResponse(Call<PathResponse> call, Response<PathResponse> response) {
                    PathResponse pathResponse = response.body();
                    // Retrofit returns a null body for non-2xx responses. So both HTTP errors and
                    // a payload with isSuccess false show the retry dialog, set no result and
                    // leave the screen open for another save.
                    if (pathResponse != null && pathResponse.isSuccess()) {
                        PathResult pathResult = pathResponse.getResult();
                        imgPath = pathResult.getPath();
                        setResultAndFinish();
                    } else {
                        Activity activity = SignatureActivity.this;
                        DialogUtils.showSimpleImageDialog(activity,
                                activity.getString(R.string.text_dialog_title),
                                "กรุณาลองใหม่อีกครั้ง",
                                null);
                    }
                }

                @Override
                public void onFailure(Call<PathResponse> call, Throwable t) {
                    // A network or conversion failure shows a confirm dialog instead; no result is
                    // set and the activity stays open.
                    Activity activity = SignatureActivity.this;
                    DialogUtils.showConfirmDialog(activity,
                            activity.getString(R.string.text_dialog_title),
                            "กรุณาลองใหม่อีกครั้ง",
                            null);
                }
            });
        }
    }

    private void broadcastMediaScan(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);

        uriPath = String.valueOf(contentUri);

        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    public File getPictureDirectory(String name) {
        // Resolves to Pictures/<name> on public external storage; mkdirs does nothing when the
        // directory already exists.
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.mkdirs();

        return file;
    }

    /**
     * Returns RESULT_OK with extras ImgPath (the server path) and UriPath (the local file URI),
     * then closes the screen. It is reached only from a successful upload response.
     */
    private void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("ImgPath", imgPath);
        intent.putExtra("UriPath", uriPath);
        setResult(RESULT_OK, intent);
        finish();
    }

}
