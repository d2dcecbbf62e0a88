/*
 * Hosts the registration steps in fill_frame and puts the phone step there only when the activity
 * is first created. The header's back arrow goes through the same back handling as the system key,
 * so it pops one step at a time and closes the activity from the first step.
 */
package com.calmeria.boonterm.becharger.register;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeria.boonterm.becharger.R;

import app.core.StateHolder;

/**
 * Registration host, opened by LoginActivity's register button. Its fill_frame holds the steps:
 * RegisterPhoneFragment (phone and citizen id, the first OTP request), then RegisterOTPFragment,
 * the consent screen, RegisterInformationFragment and SetPasswordFragment, each replacing
 * fill_frame on the back stack, so back returns to the step before.
 */
public class RegisterActivity extends AppCompatActivity {
    // Name of the back-stack entries of the steps; RegisterOTPFragment pops back to the first one
    public static final String BACK_STACK_NAME = "register";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ImageView btnBack = findViewById(R.id.btnBack);
        TextView textTitle = findViewById(R.id.textview_title);
        textTitle.setText(R.string.login_register_title);
        btnBack.setOnClickListener(v -> onBackPressed());

        // Runs only on a fresh start. After recreation the fragment manager restores the steps
        // itself, and adding here again would stack a second phone step and wipe the selection.
        if (savedInstanceState == null) {
            // A new registration starts from empty data
            StateHolder.getInstance().clearSelected();
            // Added without a back-stack entry, so back from the phone step finishes the activity.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fill_frame, RegisterPhoneFragment.newInstance())
                    .commit();
        }
    }
}
