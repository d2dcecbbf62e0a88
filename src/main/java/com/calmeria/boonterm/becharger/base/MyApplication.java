package com.calmeria.boonterm.becharger.base;

import android.app.Application;

import com.calmeria.boonterm.becharger.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import lifecycle.AppVisibility;
import prefs.store.api.ComponentHolder;
import push.notification.ParseInitializer;

/**
 * The application: the instance that ServerConfig and the helpers read resources through, and the
 * start of what the first screen needs (the preference stores' context, whether the app is in
 * front, Firebase).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ComponentHolder.init(this);
        AppVisibility.init(this);
        // No google-services.json here: the options come from the app's string resources.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
        // Parse pushes (PushReceiver), from the server the app's settings name.
        ParseInitializer.initialize(this);
    }
}
