/*
 * Shows a fixed placeholder layout whose toolbar acts as the action bar, with no title and an
 * orange back arrow that closes the screen.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

public class CommingSoonActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_comming_soon);

        // Binding must follow setContentView, since the toolbar is looked up in the inflated
        // window content.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // setSupportActionBar just installed the toolbar, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.drawable.ic_back_orange);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow simply finishes the activity; no result is set.
                finish();
            }
        });

    }
}
