/*
 * Runs app start-up. It creates the default notification channel on Android O and later, asks
 * Firebase Messaging for a registration token in the background, and then requests any missing
 * notification or location permissions. After that it starts a chain of network calls, each begun
 * from the success callback of the one before: fetchToken, fetchWebInfo, fetchJob, fetchCountry,
 * then openNextScreen. Each call stores its result in the JobHolder singleton. A failed call shows
 * an alert dialog and does not start the next step, so the splash screen stays open.
 */
package com.calmeria.boonterm.becharger;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;

import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.login.LoginPinActivity;
import com.calmeria.boonterm.becharger.service.token.TokenService;
import com.calmeria.boonterm.becharger.service.webview.WebviewService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.charger.mobile.client.prefs.PrefsHelper;
import f.j.a.a.q.r0.response.JobListResponse;
import f.j.a.a.q.r0.response.HelpResponse;
import f.j.a.a.q.r0.response.CountryListResponse;
import app.api.JobHolder;
import app.api.ServiceFactory;
import app.auth.token.AccessToken;
import session.menu.UserSession;
import app.core.AppPreferences;
import app.core.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    public static final String TAG = "SplashScreenActivity";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Notification channels exist only from API 26; older versions post notifications without
        // one. Creating a channel again with the same id on a later launch still leaves a single
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // The token request runs alongside the initialization chain started below, so JobHolder's
        // message may be set before or after those calls finish. A failed fetch only logs a
        // warning and does not affect start-up.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        JobHolder.getInstance().setMessage(token);

                        // Log it
                        String msg = getString(R.string.msg_token_fmt, token);
                        Log.d(TAG, msg);
                    }
                });

        // Either shows the permission dialog or goes straight to the first network call.
        startInitialization();
    }

    /**
     * Second step of the chain. The service is built with the "type token" string that fetchToken
     * stored through setId, so it must not run before that call has succeeded. On success the help
     * result is saved as the session and fetchJob follows.
     */
    private void fetchWebInfo() {
        Call<HelpResponse> call = ServiceFactory.create(WebviewService.class, JobHolder.getInstance().getId()).getWebInfo("webinfo");
        call.enqueue(new Callback<HelpResponse>() {
            @Override
            public void onFailure(Call<HelpResponse> call, Throwable t) {
                // A transport failure shows a connection-lost dialog with no callback; nothing
                // retries or continues from here.
                DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), null);
            }

            @Override
            public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response) {
                HelpResponse t = response.body();
                // A missing body and a non-2xx status are both treated as an error response.
                if(t != null && response.isSuccessful()){
                    JobHolder.getInstance().setSession(t.getResult());
                    fetchJob();
                }else{
                    // Both dialog buttons do nothing, so after an error response the user stays on
                    // the splash screen.
                    DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_exception), getString(R.string.text_system_error), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Last network step: the country list is stored as JobHolder's entries, and only then is the
     * next screen chosen.
     */
    private void fetchCountry() {
        Call<CountryListResponse> call = ServiceFactory.create(WebviewService.class, JobHolder.getInstance().getId()).getCountry("country");
        call.enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onFailure(Call<CountryListResponse> call, Throwable t) {
                DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), null);
            }

            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                CountryListResponse t = response.body();
                if(t != null && response.isSuccessful()){
                    JobHolder.getInstance().setEntries(t.getResult());
                    openNextScreen();
                }else{
                    DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_exception), getString(R.string.text_system_error), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Third step: the job list is stored in JobHolder and the chain moves on to fetchCountry.
     */
    private void fetchJob() {
        Call<JobListResponse> call = ServiceFactory.create(WebviewService.class, JobHolder.getInstance().getId()).getJob("job");
        call.enqueue(new Callback<JobListResponse>() {
            @Override
            public void onFailure(Call<JobListResponse> call, Throwable t) {
                DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), null);
            }

            @Override
            public void onResponse(Call<JobListResponse> call, Response<JobListResponse> response) {
                JobListResponse t = response.body();
                if(t != null && response.isSuccessful()){
                    JobHolder.getInstance().setJobs(t.getResult());
                    fetchCountry();
                }else{
                    DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_exception), getString(R.string.text_system_error), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * First network step, and the only one built with createWithAuthorization. It uses the fixed
     * authorization string resource, because no stored token exists yet.
     */
    private void fetchToken() {
        String auth = getResources().getString(R.string.default_authorization);
        Call<AccessToken> call =
                ServiceFactory.createWithAuthorization(TokenService.class, auth).getToken();
        call.enqueue(new Callback<AccessToken>() {
            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), null);
            }

            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                AccessToken t = response.body();
                if(t != null && response.isSuccessful()){
                    // Joins type and value with one space. For example, type "Bearer" and value
                    // "abc" give "Bearer abc". Each later service receives this string through
                    // getId.
                    JobHolder.getInstance().setId(t.getTokenType() + " " + t.getAccessToken());
                    fetchWebInfo();
                }else{
                    DialogUtils.showImageAlertDialog(SplashScreenActivity.this,getString(R.string.text_exception), getString(R.string.text_system_error), new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }


        });
    }

    // Token, web info, jobs and countries are loaded one after another before leaving the splash screen
    private void startInitialization() {
        // True when a permission dialog was started. In that case fetchToken is left to
        // onRequestPermissionsResult, so the chain starts once rather than twice.
        boolean initializeNoRequired = requestMissingPermissions();
        if (!initializeNoRequired) {
            fetchToken();
        }
    }

    /**
     * The direct route is taken only when the launch intent carries the "notification" extra set
     * to true and UserSession holds a non-null user. It opens a login screen and passes the extra
     * on. Every other launch goes through openLoginScreen.
     */
    private void openNextScreen() {
        if (getIntent().getBooleanExtra("notification", false) && UserSession.getInstance().getUser() != null){
            Intent intent;
            // The PIN login is chosen only when the stored language is non-null and non-empty and
            // the "ISUPDATE" preference is true. Otherwise the full login screen opens.
            if(AppPreferences.getInstance().getLanguage() != null && !AppPreferences.getInstance().getLanguage().equals("") && PrefsHelper.getBoolean(this, "ISUPDATE")){
                intent = new Intent(this, LoginPinActivity.class);
            }else{
                intent = new Intent(this, LoginActivity.class);
            }
            intent.putExtra("notification", true);
            // CLEAR_TOP removes any activities above an existing instance of the target in the
            // task. The finish() call removes the splash screen so Back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else{
            openLoginScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Continue only once, however many permissions were asked for
                if (permissions.length > 0) {
                    // Only the first result is read, and both branches call fetchToken, so a
                    // denial does not stop start-up. If the permissions array arrives empty,
                    // fetchToken is not called from here.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        fetchToken();
                    } else {

                        fetchToken();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Collects each of notification policy access, posting notifications and fine location that is
     * not yet granted, and asks for all of them in one request with PERMISSION_REQUEST_CODE.
     * Returns true when a request was made and false when nothing was missing.
     */
    private boolean requestMissingPermissions() {
        List<String> permissions = new ArrayList<>();

        if (!isPermissionGranted(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
            permissions.add(Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        }

        if (!isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        if (!isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissions.isEmpty()) {
            String[] all = permissions.toArray(new String[permissions.size()]);
            requestPermissions(all, PERMISSION_REQUEST_CODE);
            return true;
        }
        return false;
    }

    private boolean isPermissionGranted(String permission) {
        // Any result other than PERMISSION_GRANTED, including a denied app-op, counts as missing
        // and is requested again.
        return PermissionChecker.checkSelfPermission(SplashScreenActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void openLoginScreen() {
        // The language is set to "TH" on every call just before it is read back. In
        // openNextScreen, by contrast, the value already stored is checked.
        AppPreferences.getInstance().setLanguage("TH");
        if(AppPreferences.getInstance().getLanguage() != null && PrefsHelper.getBoolean(this, "ISUPDATE")){
            startActivity(new Intent(this, LoginPinActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

    }


}
