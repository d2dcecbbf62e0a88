/*
 * Hosts the contact screen in a single activity: onCreate inflates the layout, makes the back
 * button close the activity, and puts ContactFragmentViewController into the view with id
 * container. The layout must therefore keep an R.id.container view.
 */
package com.calmeria.boonterm.becharger.main.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.main.setting.contact.ContactFragmentViewController;

/**
 * "Contact us" screen of the settings menu: a title bar with a back button over
 * ContactFragmentViewController, which shows the contact details and calls the hotline.
 */
public class ConTactUsActivity extends BaseActivity {

    public ImageView btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        btnBack = findViewById(R.id.btnBack);
        // Back only finishes the activity; there is nothing to confirm or save first.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Added only on a fresh start; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ContactFragmentViewController.newInstance())
                    .commit();
        }
    }
}
