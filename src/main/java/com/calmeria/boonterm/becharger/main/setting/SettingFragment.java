package com.calmeria.boonterm.becharger.main.setting;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.imagepicker.ImagePickerActivity;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.main.setting.changePassword.ChangePasswordActivity;
import com.calmeria.boonterm.becharger.main.setting.consent.ConsentActivity;
import com.calmeria.boonterm.becharger.main.setting.deleteaccount.DeleteAccountActivity;
import com.calmeria.boonterm.becharger.main.setting.faq.FaqDialogFragmentViewController;
import com.calmeria.boonterm.becharger.main.setting.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.becharger.main.setting.message.MessageActivity;
import com.calmeria.boonterm.becharger.main.setting.profile.ProfileActivity;
import com.calmeria.boonterm.becharger.main.setting.report.ReportDialogFragmentViewController;
import com.calmeria.boonterm.becharger.service.kyc.KycService;
import com.calmeria.boonterm.becharger.kycdata.NewKycActivity;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import com.yalantis.ucrop.util.ImageHeaderParser;
import com.bumptech.glide.Glide;
import app.profile.menu.ProfileMenu;
import session.menu.UserSession;
import app.kyc.model.StatusResponse;
import app.kyc.model.UserProfile;
import app.kyc.model.UserProfileResponse;
import app.api.JobHolder;
import app.api.ApiResponse;
import app.api.ServiceFactory;
import app.api.ResponseErrorHandler;
import app.core.DialogUtils;
import app.crypto.CryptoHelper;
import app.locale.news.FilePathUtil;
import app.setting.ui.SettingAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the settings/profile page of the application.
 * Displays user information, allows profile picture changes, and provides access to various app settings.
 */
public class SettingFragment extends Fragment {

    public static final int pickImageRequestCode = 100;  // Request code for image picker
    public static final int settingsRequestCode = 101;   // Request code for app settings

    public static final String columnCountKey = "column-count";

    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.imgProfile)
    public CircularImageView imgProfile;

    public int columnCount = 0;
    public List<ProfileMenu.MenuItem2> menuItems = new ArrayList<>();
    public Uri imageUri;  // Selected image URI
    public String fileName;
    public Bitmap bitmap;
    public String statusText;

    /**
     * Factory method to create a new instance of SettingFragment using the provided
     * parameters.
     *
     * @param columnCount Number of columns for the menu list.
     * @return A new instance of SettingFragment.
     */
    public static SettingFragment newInstance(int columnCount) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putInt(columnCountKey, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initializes fragment arguments from the bundle.
     * Called when the fragment is first created.
     *
     * @param bundle The bundle containing the fragment's arguments
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            columnCount = getArguments().getInt(columnCountKey);
        }
    }

    /**
     * Creates and returns the view hierarchy associated with the fragment.
     * Initializes the UI components and sets up the RecyclerView layout.
     *
     * @param inflater The LayoutInflater object that can be used to inflate views
     * @param container The parent view that this fragment's UI will be attached to
     * @param bundle The bundle containing the fragment's previously saved state
     * @return The root view for the fragment's UI
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View view = inflater.inflate(R.layout.fragment_itemmenu_list, container, false);
        ButterKnife.bind(this, view);
        Context context = view.getContext();
        name.setText(UserSession.getInstance().getUser().getFullName());
        mobile.setText(UserSession.getInstance().getUser().getMobilePhoneNo());
        loadProfileImage(UserSession.getInstance().getUser().getFileUrl());

        // A column count of zero, one or a negative value all give a single vertical list; only
        // values of two or more build a grid with that many columns.
        if (columnCount <= 1) {
            list.setLayoutManager(new LinearLayoutManager(context));
        } else {
            list.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        return view;
    }

    /**
     * Loads the user's profile image into the profile view, with a fallback drawable.
     *
     * @param url The URL of the profile image to load
     */
    private void loadProfileImage(String url) {
        Glide.with(imgProfile.getContext())
                .load(url)
                .placeholder(R.drawable.ic_user_empty)
                .error(R.drawable.ic_user_empty)
                .into(imgProfile);
    }

    /**
     * Handles the result from the image picker or settings activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The settings-screen request code is the branch that reads "pathUri" and "fileName"
        // extras; every other request code, including the gallery pick, falls to the else branch
        // and reads getData() instead.
        if (requestCode == settingsRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // Retrieve the image URI and file name from the intent
                    imageUri = data.getParcelableExtra("pathUri");
                    fileName = data.getStringExtra("fileName");

                    if (imageUri != null) {
                        // Process the image URI
                        processImageUri(imageUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The null check on data comes before getData(), but getData() itself may still be
            // null, and imageUri.toString() is then called on it.
            if (resultCode == RESULT_OK && null != data) {
                // Get the image URI from the intent data
                imageUri = data.getData();
                // Scan the selected file to ensure it is available in the media store
                MediaScannerConnection.scanFile(getActivity(), new String[]{imageUri.toString()}, null,
                        (path, uri) -> {

                        });
                // Process the selected image
                processSelectedImage();
            }
        }
    }

    /**
     * Processes the URI of the selected image.
     * Decodes the image from the URI, resizes and compresses it, and then uploads it as the user's profile picture.
     * Displays an error dialog if the image cannot be decoded.
     *
     * @param imageUri The URI of the selected image
     */
    private void processImageUri(Uri imageUri) {
        // Get the file path for the image URI
        String filePath = FilePathUtil.getPath(getActivity(), imageUri);
        // Decode the image from the file path
        bitmap = BitmapFactory.decodeFile(filePath);
        if (null != bitmap) {
            // Determine the longer side of the bitmap
            int width = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
            // Only images whose longer side exceeds 1024 pixels are shrunk, keeping the aspect
            // ratio; a 4000 by 3000 image gives a ratio of about 3.906 and becomes 1024 by 768.
            if (width > 1024) {
                double ratio = width / 1024.0;
                // Because width is above 1024 at this point, the ratio is always above 1, so this
                // check always passes.
                if (ratio != 0) {
                    // Resize the bitmap to fit within the maximum width
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
                }
            }
            // Create a file object for the compressed image
            File newFile = new File(imageUri.getPath(), "");
            FileOutputStream fos = null;

            try {
                // Compress and save the bitmap to the file
                fos = new FileOutputStream(newFile);
                // JPEG quality 60 trades detail for a smaller upload; the bitmap is only recycled
                // after the stream is closed, so compress never reads a recycled bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

                fos.flush();
                fos.close();

                // Recycle the bitmap to free up memory
                bitmap.recycle();
                bitmap = null;

                // Upload the compressed image
                uploadProfileImage(newFile);

            } catch (Exception e) {
                // Any failure while writing or uploading ends here with no dialog, so the user
                // gets no feedback in that case.
                e.getMessage();
            }

        } else {
            // Display an error dialog if the image cannot be decoded
            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
        }
    }

    /**
     * Decodes the picked gallery image, corrects its orientation, resizes it and saves it
     * as temp.jpg in the pictures folder, then uploads it.
     */
    private void processSelectedImage() {
        // Decode the selected image from the file path
        bitmap = BitmapFactory.decodeFile(FilePathUtil.getPath(getActivity(), Uri.parse(imageUri.toString())));

        if (null != bitmap) {
            // Rotate the bitmap based on the EXIF data of the original image
            bitmap = rotateBitmapByExif(bitmap, imageUri);
            if (null == bitmap) {
                DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
                return;
            }

            // Determine the longer side of the bitmap
            int width = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
            // Same 1024-pixel cap as processImageUri, applied after rotation so the longer side is
            // measured in the corrected orientation.
            if (width > 1024) {
                double ratio = width / 1024.0;
                if (ratio != 0) {
                    // Resize the bitmap to fit within the maximum width
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
                }
            }

            // Create the folder for the compressed image
            File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), requireContext().getString(R.string.app_name));
            if (!newFile.exists()) {
                if (!newFile.mkdirs()) {
                    return;
                }
            }

            // The fixed name temp.jpg means each pick overwrites the previous compressed image.
            File newFile2 = new File(newFile.getPath(), "temp.jpg");
            FileOutputStream fos = null;

            try {
                // Compress and save the bitmap to the file
                fos = new FileOutputStream(newFile2);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);

                fos.flush();
                fos.close();

                // Recycle the bitmap to free up memory
                bitmap.recycle();
                bitmap = null;

                // Upload the compressed image
                uploadProfileImage(newFile2);

            } catch (Exception e) {
            }

        } else {
            // Display an error dialog if the image cannot be decoded
            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
        }

    }

    /**
     * Uploads the selected profile image to the server.
     *
     * @param img The File object representing the image to upload
     */
    private void uploadProfileImage(File img) {

        if (img != null) {

            // Keep-alive is turned off for HTTP connections across the whole process before the
            // multipart upload, not just for this request.
            System.setProperty("http.keepAlive", "false");

            LoginService service = ServiceFactory.create(LoginService.class);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), img);

            // The form field must be "file", and the part is always named temp.jpg whatever the
            // local file is called.
            MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file", "temp.jpg", fileBody);

            Call<UserProfileResponse> call = service.uploadAvatar(fileBodyPart);
            call.enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {

                    UserProfileResponse obj = response.body();

                    // On success the local file, not a server URL, is passed on, so the new
                    // picture can be shown before it is downloaded again.
                    if (obj != null && obj.isSuccess()) {

                        Uri uri = Uri.fromFile(img);
                        applyAvatar(uri);

                    } else {

                        // Check if the errorBody is not null
                        if (response.errorBody() != null) {
                            //show error
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        } else {

                            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
                        }

                    }

                    // Memory is reclaimed after every upload outcome, whether success, error or
                    // failure, to release the large bitmap buffers.
                    forceGarbageCollection();
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
                    forceGarbageCollection();
                }
            });

        } else {
            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
            forceGarbageCollection();
        }
    }

    /**
     * Applies the uploaded image as the new profile picture.
     * Updates the UI with the new image.
     *
     * @param uri The URI of the uploaded profile picture
     */
    private void applyAvatar(Uri uri) {
        LoginService service = ServiceFactory.create(LoginService.class);
        Call<StatusResponse> call = service.getAvartar();
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                StatusResponse obj = response.body();

                if (obj != null && obj.isSuccess()) {

                    // The session avatar is updated from the server's answer, while the view is
                    // loaded from the local file URI.
                    UserSession.getInstance().updateUserField(obj.getResult());
                    Glide.with(imgProfile.getContext())
                            .load(uri)
                            .placeholder(R.drawable.ic_user_empty)
                            .error(R.drawable.ic_user_empty)
                            .into(imgProfile);
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Called when the fragment is resumed.
     * Loads the user's settings and updates the UI accordingly.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Settings are reloaded on every resume, so returning from any sub-screen rebuilds the
        // menu and adapter.
        loadSettings();
    }

    /**
     * Loads the user's settings and populates the UI with the retrieved data.
     * Displays loading and error dialogs as necessary.
     */
    private void loadSettings() {
        DialogUtils.showLoading(getActivity());

        KycService service = ServiceFactory.create(KycService.class);
        Call<UserProfileResponse> call = service.getData();
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {

                DialogUtils.dismissLoading();

                UserProfileResponse obj = response.body();

                if (obj != null && obj.isSuccess()) {

                    UserProfile data = obj.getResult();
                    statusText = data.getStatus();
                    // A missing status becomes "fail" so that later reads of statusText never see
                    // null.
                    if (statusText == null) {
                        statusText = "fail";
                    }

                    // The list is cleared before refilling, so repeated resumes do not duplicate
                    // the ProfileMenu items.
                    menuItems.clear();
                    menuItems.addAll(ProfileMenu.items);


                    list.setAdapter(new SettingAdapter(menuItems, new OnMenuItemClickListener() {
                        @Override
                        public void onItemClick(ProfileMenu.MenuItem2 item) {
                            Intent intent;

                            // The keys are the strings "0" to "11" from ProfileMenu.MenuItem2; any
                            // other key does nothing.
                            switch (item.key) {

                                case "0":

                                    // A member whose identity is not verified yet ("fail") fills in the KYC steps first.
                                    intent = new Intent(getActivity(), "fail".equals(statusText) ? NewKycActivity.class : ProfileActivity.class);
                                    startActivity(intent);

                                    break;
                                case "1":
                                    intent = new Intent(getActivity(), ChangePasswordActivity.class);
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent = new Intent(getActivity(), FingerprintActivity.class);
                                    startActivity(intent);
                                    break;
                                case "3":
                                    intent = new Intent(getActivity(), MessageActivity.class);
                                    startActivity(intent);
                                    break;
                                case "4":
                                    FaqDialogFragmentViewController.newInstanceWithUrl("คำถามที่พบบ่อย", JobHolder.getInstance().getSession().getFaq()).show(getFragmentManager(), "faq");
                                    break;

                                case "5":
                                    ReportDialogFragmentViewController.newInstance().show(getFragmentManager(), "report");
                                    break;

                                case "6":

                                    intent = new Intent(getActivity(), ConTactUsActivity.class);
                                    startActivity(intent);
                                    break;

                                case "7":
                                    intent = new Intent(getActivity(), InfoActivity.class);
                                    // InfoActivity shares one screen for terms and privacy, and
                                    // the "key" extra ("TERM" or "PRIVACY") selects which content
                                    // it shows.
                                    intent.putExtra("key", "TERM");
                                    startActivity(intent);
                                    break;

                                case "8":
                                    intent = new Intent(getActivity(), InfoActivity.class);
                                    intent.putExtra("key", "PRIVACY");
                                    startActivity(intent);

                                    break;

                                case "9":
                                    intent = new Intent(getActivity(), ConsentActivity.class);
                                    startActivity(intent);
                                    break;

                                case "10":
                                    confirmLogout();
                                    break;
                                case "11":

                                    intent = new Intent(getActivity(), DeleteAccountActivity.class);
                                    startActivity(intent);

                                    break;
                            }
                        }
                    }));
                } else {
                    // A refused status call tells why, instead of leaving an empty menu.
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }
            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                t.getMessage();
                DialogUtils.dismissLoading();
                ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Launches the gallery to select an image.
     */
    private void openGallery() {

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Set the image type for the intent
        galleryIntent.setType("image/*");

        // Create the chooser intent with the selected intent
        Intent chooserIntent;
        chooserIntent = Intent.createChooser(galleryIntent, "Select File");

        startActivityForResult(chooserIntent, pickImageRequestCode);
    }

    /**
     * Refreshes the user's session data.
     */
    private void refreshSession() {
        UserSession session = UserSession.getInstance();
        session.fetchUserData(getActivity());
    }

    /**
     * Confirms the logout action with the user.
     * If confirmed, logs the user out and redirects to the login screen.
     */
    private void confirmLogout() {
        DialogUtils.showDrawableDialog(getActivity(), "ออกจากระบบ",
                "คุณต้องการออกจากระบบหรือไม่", getActivity().getResources().getDrawable(R.drawable.icon_exit), new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {

                        DialogUtils.showLoading(getActivity());

                        // Logout from the current session
                        LoginService service = ServiceFactory.create(LoginService.class);
                        Call<ApiResponse> call = service.logout();
                        call.enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                ApiResponse obj = response.body();
                                DialogUtils.dismissLoading();
                                // The session is cleared and the loading dialog dismissed whether
                                // the server answers or the request fails.
                                UserSession.getInstance().clearUser();

                                // Navigate back to the login screen
                                startActivity(new Intent(getActivity(), LoginActivity.class));

                                // Finishing the host activity stops the back button from returning
                                // to settings after logout.
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                DialogUtils.dismissLoading();
                                UserSession.getInstance().clearUser();
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finish();
                            }
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Handles the click event for the profile image.
     * Requests necessary permissions and shows the image source dialog if granted.
     */
    @OnClick(R.id.imgProfile)
    public void onProfileImageClick() {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing the request without showing a rationale sends the user
                        // straight to the system permission prompt.
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImageSourceDialog();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionRationale();
                        }
                    }
                }).check();
    }

    /**
     * Displays a dialog to select the image source (camera or gallery).
     * Calls openCamera() or openGallery() based on the user's choice.
     */
    private void showImageSourceDialog() {
        ImagePickerActivity.showImagePickerOptions(getContext(), new ImagePickerActivity.ImagePickerListener() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onGallerySelected() {
                openGallery();
            }
        });
    }

    /**
     * Camera selection; nothing is done here.
     */
    private void openCamera() {
    }

    /**
     * Displays a dialog explaining why permissions are needed and guiding the user to application settings.
     */
    private void showPermissionRationale() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Opens the application settings page.
     * Allows the user to change permissions if needed.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // This request code makes the return from system settings arrive in the settings branch of
        // the result handler.
        startActivityForResult(intent, settingsRequestCode);
    }

    /**
     * Force garbage collection to free up memory.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * A fresh helper is created on each call with the same literal key, salt and 16-byte array, so
     * equal input always maps through the same settings.
     */
    private String encryptText(String text) {
        return CryptoHelper.create("Key", "salt", new byte[16]).encrypt(text);
    }

    /**
     * Rotates the given bitmap based on the EXIF data of the original image.
     * Ensures that the image is displayed in the correct orientation.
     *
     * @param bitmap The bitmap to rotate
     * @param selectedImage The URI of the original image
     * @return The rotated bitmap, null if memory runs out, or the original bitmap if the orientation can't be read
     */
    private Bitmap rotateBitmapByExif(Bitmap bitmap, Uri selectedImage) {
        InputStream input = null;
        try {
            input = getActivity().getContentResolver().openInputStream(selectedImage);
            ImageHeaderParser ei = new ImageHeaderParser(input);
            // The orientation tag value picks the matrix; tag values not listed below, and a
            // failed read, both leave the bitmap unchanged.
            int orientation = ei.getOrientation();

            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    // Do nothing, just return the original bitmap
                    return bitmap;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // Rotating by -90 degrees is the same as rotating by 270 degrees clockwise.
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // A 180-degree rotation followed by a horizontal mirror gives the vertical
                    // flip.
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // Transpose is a 90-degree rotation followed by a horizontal mirror;
                    // transverse below uses -90 degrees instead.
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                default:
                    // Unsupported orientation, return the original bitmap
                    return bitmap;
            }

            try {
                // Filtering is turned on so rotated pixels are interpolated; the source bitmap is
                // not recycled here, so for a moment both copies are held in memory.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError oom) {
                // Handle out of memory
                oom.printStackTrace();
                // Returning null instead of the source tells the caller that rotation ran out of
                // memory, and callers must check for it.
                return null;
            }
        } catch (FileNotFoundException e) {
            // Handle file not found
            e.printStackTrace();
        } catch (IOException e) {
            // Handle IO exception
            e.printStackTrace();
        }

        // Return the original bitmap if the orientation can't be read
        return bitmap;
    }

    /**
     * Callback for settings menu item clicks.
     */
    public interface OnMenuItemClickListener {
        void onItemClick(ProfileMenu.MenuItem2 item);
    }

}
