/*
 * Home screen fragment that shows the wallet balance, a news banner slider and entry points to
 * charging and to profile-picture upload. onCreateView binds the views and runs setupViews(),
 * which sets the first balance text from the session, starts a user fetch, fills the banner from
 * the news service and checks for an active charging record. onResume() subscribes to the
 * session's user stream, so user values it emits update the balance text and profile image;
 * onPause() and onDestroy() unsubscribe. Tapping the profile image asks for camera and storage
 * permissions and launches the image picker, and onActivityResult() uploads the chosen picture.
 */
package com.calmeria.boonterm.becharger.main.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.imagepicker.ImagePickerActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.ChargerActivity;
import com.calmeria.boonterm.becharger.main.wallet.charger.GuidelineActivity;
import com.calmeria.boonterm.becharger.service.charger.ChargerService;
import com.calmeria.boonterm.becharger.service.login.LoginService;
import com.calmeria.boonterm.becharger.service.news.NewsService;
import com.calmeria.boonterm.becharger.service.news.bean.NewsModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderView;

import com.bumptech.glide.Glide;
import app.locale.news.NewsSliderAdapter;
import app.wallet.addmoney.AddMoneyData;
import charger.status.ChargerStatus;
import session.menu.UserSession;
import app.charge.history.bean.RecordDetailResponse;
import app.kyc.model.UserProfile;
import app.kyc.model.UserProfileResponse;
import app.news.response.NewsResponse;
import app.core.AppPreferences;
import app.core.DialogUtils;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener {
    /**
     * Request code shared by both picker launches; onActivityResult() acts only on results that
     * carry it.
     */
    public static final int REQUEST_IMAGE_PICK = 100;

    @BindView(R.id.refresh) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.imgProfile) public CircularImageView imgProfile;
    @BindView(R.id.txtBalance) public TextView txtBalance;

    @BindView(R.id.btnCharger) public LinearLayout btnCharger;

    @BindView(R.id.banner) public SliderView banner;

    /**
     * Replaced on every onResume(); the same instance is handed to removeSubscriber() on pause and
     * on destroy.
     */
    public rx.Observable<UserProfile> balanceObserver;
    public NewsSliderAdapter bannerAdapter;
    public NewsModel newsModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    /**
     * Runs once per created view, in this order: session balance, listeners, user fetch, picker
     * preparation, banner with news and guideline, then a charger status check.
     */
    private void setupViews(){

        AddMoneyData.getInstance().reset();

        // set balance
        if (UserSession.getInstance().getUser() != null
                && UserSession.getInstance().getUser().getWallet() != null
                && UserSession.getInstance().getUser().getWallet().getBalanceAmountStr() != null) {
            // A null user, wallet or balance falls back to the zero text.
            txtBalance.setText(String.format("%s ฿", UserSession.getInstance().getUser().getWallet().getBalanceAmountStr()));
        } else {
            txtBalance.setText(String.format("%s ฿", "0.00"));
        }

        // refresh layout trigger
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // set refresh progressbar color
        mSwipeRefreshLayout.setColorSchemeColors(0xfffd8200);

        //click charger
        btnCharger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap forces the charger screen open whatever the record's status, unlike the
                // startup check.
                queryChargerStatus(true);
            }
        });

        // The user fetch and the news request run asynchronously, so none of the later calls here
        // waits for them; the guideline screen opened inside initBanner() may appear before the
        // news arrives.
        loadUser();
        ImagePickerActivity.prepare(getContext());
        initBanner();

        // On startup, only a record whose status is not SCAN reopens the charger screen.
        queryChargerStatus(false);

    }

    @OnClick(R.id.imgProfile)
    public void onProfileImageClick() {
        // Both permissions must be granted for the picker to open. A plain denial does nothing,
        // and a permanent denial offers the settings dialog instead.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            pickImage();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without first showing a
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void pickImage() {
        ImagePickerActivity.showImagePickerOptions(getContext(), new ImagePickerActivity.ImagePickerListener() {

            @Override
            public void onCameraSelected() {
                openCameraPicker();
            }

            @Override
            public void onGallerySelected() {
                openGalleryPicker();
            }
        });
    }

    /**
     * With force true, ChargerActivity opens for any status; with force false, a record in SCAN
     * status is skipped. Example: a record with status SCAN opens the screen from the button tap
     * but not from setupViews().
     */
    private void queryChargerStatus(final boolean force) {

        ServiceFactory.create(ChargerService.class)
                .getChargerStatus()
                .enqueue(new Callback<RecordDetailResponse>() {
                    @Override
                    public void onFailure(Call<RecordDetailResponse> call, Throwable t) {
                        ResponseErrorHandler.showConnectionError((Activity) getContext(),
                                t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RecordDetailResponse> call, final Response<RecordDetailResponse> response) {
                        // A response that arrives after the fragment has detached is dropped,
                        // since getContext() is then null.
                        if (getContext() == null) return;
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RecordDetailResponse result = response.body();
                                // A success response with no result opens nothing.
                                if (result!=null && result.isSuccess() && result.getResult()!=null && (result.getResult().getStatus()!= ChargerStatus.SCAN||force)){

                                    // The machine code, status and transaction time are passed as
                                    // extras under these exact keys, which is what ChargerActivity
                                    // receives.
                                    Intent inIntent = new Intent(getContext(), ChargerActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("MachineCode", result.getResult().getMachineCode());
                                    bundle.putSerializable("ChargerStatus", result.getResult().getStatus());
                                    bundle.putLong("ChargingDateTime", result.getResult().getTransactionDate());
                                    inIntent.putExtras(bundle);
                                    startActivity(inIntent);
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Attaches an empty adapter before the news request, so the slider shows nothing until
     * loadNewsFeed() adds items.
     */
    public void initBanner(){

        bannerAdapter = new NewsSliderAdapter(getActivity());

        banner.setSliderAdapter(bannerAdapter);
        banner.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                banner.setCurrentPagePosition(position);
            }
        });
        // Lets onTouch() switch off swipe-to-refresh while the banner is being dragged.
        banner.setOnTouchListener(this);

        loadNewsFeed();
        // The flag is set to true when the guideline is shown, so GuidelineActivity opens only
        // while isFirstOpen() returns false, once per stored preference.
        if (!AppPreferences.getInstance().isFirstOpen()){
            AppPreferences.getInstance().setFirstOpen(true);
            Intent inIntent = new Intent(getContext(), GuidelineActivity.class);
            startActivity(inIntent);
        }

    }

    public void loadNewsFeed(){
        ServiceFactory.create(NewsService.class)
                .getNewsFeed("BeCharger")
                .enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        // Only HTTP 200 is handled; any other code, and onFailure, leave the
                        // banner as it is.
                        if (response.code()==200){
                            // Any exception during filtering, such as a null body, result list or
                            // type, is caught and printed, and then no news is added at all.
                            try{
                                NewsResponse item = response.body();
                                for(int i=0; i<item.getResult().size(); i++){
                                    if(item.getResult().get(i).getType().equalsIgnoreCase("WEATHER")){
                                        item.getResult().remove(i);
                                        // Stepping i back after a removal re-checks the element
                                        // that slid into slot i. Example: for [WEATHER, WEATHER,
                                        // NEWS], i=0 removes the first item, i becomes -1 then 0,
                                        // and the second WEATHER is found at index 0 instead of
                                        // being skipped.
                                        i--;
                                    }
                                }

                                // The second pass does the same for WEIGHTSCALE items; both
                                // matches ignore case, so "weather" or "WeightScale" are dropped
                                // as well.
                                for(int i=0; i<item.getResult().size(); i++){
                                    if(item.getResult().get(i).getType().equalsIgnoreCase("WEIGHTSCALE")){
                                        item.getResult().remove(i);
                                        i--;
                                    }
                                }

                                // The adapter receives the list after both passes have removed
                                // their items.
                                bannerAdapter.addNews(item.getResult());

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {

                    }
                });
    }


    @Override
    public void onRefresh() {
        // Requests fresh user data; the on-screen balance changes through the onResume()
        // subscription, not here.
        UserSession.getInstance().fetchUserData(getActivity());
        // The spinner is stopped after a fixed 2000 ms, whether or not the fetch has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);

    }

    @Override
    public void onDestroy() {
        UserSession.getInstance().removeSubscriber(balanceObserver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        UserSession.getInstance().removeSubscriber(balanceObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observer is made on each call; onPause() and onDestroy() remove it, so each onResume() should be
        // matched by one of them to avoid stacking listeners.
        balanceObserver = UserSession.getInstance().observeUser();
        // Shows the raw balance string, or 0.00 when it is empty; a null wallet leaves the
        // previous text in place.
        balanceObserver.subscribe(user -> {
            if (user!=null){
                if (user.getWallet()!=null){
                    txtBalance.setText(TextUtils.isEmpty(user.getWallet().getBalanceAmountStr())?"0.00":user.getWallet().getBalanceAmountStr());
                }

                // The profile image reloads only when the user has a non-empty file URL.
                if (!TextUtils.isEmpty(user.getFileUrl())){
                    loadProfileImage(user.getFileUrl());
                }
            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Keep swipe to refresh disabled while the banner is being touched
        // and enable it again once the touch is released
        mSwipeRefreshLayout.setEnabled(false);

        // Only ACTION_UP turns refresh back on; every other action, including the first DOWN,
        // keeps it off.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mSwipeRefreshLayout.setEnabled(true);
        }
        // Returning false leaves the event unconsumed, so the slider still receives and handles
        // the swipe.
        return false;
    }

    private void loadProfileImage(String url){
        // The empty-user drawable shows while the image loads and also when the URL fails to load.
        Glide.with(imgProfile.getContext())
                .load(url).placeholder(R.drawable.ic_user_empty)
                .error(R.drawable.ic_user_empty)
                .into(imgProfile);
    }


    private void loadUser() {
        UserSession.getInstance().fetchUserData(getActivity());
    }

    private void openCameraPicker() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);

        // The camera launch also caps the bitmap at 1024 by 1024, which the gallery launch does
        // not request; both lock a 1:1 crop.
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1024);
        intent.putExtra("max_height", 1024);
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    private void openGalleryPicker() {
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_GALLERY_IMAGE);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick, or any other request code, falls through untouched.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {

            // data is read without a null check; a RESULT_OK without an intent throws here.
            // The picker returns the picture under "pathUri" (ImagePickerActivity.EXTRA_PATH).
            Uri uri = data.getParcelableExtra("pathUri");

            try {
                // The decoded bitmap is discarded. The call only confirms that the image can be
                // read, and an IOException skips the upload.
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                final String urlString=uri.toString();

                // uri.getPath() is treated as a file path on disk, while the string form of the
                // same URI is kept for showing the new picture once the upload succeeds.
                uploadAvatar(new File(uri.getPath()), urlString);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadAvatar(File file, final String urlString) {
        if (file!=null){
            // Sets a JVM-wide system property, so it stays in force for the rest of the process,
            // not only for this upload.
            System.setProperty("http.keepAlive", "false");

            // The whole file goes as one form part named file with the fixed file name temp.jpg,
            // whatever the picked image was called.
            RequestBody fBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            final MultipartBody.Part image = MultipartBody.Part.createFormData("file", "temp.jpg", fBody);
ServiceFactory.create(LoginService.class)
 .uploadAvatar(image).enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title),  t.getMessage(), null);
                }

                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    UserProfileResponse user = response.body();
                    if (user!=null && user.isSuccess()){
                        // The session stores the server's file URL, while the image view is filled
                        // from the local URI passed in, so the picture appears without being
                        // downloaded back.
                        UserSession.getInstance().updateUserField(user.getResult().getFileUrl());
                        loadProfileImage(urlString);
                    } else if (response.errorBody() != null) {
                        ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                    } else {
                        DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
                    }
                }
            });
        }
        else{

            DialogUtils.showSimpleImageDialog(getActivity(), getString(R.string.text_dialog_title),  "เกิดข้อผิดพลาดกรุณาลองใหม่", null);

        }
    }


    /**
     * Queries all columns for the URI and returns the DATA value of its first row; the cursor is
     * closed in finally even if the lookup throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  null, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor != null){
                if (cursor.getCount() > 0){
                    cursor.moveToFirst();
                }
            }

            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    private void showPermissionDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        // Both buttons close the dialog; only the positive one goes on to open the app's settings
        // page.
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openAppSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // navigating user to app settings
    private void openAppSettings() {
        // Opens this app's details page in system settings, where the user can grant a denied
        // permission by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // Request code 101 is not REQUEST_IMAGE_PICK, so onActivityResult() ignores the result
        // that comes back from settings.
        startActivityForResult(intent, 101);
    }

}
