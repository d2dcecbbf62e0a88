/*
 * Shows a sliding-up panel over a list of fixed words, with the panel starting collapsed and able
 * to rest halfway open. The views are filled in by ButterKnife.bind, which must run after
 * setContentView and before any bound field is used.
 */
package com.calmeria.boonterm.becharger;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Arrays;
import java.util.List;

public class TestActivity extends AppCompatActivity {
    public static final String TAG = "TestActivity";

    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout mLayout;

    @BindView(R.id.dragView)
    public LinearLayout dragView;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.list)
    public ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ButterKnife.bind(this);

        // Each array entry becomes its own row through ArrayAdapter, so the word "Can", which
        // appears twice, fills two rows.
        String[] items = { "This", "Is", "An", "Example", "ListView", "That", "You", "Can", "Scroll", ".", "It", "Shows", "How", "Any", "Scrollable", "View", "Can", "Be", "Included", "As", "A", "Child", "Of", "SlidingUpPanelLayout" };

        List<String> itemsList = Arrays.asList(items);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemsList);

        list.setAdapter(adapter);


        // Both listener methods have empty bodies, so sliding the panel or changing its state
        // triggers nothing extra.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {


            }
        });
        // Tapping the faded area outside an opened panel sends it back to the collapsed state.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // An anchor of 0.5 lets the panel stop at half the layout height, between collapsed and
        // expanded.
        mLayout.setAnchorPoint(0.5F);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
