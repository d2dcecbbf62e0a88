/*
 * Shows the signed-in user's KYC profile and lets the user replace the profile picture. onCreate
 * styles the window and calls fetchProfile, whose callback goes through updateProfileView into
 * bindProfileData, which fills the text views from the KYC model and from the UserSession user.
 * Tapping the picture checks the camera and storage permissions and opens the picker. The chosen
 * image comes back through onActivityResult, is decoded, scaled to at most 1024 pixels on its
 * longest side, saved as JPEG and passed to uploadAvatar. A successful upload leads to
 * refreshAvatar, which updates the session user and shows the local file; the bitmap and imageUri
 * fields carry the image between these steps.
 */
package com.calmeria.boonterm.becharger.main.setting.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.imagepicker.ImagePickerActivity;
import com.calmeria.boonterm.becharger.service.kyc.KycService;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import com.bumptech.glide.Glide;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.kyc.model.AddressItem;
import app.kyc.model.StatusResponse;
import app.kyc.model.UserKycModel;
import app.kyc.model.UserProfile;
import app.kyc.model.UserProfileResponse;
import app.core.DateUtils;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.locale.news.FilePathUtil;
import session.menu.UserSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code for the app-details settings screen; onActivityResult also treats a RESULT_OK
     * result with this code as carrying an image in the pathUri and fileName extras.
     */
    public static final int REQUEST_APP_SETTINGS = 101;

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.textName)
    public TextView textName;

    @BindView(R.id.textAddress)
    public TextView textAddress;

    @BindView(R.id.textSubPro)
    public TextView textSubPro;

    @BindView(R.id.textDis)
    public TextView textDis;

    @BindView(R.id.textPro)
    public TextView textPro;

    @BindView(R.id.textPostCode)
    public TextView textPostCode;

    @BindView(R.id.textJob)
    public TextView textJob;

    @BindView(R.id.textIdCard)
    public TextView textIdCard;

    @BindView(R.id.textBirth)
    public TextView textBirth;

    @BindView(R.id.textEmail)
    public TextView textEmail;

    @BindView(R.id.textGender)
    public TextView textGender;

    @BindView(R.id.viewImgProfile)
    public RelativeLayout viewImgProfile;

    @BindView(R.id.imgProfile)
    public CircularImageView imgProfile;

    /**
     * Gender labels from R.array.gender; bindProfileData uses index 0 for a male gender and index
     * 1 for any other non-empty value, so the array needs at least two entries.
     */
    public ArrayList<String> genderOptions;
    /**
     * Signed-in user, taken from UserSession in bindProfileData; loadProfileImage reads its file
     * URL, so it must be set before that call.
     */
    public UserProfile userProfile;
    /**
     * Image being prepared for upload; it is recycled and set to null once written, so it only
     * holds a bitmap while an image is being processed.
     */
    public Bitmap bitmap;
    /**
     * URI of the last picked image, read by processCapturedImage for both the file path and the
     * EXIF orientation.
     */
    public Uri imageUri;
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Dark status bar icons, so they stay visible on the white status bar set above.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // FLAG_SECURE keeps this screen, which shows the ID number and birth date, out of
        // screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must come after ButterKnife.bind, because the response callback writes into the bound
        // views.
        fetchProfile();
    }

    @OnClick(R.id.imgProfile)
    public void onProfileImageClick() {

        // Both permissions are asked for together and the picker opens only when every one is
        // granted. A permanently denied permission cannot be asked for again, so the dialog sends
        // the user to the app settings instead; a plain denial shows nothing.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openImagePicker();
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionRationale();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without an in-app rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .check();

    }

    private void showPermissionRationale() {
        // Cancel only closes the dialog; the positive button closes it and then opens the app
        // settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });

        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void openAppSettings() {
        // The package URI points at this app's own details page; its result comes back to
        // onActivityResult under REQUEST_APP_SETTINGS.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    /**
     * Shows the picker's source options; choosing the gallery starts openGallery.
     */
    private void openImagePicker() {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onGallerySelected() {
                openGallery();
            }

            @Override
            public void onCameraSelected() {
            }
        });
    }

    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        gallery.setType("image/*");
        // Wrapped in a chooser so the user picks the gallery app; the result, with code 100, falls
        // into the general branch of onActivityResult.
        startActivityForResult(Intent.createChooser(gallery, "Select File"), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A settings-code result is read as an image that is already prepared: the URI and name
        // come from extras, and a missing URI skips processing. Any exception here is printed and
        // the image is dropped.
        if (requestCode == REQUEST_APP_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    imageUri = data.getParcelableExtra("pathUri");
                    fileName = data.getStringExtra("fileName");

                    if (imageUri != null) {
                        processSelectedImage(imageUri);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // Any other request code with RESULT_OK and non-null data, including the gallery's
            // code 100, takes the picked URI from data.getData().
            imageUri = data.getData();
            // Asks the media scanner to index the URI; the completion callback is empty and
            // processing goes on without waiting for it.
            MediaScannerConnection.scanFile(this, new String[]{imageUri.toString()}, null, (path, uri) -> {
            });

            processCapturedImage();
        }
    }

    /**
     * Decodes the picked image, applies its EXIF rotation, downsizes it, writes it to
     * Pictures/<app name>/temp.jpg and uploads that file. An image that cannot be decoded shows
     * the error dialog; a folder that cannot be created, or a failure while writing, ends the
     * method with no message.
     */
    private void processCapturedImage() {
        // BitmapFactory.decodeFile needs a file path, so FilePathUtil resolves one from the
        // content URI; a path that cannot be read gives a null bitmap and the error branch.
        String path = FilePathUtil.getPath(this, Uri.parse(imageUri.toString()));
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int size1024 = 1024;
            // rotateImage can return null on OutOfMemoryError; the unrotated bitmap is then kept.
            Bitmap rotated = rotateImage(bitmap, imageUri);
            if (rotated != null) {
                bitmap = rotated;
            }

            // Longest side; a 4032x3024 photo gives 4032.
            int originalSize = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getWidth() : bitmap.getHeight();
            // The scale factor brings the longest side down to 1024: 4032 / 1024 = 3.9375, so the
            // photo becomes (int)(4032 / 3.9375) x (int)(3024 / 3.9375) = 1024 x 768 and keeps its
            // aspect ratio. Images already within 1024 are left as they are.
            if (originalSize > size1024) {
                double rate = (originalSize / ((double) size1024));
                if (rate != 0) {
                    // With filter set to false the scaled pixels are sampled without bilinear
                    // smoothing.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / rate), (int) (bitmap.getHeight() / rate), false);
                }
            }

            // Public Pictures folder, with a subfolder named after the app.
            File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!fileDir.exists()) {
                if (!fileDir.mkdirs()) {
                    return;
                }
            }

            // Fixed name, so each upload overwrites the previous temp.jpg.
            File file = new File(fileDir.getPath(), "temp.jpg");
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                // JPEG at quality 60; the bitmap is recycled and dropped right after, so it must
                // not be used once the file is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.flush();
                fOut.close();
                bitmap.recycle();
                bitmap = null;

                // Called only after the stream is closed, so the uploaded file is complete.
                uploadAvatar(file);

            } catch (Exception e) {
            }
        } else {
            // Same error dialog text as the other failure paths in this class.
            DialogUtils.showSimpleImageDialog(this, getString(R.string.text_dialog_title),
                    "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48", null);
        }
    }

    /**
     * Same scaling and JPEG step as processCapturedImage, without EXIF rotation; the result is
     * written to a file built from the URI's own path rather than to temp.jpg, and that file is
     * uploaded.
     */
    private void processSelectedImage(Uri uri) {
        String path = FilePathUtil.getPath(this, uri);
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int size1024 = 1024;
            int originalSize = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getWidth() : bitmap.getHeight();
            if (originalSize > size1024) {
                double rate = (originalSize / ((double) size1024));
                if (rate != 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / rate), (int) (bitmap.getHeight() / rate), false);
                }
            }

            File file = new File(uri.getPath(), "");
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.flush();
                fOut.close();
                bitmap.recycle();
                bitmap = null;

                uploadAvatar(file);

            } catch (Exception e) {
            }
        } else {
            DialogUtils.showSimpleImageDialog(this, getString(R.string.text_dialog_title),
                    "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48", null);
        }
    }

    /** Fills the profile views from the KYC data and the signed-in user. */
    private void bindProfileData(UserKycModel response) {
        // Runs inside the fetch callback; genderOptions and userProfile are reloaded from
        // resources and the session on each call, so later reads see the current user.
        genderOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        userProfile = UserSession.getInstance().getUser();

        if (TextUtils.isEmpty(response.getFullName())) {
            // Placeholder for an empty name; formatBirthDate returns the same text when a date
            // cannot be parsed.
            textName.setText(String.format("\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e23\u0e30\u0e1a\u0e38"));
        } else {
            textName.setText(String.format(response.getFullName()));
        }

        AddressItem currentProvince = response.getCurrentProvince();

        // Address fields are set only when a current province exists. The district and subprovince
        // are then read without their own null checks, so the model must carry them together with
        // the province. Without a province the address views keep their previous text.
        if (currentProvince != null) {
            if (TextUtils.isEmpty(response.getAddress())) {
                textAddress.setText("");
            } else {
                textAddress.setText(response.getAddress());
            }

            if (TextUtils.isEmpty(response.getCurrentDistrict().getDescriptionText())) {
                textDis.setText("");
            } else {
                textDis.setText(response.getCurrentDistrict().getDescriptionText());
            }

            if (TextUtils.isEmpty(response.getCurrentSubprovince().getDescriptionText())) {
                textSubPro.setText("");
            } else {
                textSubPro.setText(response.getCurrentSubprovince().getDescriptionText());
            }

            if (TextUtils.isEmpty(response.getCurrentProvince().getDescriptionText())) {
                textPro.setText("");
            } else {
                textPro.setText(response.getCurrentProvince().getDescriptionText());
            }

            if (TextUtils.isEmpty(response.getCurrentDistrict().getPostcode())) {
                textPostCode.setText("");
            } else {
                textPostCode.setText(response.getCurrentDistrict().getPostcode());
            }
        }

        // Job text is set only when a job id is present; otherwise the view keeps its previous
        // text.
        if (response.getJobId() != null) {
            if (TextUtils.isEmpty(response.getJobDescription())) {
                textJob.setText("");
            } else {
                textJob.setText(response.getJobDescription());
            }
        }

        CharSequence genderText = "";
        // Only a case-insensitive "male" maps to index 0; any other non-empty value, such as
        // "FEMALE" or "other", maps to index 1, and an empty value leaves the view blank.
        if (!TextUtils.isEmpty(userProfile.getGender())) {
            genderText = userProfile.getGender().equalsIgnoreCase("male") ?
                    genderOptions.get(0) : genderOptions.get(1);
        }
        textGender.setText(genderText);


        textIdCard.setText(userProfile.getPersonalId());

        String birthDate = "";
        if (!TextUtils.isEmpty(userProfile.getBirthDate())) {
            birthDate = formatBirthDate(userProfile.getBirthDate());
        }
        textBirth.setText(birthDate);
        textEmail.setText(userProfile.getEmail());

        loadProfileImage();
        ImagePickerActivity.prepare(this);
    }

    /**
     * Requests that pending finalizers run and that a garbage collection happen; the runtime
     * treats both as hints. Each path of uploadAvatar ends with this call.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    private String encryptText(String plainText) {
        byte[] salt = new byte[16];
        return CryptoHelper.create("Key", "salt", salt).encrypt(plainText);
    }

    /**
     * Reads the EXIF orientation from the URI's stream and returns a rotated or mirrored copy.
     * Orientation 1, an unknown value, or a failure to open or read the stream returns the input
     * unchanged; an OutOfMemoryError returns null, which processCapturedImage handles by keeping
     * the unrotated bitmap.
     */
    private Bitmap rotateImage(Bitmap bitmap, Uri uri) {
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            // EXIF orientation value (1-8) read from the image stream
            int orientation = new com.yalantis.ucrop.util.ImageHeaderParser(is).getOrientation();
            Matrix matrix = new Matrix();
            // 2 mirrors horizontally, 3 turns 180 degrees, 6 turns 90 degrees clockwise and 8
            // turns 90 degrees counter-clockwise; 4, 5 and 7 add a horizontal mirror, which
            // postScale applies after the rotation set by setRotate.
            switch (orientation) {
                case 1:
                    return bitmap;
                case 2:
                    matrix.setScale(-1, 1);
                    break;
                case 3:
                    matrix.setRotate(180);
                    break;
                case 4:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case 5:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case 6:
                    matrix.setRotate(90);
                    break;
                case 7:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case 8:
                    matrix.setRotate(-90);
                    break;
                default:
                    return bitmap;
            }
            try {
                // filter true smooths the rotated pixels; a 90-degree turn swaps width and height,
                // so a 4032x3024 image becomes 3024x4032 before the scaling step.
                Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                return bmRotated;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                bitmap = null;
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Glide shows ic_user_empty while the image loads and when the URL fails to load.
     */
    private void showProfileImage(String fileUrl) {
        Glide.with(imgProfile.getContext())
                .load(fileUrl)
                .placeholder(R.drawable.ic_user_empty)
                .error(R.drawable.ic_user_empty)
                .into(imgProfile);
    }

    private String formatBirthDate(String birthDate) {
        try {
            // Parses an ISO date-time and formats it as a long date with the TH code; any parse or
            // format exception returns the same placeholder text used for an empty name.
            return DateUtils.formatLongDate(DateUtils.isoDateTimeFormat.parseDateTime(birthDate), "TH");
        } catch (Exception ex) {
            return "\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e23\u0e30\u0e1a\u0e38";
        }
    }

    /**
     * Loads the KYC profile data and shows it.
     */
    private void fetchProfile() {
        try {
            // The loading dialog is dismissed in each branch of the callback below.
            DialogUtils.showLoading(this);
            KycService service = ServiceFactory.create(KycService.class);

            final Call<UserProfileResponse> call = service.getData();

            call.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {

                    UserProfileResponse responseBody = response.body();
                    // Dismissed before the body is handled, so the dialog closes whether binding
                    // then succeeds or fails.
                    DialogUtils.dismissLoading();

                    if (responseBody != null && responseBody.isSuccess()) {

                        try {
                            UserKycModel item = responseBody.getResult().getMember();

                            // Sets the default locale for the whole process to Thai before
                            // binding, so locale-dependent formatting from here on uses th-TH.
                            Locale.setDefault(new Locale("th", "TH"));

                            // Goes through the static helper into bindProfileData; a null result
                            // or member, or any exception while binding, is caught and its message
                            // shown in a dialog.
                            updateProfileView(ProfileActivity.this, item);

                        } catch (Exception exception) {

                            DialogUtils.dismissLoading();

                            exception.getMessage();

                            DialogUtils.showSimpleImageDialog(ProfileActivity.this, getString(R.string.text_dialog_title),
                                    exception.getMessage(), null);
                        }
                    } else {

                        // For a non-success or empty body, the shared handler reports the error
                        // body for this request.
                        ResponseErrorHandler.handleErrorResponse(ProfileActivity.this, response.errorBody(), call.request());

                        runOnUiThread(() -> DialogUtils.dismissLoading());
                    }
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {

                    ResponseErrorHandler.showConnectionError(ProfileActivity.this, t.getMessage());
                    runOnUiThread(() -> DialogUtils.dismissLoading());
                }

            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Runs after a successful upload: it fetches the avatar status, stores the result in the
     * session user through updateUserField, and shows the uploaded local file instead of a server
     * URL. A failed status or connection error only reports the error and leaves the old picture
     * in place.
     */
    private void refreshAvatar(Uri uri) {

        LoginService service = ServiceFactory.create(LoginService.class);

        Call<StatusResponse> call = service.getAvartar();

        call.enqueue(new Callback<StatusResponse>() {


            @Override
            public void onResponse(final Call<StatusResponse> call, Response<StatusResponse> response) {

                final StatusResponse responseBody = response.body();

                if (responseBody != null && responseBody.isSuccess()) {

                    UserSession.getInstance().updateUserField(responseBody.getResult());

                    Glide.with(imgProfile.getContext())
                            .load(uri)
                            .placeholder(R.drawable.ic_user_empty)
                            .error(R.drawable.ic_user_empty)
                            .into(imgProfile);
                } else {

                    ResponseErrorHandler.handleErrorResponse(ProfileActivity.this, response.errorBody(), call.request());

                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {

                ResponseErrorHandler.showConnectionError(ProfileActivity.this, t.getMessage());


            }
        });
    }

    private void loadProfileImage() {
        showProfileImage(userProfile.getFileUrl());
    }

    /**
     * Sends the JPEG as the multipart part "file" named temp.jpg; on success the same file's URI
     * goes to refreshAvatar through updateAvatar. A non-success response with no error body shows
     * the generic error dialog, otherwise the shared handler reports it.
     */
    private void uploadAvatar(File file) {

        if (file != null) {

            // Sets the http.keepAlive system property for the whole process, not only for this
            // request.
            System.setProperty("http.keepAlive", "false");

            LoginService service = ServiceFactory.create(LoginService.class);

            Call<UserProfileResponse> call = service.uploadAvatar(
                    MultipartBody.Part.createFormData("file", "temp.jpg",
                            RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    file)));

            call.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    UserProfileResponse responseBody = response.body();

                    if (responseBody != null && responseBody.isSuccess()) {

                        // The uploaded file is still on disk, so its local URI can be shown
                        // straight away.
                        Uri uri = Uri.fromFile(file);

                        updateAvatar(ProfileActivity.this, uri);

                    } else if (response.errorBody() == null) {
                        DialogUtils.showSimpleImageDialog(ProfileActivity.this, getString(R.string.text_dialog_title),
                                "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48", null);
                    } else {

                        ResponseErrorHandler.handleErrorResponse(ProfileActivity.this, response.errorBody(), call.request());

                    }
                    runGarbageCollection();
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {

                    ResponseErrorHandler.showConnectionError(ProfileActivity.this, t.getMessage());

                    runGarbageCollection();
                }
            });

        } else {

            DialogUtils.showSimpleImageDialog(this, getString(R.string.text_dialog_title),
                    "\u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48", null);

            runGarbageCollection();
        }
    }

    /**
     * These static forwarders let callbacks and listeners reach the private instance methods; each
     * one calls the matching method on the given activity.
     */
    public static void updateProfileView(ProfileActivity activity, UserKycModel response) {
        activity.bindProfileData(response);
    }

    public static void showPermissionRationale(ProfileActivity activity) {
        activity.showPermissionRationale();
    }

    public static void openImagePicker(ProfileActivity activity) {
        activity.openImagePicker();
    }

    public static void openGallery(ProfileActivity activity) {
        activity.openGallery();
    }

    public static void updateAvatar(ProfileActivity activity, Uri uri) {
        activity.refreshAvatar(uri);
    }
}
