/*
 * Hosts the change-password flow in a secure window. It gives the status bar a white background
 * with dark icons and sets FLAG_SECURE to block screenshots and screen recording. On first
 * creation it resets the four PinSession values to empty strings and puts VerifyOldPinFragment
 * into the container. The back button closes the activity.
 */
package com.calmeria.boonterm.becharger.main.setting.changePassword;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.pin.session.PinSession;
import app.changepin.ui.VerifyOldPinFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_password_activity);
        // Binding must follow setContentView, because btnBack is looked up in the inflated layout.
        ButterKnife.bind(this);

        Window window = getWindow();

        // Set status bar color
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API 21, which is why it sits behind the version
            // check.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }

        // Without this flag the window does not draw the status bar background, so the colour set
        // above would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE );

        // After recreation the fragment manager restores the current fragment and its state.
        // Repeating this block would add a second fragment and wipe session values the user has
        // already entered.
        if (savedInstanceState == null) {
            PinSession.getInstance().setOtp("");
            PinSession.getInstance().setPin("");
            PinSession.getInstance().setNewPin("");
            PinSession.getInstance().setOldPin("");

            // commitNow runs the transaction at once, so the fragment is in place before onCreate
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VerifyOldPinFragment.newInstance())
                    .commitNow();
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
    }
}
