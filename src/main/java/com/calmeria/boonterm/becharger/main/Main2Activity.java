/*
 * Shows a screen with a bottom navigation bar and one message text, and changes that text to a
 * title string whenever a navigation item is picked. It also styles the status bar white with dark
 * icons. onCreate assigns messageView, and the listener writes to it, so onCreate must run before
 * any selection arrives.
 */
package com.calmeria.boonterm.becharger.main;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calmeria.boonterm.becharger.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Main2Activity extends AppCompatActivity {

    /**
     * Set in onCreate from R.id.message. It is null until the layout has been inflated.
     */
    public TextView messageView;

    public BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            messageView.setText(R.string.title_home);
                            return true;
                        case R.id.navigation_dashboard:
                            messageView.setText(R.string.title_dashboard);
                            return true;
                        case R.id.navigation_notifications:
                            messageView.setText(R.string.title_notifications);
                            return true;
                    }
                    return false;
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        messageView = (TextView) findViewById(R.id.message);
        navView.setOnNavigationItemSelectedListener(navigationListener);

        Window window = this.getWindow();
        // setStatusBarColor exists only from Lollipop (API 21), so the white colour is applied
        // behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        // The window must draw the system bar backgrounds for a custom status bar colour to show.
        // The light-status-bar flag on the next line asks for dark icons, so they stay visible on
        // white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

}
