/*
 * Collects the last KYC items (two identity photos and a signature), uploads each photo as soon as
 * it is chosen, and then submits the finished UserKycModel. onCreateView binds the views, points
 * kycData at the argument model and asks the server for photo consent. A tap on a photo passes
 * through consentGiven, then the permission check, then the source dialog; the result comes back
 * in onActivityResult, is decoded, shrunk, rewritten as JPEG and posted by uploadImage, whose
 * reply stores a server path in idCardImageId or personalImageId. The confirm button runs
 * validateForm and then submitKyc, which on success stores the profile in UserSession and opens
 * MainActivity once the success dialog is acknowledged. personalSide, consentGiven, the static
 * imageUri and the static dialog are shared across these asynchronous steps.
 */
package com.calmeria.boonterm.becharger.kycdata;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.imagepicker.ImagePickerActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.calmeria.boonterm.becharger.service.consent.ConsentService;
import com.calmeria.boonterm.becharger.service.kyc.KycService;

import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.charge.consent.bean.ConsentDetailResponse;
import app.charge.consent.bean.ConsentItem;
import app.charge.consent.bean.UpdateConsentResponse;
import app.kyc.model.UserKycModel;
import app.kyc.model.UserProfileResponse;
import app.kyc.response.PathPayload;
import app.kyc.response.PathPayloadResponse;
import app.dialog.DialogHelper;
import session.menu.UserSession;
import app.core.DialogUtils;
import app.image.loader.ImageLoader;
import app.locale.news.FilePathUtil;

import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.util.ImageHeaderParser;
import permissions.dispatcher.NeedsPermission;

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
 * Acts as the click listener for the three image views, so one onClick dispatches on view id; the
 * confirm button gets its own anonymous listener.
 */
public class KycConfirmFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the model and onCreate reads it back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Passed to requestPermissions whenever at least one of the camera or storage permissions is
     * missing.
     */
    public static final int REQUEST_PERMISSIONS = 0;
    /**
     * These request codes let onActivityResult tell the gallery pick, the camera picker and the
     * signature screen apart, so they must stay distinct.
     */
    public static final int REQUEST_PICK_IMAGE = 10;
    public static final int REQUEST_CAMERA = 20;
    public static final int REQUEST_SIGNATURE = 1999;
    @BindView(R.id.view_img_idcard)
    public ImageView viewImgIdcard;
    @BindView(R.id.view_img_personal_id)
    public ImageView viewImgPersonalId;
    @BindView(R.id.signatureImg)
    public ImageView signatureImg;
    @BindView(R.id.btnConfirm)
    public Button btnConfirm;
    /**
     * Working bitmap for processPickedImage and compressAndSaveUri; it is recycled and set to null
     * right after each JPEG write, so it holds pixels only during one processing pass.
     */
    public Bitmap bitmap;
    /**
     * Assigned from kycArgs in onCreateView, so validateForm and submitKyc change the same object
     * that kycArgs refers to.
     */
    public UserKycModel kycData;
    /**
     * Static, so every instance of this fragment shares it; it carries the gallery result URI from
     * onActivityResult to processPickedImage.
     */
    public static Uri imageUri;
    /**
     * Set by fetchPhotoConsent before it can clear consentGiven, so the consent handlers in
     * onClick read it only after the server has filled it.
     */
    public ConsentItem consent;
    /**
     * True while a permission request issued by the last tap is outstanding; each tap recomputes
     * it and stops before the next step when it is true.
     */
    public boolean per = false;
    public UserKycModel kycArgs;
    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    public KycPersonalFragment.OnFragmentInteractionListener listener;
    /**
     * Static so that the static showConfirmDialog can keep the dialog and its button listener can
     * reach it through getDialog; each call replaces the previous reference.
     */
    public static AlertDialog.Builder dialogBuilder;
    public static AlertDialog dialog;

    /**
     * Server path of an uploaded image, or the local signature path; an empty string means the
     * item is not provided yet, which validateForm checks.
     */
    public String idCardImageId = "";
    public String personalImageId = "";
    public String signaturePath = "";
    /**
     * Decides which preview and which id field an upload result goes to. It is read when the
     * upload starts, so tapping the other image before the response lands does not change where
     * the result goes.
     */
    public boolean personalSide = false;
    /**
     * Starts as true, so before fetchPhotoConsent answers, or when that call fails, taps go
     * straight to the permission step; it turns false only when the server returns a null, empty
     * or "N" status.
     */
    public boolean consentGiven = true;

    /**
     * Used by the button listener in showConfirmDialog to dismiss whichever dialog was built last.
     */
    public static AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Returns true when a request was issued, meaning the caller must stop on this tap. Below API
     * 23 permissions are granted at install, so it returns false there. Example: camera granted
     * but both storage permissions missing gives a two-element array, one request and a true
     * result.
     */
    private boolean requestRequiredPermissions() {
        boolean pending = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (!hasPermission(Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!permissions.isEmpty()) {
                pending = true;
                requestPermissions(permissions.toArray(
                        new String[permissions.size()]), REQUEST_PERMISSIONS);
            }
        }
        return pending;
    }

    /**
     * Starts an asynchronous consent lookup whose only effects are on consent and consentGiven; a
     * network failure, an empty body or an unsuccessful result leaves consentGiven as it was.
     */
    private void fetchPhotoConsent() {
        ServiceFactory
                .create(ConsentService.class)
                .getConsent("pdpaphoto", "becharger")
                .enqueue(new Callback<ConsentDetailResponse>() {
                    @Override
                    public void onResponse(Call<ConsentDetailResponse> call, Response<ConsentDetailResponse> response) {
                        ConsentDetailResponse data = response.body();
                        if (data != null) {
                            if (data.isSuccess()) {
                                if (data.getResult() != null) {
                                    consent = data.getResult();
                                    if (data.getResult().getStatus() != null) {
                                        // Any non-empty status other than "N" counts as consent
                                        // already given and keeps consentGiven true.
                                        if (data.getResult().getStatus().isEmpty()
                                                || data.getResult().getStatus().equals("N")) {
                                            consentGiven = false;
                                        }
                                    } else {
                                        consentGiven = false;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ConsentDetailResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Inserts an empty image/jpg row into the external image store and returns its content URI for
     * a writer to fill.
     */
    private Uri createImageUri() {
        Uri uri;
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        uri = getActivity().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        getRealPathFromUri(getContext(), uri);
        return uri;
    }

    /**
     * The chosen image comes back under REQUEST_PICK_IMAGE, with its URI in the result intent's
     * data.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_PICK_IMAGE);
    }

    /**
     * Handles a gallery pick held in imageUri: shows a preview from the URI at once, then decodes,
     * orients, shrinks and writes the image to a cache file before uploading it. A failed decode
     * or a null from rotation shows an error dialog and uploads nothing.
     */
    private void processPickedImage() {
        // Decodes from the file path that FilePathUtil resolves for the content URI, not from the
        // URI stream.
        bitmap = BitmapFactory.decodeFile(FilePathUtil.getPath(getContext(), Uri.parse(imageUri.toString())));
        String selectedImagePath = Uri.parse(imageUri.toString()).toString();
        // The preview goes to the view that personalSide names at this moment, the same side
        // uploadImage captures a few steps later.
        if (personalSide) {
            ImageLoader
                    .load(getContext(), selectedImagePath, viewImgPersonalId, R.drawable.ic_user);
        } else {
            ImageLoader
                    .load(getContext(), selectedImagePath, viewImgIdcard, R.drawable.ic_user);
        }
        if (bitmap != null) {
            // Returns null only when building the rotated copy runs out of memory; a stream error
            // returns the bitmap unrotated.
            bitmap = rotateBitmapFromStream(bitmap, imageUri);
            if (bitmap == null) {
                DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
                return;
            }
            // Scale down so that the longer side is at most 1024 px
            int max = bitmap.getWidth() > bitmap.getHeight()
                    ? bitmap.getWidth() : bitmap.getHeight();
            if (max > 1024) {
                // Example: a 4000x3000 photo gives max 4000 and ratio 3.90625, so the result is
                // 1024x768; images whose longer side is 1024 or less keep their size.
                double ratio = max / 1024.0;
                if (ratio != 0.0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) (bitmap.getWidth() / ratio),
                            (int) (bitmap.getHeight() / ratio),
                            false);
                }
            }
            // Output goes to a folder named after the app inside the cache directory; if that
            // folder can't be created the method returns with no upload and no message.
            File dir = new File(
                    getContext().getCacheDir()
                    , getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }
            // One fixed name is reused, so each pick overwrites the previous temp.jpg; uploadImage
            // later decodes this same file for the preview once the server answers.
            File file = new File(dir.getPath(), "temp.jpg");
            try {
                FileOutputStream fis = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fis);
                fis.flush();
                fis.close();
                // Recycling happens only after the stream is closed, because compress has finished
                // reading the pixels by then.
                bitmap.recycle();
                bitmap = null;
                // Any exception in this block is swallowed, so the image is neither uploaded nor
                // reported.
                uploadImage(file);
            } catch (Exception ignore) {
            }
        } else {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
        }
    }

    /**
     * Checks the three required values in a fixed order and stops at the first empty one with a
     * dialog. The values are copied into kycData only when all three are present, so a failed
     * check leaves the model untouched.
     */
    private boolean validateForm() {
        if (personalImageId.isEmpty()) {
            showMessage("กรุณาอัปโหลดรูปบัตรประชาชน");
            return false;
        }
        if (idCardImageId.isEmpty()) {
            showMessage("กรุณา อัปโหลดรูปคู่บัตรประชาชน");
            return false;
        }
        if (signaturePath.isEmpty()) {
            showMessage("กรุณาเซ็นลายเซ็น");
            return false;
        }

        kycData.setImageSignature(signaturePath);
        kycData.setImageVerifyMember(idCardImageId);
        kycData.setImagePersonalId(personalImageId);
        return true;
    }

    /**
     * Both callbacks are empty, so the dialog only informs and its buttons just close it.
     */
    private void showMessage(String msg) {
        DialogHelper
                .showNewDialog(getActivity(), "", msg, new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the VM to run pending finalizers and collect garbage; these calls are hints and may do
     * nothing.
     */
    public void forceGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Marks the model with checkDopa "Y", posts it and routes the reply: success stores the
     * profile in UserSession and shows the success dialog, 400 and other codes go to
     * ResponseErrorHandler with the error body, 500 shows a system error dialog, and a network
     * failure shows a retry dialog. The loading dialog is dismissed on every path.
     */
    public void submitKyc() {
        DialogUtils.showLoading(getActivity());
        KycService service = ServiceFactory.create(KycService.class);

        kycData.setCheckDopa("Y");
        service.saveNewMemberKyc(kycData)
                .enqueue(new Callback<UserProfileResponse>() {
                    @Override
                    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                        UserProfileResponse res = response.body();
                        DialogUtils.dismissLoading();
                        // A 200 reply whose body reports failure is not 400 or 500, so it lands in
                        // the final else branch.
                        if (res != null && res.isSuccess()) {
                            UserSession.getInstance().setUserResponse(res);
                            showConfirmDialog(getActivity(), "BeCharger"
                                    , "บันทึกข้อมูลเรียบร้อย", new DialogUtils.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            // Finishing the host activity after starting
                                            // MainActivity means Back does not return to this
                                            // screen.
                                            Intent intent = new Intent(getContext(), MainActivity.class);
                                            startActivity(intent);
                                            getActivity().finish();
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        } else if (response.code() == 400) {
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        } else if (response.code() == 500) {
                            DialogUtils.showSimpleImageDialog(getActivity(),
                                    getString(R.string.text_exception),
                                    getString(R.string.text_system_error), null);
                        } else {
                            ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                        DialogUtils.showSimpleImageDialog(getActivity(),
                                getString(R.string.text_dialog_title),
                                "กรุณาลองใหม่อีกครั้ง", null);
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Each photo tap goes through consent, then permissions, then the source dialog; the
        // signature tap checks permissions only.
        switch (v.getId()) {
            case R.id.view_img_idcard:
                // When consent is missing, the picker is reached only through updateConsent's
                // response, after the user taps the Yes button. personalSide is set inside the Yes
                // handler so that it is still correct when that response arrives.
                if (!consentGiven) {
                    DialogHelper.showConsent("", getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.btnConsentYes) {
                                consentGiven = true;
                                personalSide = false;
                                updateConsent(String.valueOf(consent.getConsentId()), "Y");
                            }
                        }
                    });
                } else {
                    // Set before the permission check so the source dialog and the upload that
                    // follows serve the ID-card view. When a permission request was issued, this
                    // tap ends here.
                    personalSide = false;
                    per = requestRequiredPermissions();
                    if (!per) {
                        showImageSourceDialog("person");
                    }
                }
                break;
            case R.id.view_img_personal_id:
                if (!consentGiven) {
                    DialogHelper.showConsent("", getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.btnConsentYes) {
                                consentGiven = true;
                                personalSide = true;
                                updateConsent(String.valueOf(consent.getConsentId()), "Y");
                            }
                        }
                    });
                } else {
                    // Same flow as the ID-card case, but marking the personal side, which also
                    // adds the gallery option to the source dialog.
                    personalSide = true;
                    per = requestRequiredPermissions();
                    if (!per) {
                        showImageSourceDialog("idCard");
                    }
                }
                break;
            case R.id.signatureImg:
                // The signature screen's result comes back under REQUEST_SIGNATURE with the path
                // extras read in onActivityResult.
                per = requestRequiredPermissions();
                if (!per) {
                    Intent intent = new Intent(getContext(), SignatureActivity.class);
                    startActivityForResult(intent, REQUEST_SIGNATURE);
                }
                break;
        }
    }

    /**
     * The item list depends on personalSide: the personal side offers camera, gallery and close,
     * while the ID-card side offers camera and close. The click handler maps indexes with the same
     * personalSide test, so the two lists and the two switches must change together.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showImageSourceDialog(String position) {
        forceGarbageCollection();
        CharSequence[] items;
        if (personalSide) {
            items = new CharSequence[3];
            items[0] = getString(R.string.text_change_profile_by_camera);
            items[1] = getString(R.string.text_change_profile_by_gallery);
            items[2] = getString(R.string.text_close);
        } else {
            items = new CharSequence[2];
            items[0] = getString(R.string.text_change_profile_by_camera);
            items[1] = getString(R.string.text_close);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder
                .setTitle(getString(R.string.text_change_profile_select_type))
                .setItems(items, (dialog, which) -> {
                    if (personalSide) {
                        // Example: on the ID-card side which=1 is close, while on the personal
                        // side which=1 opens the gallery and which=2 is close.
                        switch (which) {
                            case 0:
                                onImageSourceSelected(position);
                                break;
                            case 1:
                                pickImageFromGallery();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (which) {
                            case 0:
                                onImageSourceSelected(position);
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                    // Runs after every choice, so the list closes whichever item was tapped, and
                    // the VM is asked again to collect.
                    dialog.dismiss();
                    forceGarbageCollection();
                })
                .show();
    }

    /**
     * Camera choice: the image picker takes the photo and returns it as the "pathUri" extra that
     * the REQUEST_CAMERA branch of onActivityResult reads.
     */
    public void onImageSourceSelected(String position) {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        // Option 0 is the camera in the picker's extras.
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
        // REQUEST_CAMERA routes the picker's result to compressAndSaveUri.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only ARG_PARAM1 is read; without arguments kycArgs stays null.
        if (getArguments() != null) {
            kycArgs = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    /**
     * Sends the consent answer and, on any HTTP reply, goes on to the permission step and the
     * source dialog without reading the body. personalSide, already set by the consent handler,
     * decides which side the dialog serves. On a network failure only the loading dialog is
     * dismissed, while consentGiven stays true as the caller set it.
     */
    private void updateConsent(String id, String isGiven) {
        DialogUtils.showLoading(getActivity());
        ServiceFactory.create(ConsentService.class)
                .updateConsent(id, isGiven, "becharger")
                .enqueue(new Callback<UpdateConsentResponse>() {
                    @Override
                    public void onResponse(Call<UpdateConsentResponse> call, Response<UpdateConsentResponse> response) {
                        DialogUtils.dismissLoading();
                        per = requestRequiredPermissions();
                        if (!per) {
                            // An empty position is passed here, unlike the direct taps in onClick.
                            showImageSourceDialog("");
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateConsentResponse> call, Throwable t) {
                        DialogUtils.dismissLoading();
                    }
                });
    }

    // Applies the EXIF orientation read from the image stream
    private Bitmap rotateBitmapFromStream(Bitmap bitmap, Uri fileUri) {
        // Reads the orientation from the image header in the URI's stream and builds the matching
        // matrix. Normal and unrecognized values return the input as is, an out-of-memory error
        // while building the copy returns null, and a stream or read error falls through to return
        // the input unrotated.
        try {
            InputStream input = getActivity().getContentResolver().openInputStream(fileUri);

            int orientation = new ImageHeaderParser(input).getOrientation();
            Matrix matrix = new Matrix();
            // Example: ORIENTATION_ROTATE_90 sets a 90 degree rotation, so a 4000x3000 bitmap
            // comes back as a new 3000x4000 bitmap.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180.0F);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90.0F);
                    break;
                default:
                    return bitmap;
            }
            try {
                // The filter flag smooths pixels while the matrix is applied; the copy is a new
                // bitmap and the input is left as it was.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_kyc_confirm, container, false);
        // Binding must come before the listener calls below, since ButterKnife fills the view
        // fields.
        ButterKnife.bind(this, view);

        // kycArgs is read only here, so kycData is set each time the view is created.
        kycData = kycArgs;
        viewImgIdcard.setOnClickListener(this);
        viewImgPersonalId.setOnClickListener(this);
        signatureImg.setOnClickListener(this);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    submitKyc();
                }
            }
        });
        // The consent lookup runs each time the view is created, so consentGiven can change after
        // the screen is already shown.
        fetchPhotoConsent();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the listener
        // interface.
        if (context instanceof KycPersonalFragment.OnFragmentInteractionListener) {
            listener = (KycPersonalFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Stores the model under ARG_PARAM1; putSerializable requires UserKycModel to be Serializable.
     */
    public static KycConfirmFragment newInstance(UserKycModel param1) {
        KycConfirmFragment fragment = new KycConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Queries only the DATA column and returns its value from the first row. getColumnIndexOrThrow
     * throws IllegalArgumentException when the provider has no such column, and the finally block
     * closes the cursor on both the return path and the throw path.
     */
    public String getRealPathFromUri(Context c, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = c.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes, so a cancelled
        // pick changes nothing.
        if (requestCode == REQUEST_SIGNATURE) {
            if (resultCode == Activity.RESULT_OK) {
                // ImgPath becomes the value submitted to the server, while UriPath is used only to
                // load the signature preview with Picasso.
                String resultPath = data.getStringExtra("ImgPath");
                String uriPath = data.getStringExtra("UriPath");
                signaturePath = resultPath;
                Picasso.get().load(uriPath).into(signatureImg);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_PICK_IMAGE) {
                    if (data != null) {
                        // Stored in the static field before processPickedImage runs, because that
                        // method reads the URI from there rather than taking a parameter.
                        imageUri = data.getData();
                        // The scan callback is empty, and processPickedImage runs without waiting
                        // for the scan to finish.
                        MediaScannerConnection.scanFile(getContext(), new String[]{imageUri.toString()}, null,
                                (path, uri) -> {
                                });
                        processPickedImage();
                    }
                } else if (requestCode == REQUEST_CAMERA) {
                    // The picker returns a Uri extra; when it is null there is nothing to process
                    // and the result is ignored.
                    Uri uri = data.getParcelableExtra("pathUri");
                    if (uri != null) {
                        compressAndSaveUri(uri);
                    }
                }
            }
        }
    }

    /**
     * Camera counterpart of processPickedImage: it decodes the file behind the uri, shrinks the
     * longer side to at most 1024 px with the same ratio rule, rewrites the image as quality-60
     * JPEG and uploads it. Unlike the gallery path it applies no EXIF rotation and shows no
     * preview until the upload succeeds.
     */
    private void compressAndSaveUri(Uri uri) {
        bitmap = BitmapFactory.decodeFile(FilePathUtil.getPath(getContext(), uri));
        if (bitmap != null) {
            int max = bitmap.getWidth() > bitmap.getHeight()
                    ? bitmap.getWidth() : bitmap.getHeight();
            if (max > 1024) {
                double ratio = max / 1024.0;
                if (ratio != 0.0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) (bitmap.getWidth() / ratio),
                            (int) (bitmap.getHeight() / ratio),
                            false);
                }
            }
            // The output file is opened at the path taken from the uri, so the shrunk JPEG
            // replaces the captured image file.
            File file = new File(uri.getPath(), "");
            try {
                FileOutputStream fis = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fis);
                fis.flush();
                fis.close();
                bitmap.recycle();
                bitmap = null;
                uploadImage(file);
            } catch (Exception ignore) {
                ignore.getMessage();
            }
        } else {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
        }
    }


    /**
     * Reads the orientation through ExifInterface from the file path behind the uri and defaults
     * to ORIENTATION_NORMAL when the tag is absent. Normal returns the input, unrecognized values
     * keep an identity matrix and so produce an unrotated copy, and an IOException or an
     * out-of-memory error returns null.
     */
    private Bitmap rotateBitmapByExif(Bitmap bitmap, Uri uri) {
        Matrix matrix;
        try {
            String filePath = getRealPathFromUri(getContext(), uri);
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180.0F);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90.0F);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90.0F);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts the file as the multipart field "file". On a successful body it shows the same file as
     * the preview and stores the returned server path for the side captured in uploadPersonalSide.
     * Any other reply, or a network failure (whose exception message is shown), brings up a dialog
     * and leaves both stored paths unchanged.
     */
    private void uploadImage(File file) {

        if (file != null) {
            // Sets the process-wide http.keepAlive system property before the call; the property
            // is not limited to this request.
            System.setProperty("http.keepAlive", "false");
            KycService service = ServiceFactory.create(KycService.class);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            final MultipartBody.Part payload = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            final boolean uploadPersonalSide = personalSide;
            service.uploadImgVerify(payload)
                    .enqueue(new Callback<PathPayloadResponse>() {
                        @Override
                        public void onResponse(Call<PathPayloadResponse> call
                                , Response<PathPayloadResponse> response) {
                            PathPayloadResponse res = response.body();
                            if (res != null && res.isSuccess()) {
                                // On the gallery path this replaces the preview that
                                // processPickedImage loaded from the URI with the shrunk, uploaded
                                // image.
                                final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                if (uploadPersonalSide) {
                                    viewImgPersonalId.setImageBitmap(bitmap);
                                    PathPayload paths = res.getResult();
                                    personalImageId = paths.getPath();
                                } else {
                                    viewImgIdcard.setImageBitmap(bitmap);
                                    PathPayload paths = res.getResult();
                                    idCardImageId = paths.getPath();
                                }
                            } else {
                                DialogUtils.showSimpleImageDialog(getActivity(),
                                        getString(R.string.text_dialog_title),
                                        "กรุณาลองใหม่อีกครั้ง", null);
                            }
                        }

                        @Override
                        public void onFailure(Call<PathPayloadResponse> call, Throwable t) {
                            DialogUtils.showSimpleImageDialog(getActivity(),
                                    getString(R.string.text_dialog_title),
                                    t.getMessage(), null);
                        }
                    });
        } else {
            DialogUtils.showSimpleImageDialog(getActivity(),
                    getString(R.string.text_dialog_title),
                    "กรุณาลองใหม่อีกครั้ง", null);
        }
    }

    /**
     * Shows a non-cancelable dialog from the new_dialog layout with the success icon and a single
     * button, and after dismissing it calls callback.onConfirm. The dialog is kept in the static
     * field so the button's listener can dismiss it through getDialog; a second call before the
     * first dialog is dismissed replaces that reference.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, DialogUtils.DialogCallback callback) {
        dialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.new_dialog, null);

        dialogBuilder.setCancelable(false);

        dialogBuilder.setView(dialogView);

        dialog = dialogBuilder.create();

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // When the activity is finishing the dialog is built but not shown, and the views below
        // are still filled in.
        if (!activity.isFinishing() && dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        ImageView iconDialog = dialogView.findViewById(R.id.icon_dialog);

        TextView btnOk = dialogView.findViewById(R.id.btn_ok);
        TextView txtCancel = dialogView.findViewById(R.id.btn_cancel);
        TextView txtTitle = dialogView.findViewById(R.id.title);
        TextView txtMessage = dialogView.findViewById(R.id.content);
        // With btn_ok hidden, the cancel-styled view is the only button, and it acts as the
        // confirm action.
        btnOk.setVisibility(View.GONE);
        txtTitle.setText(title);
        txtMessage.setText(message);
        txtCancel.setText("ตกลง");

        iconDialog.setImageResource(R.drawable.ic_success);

        txtCancel.setBackground(activity.getResources().getDrawable(R.drawable.new_button_green_dialog));
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
    }
}
