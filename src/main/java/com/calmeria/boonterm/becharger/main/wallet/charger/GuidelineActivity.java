/*
 * Shows a swipeable guide in a ViewPager2 whose pages come from GuideAdapter, with a TabLayout
 * acting as a page indicator. A page-change callback reveals the next button when the page at
 * index 5 is selected. Tapping that button finishes the activity. The order in onCreate matters:
 * the views are looked up first, then the adapter is set, and only then are the tabs and callbacks
 * attached.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import charger.topup.ui.guide.GuideAdapter;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.ui.ButtonOrange;
import com.google.android.material.tabs.TabLayout;

import app.ui.input.DebouncedClickListener;

import com.google.android.material.tabs.TabLayoutMediator;

public class GuidelineActivity extends AppCompatActivity {

    public int pageIndex = 0;
    public GuideAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ButtonOrange nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guideline);

        viewPager=findViewById(R.id.viewpager);
        tabLayout=findViewById(R.id.into_tab_layout);
        nextButton=findViewById(R.id.btn_next);

        // The adapter is built with this activity and decides how many guide pages exist; the
        // visibility check below expects a page at index 5.
        pagerAdapter=new GuideAdapter(GuidelineActivity.this);

        viewPager.setAdapter(pagerAdapter);

        // attach() must come after setAdapter, because TabLayoutMediator throws if the pager has
        // no adapter when attached; it creates one tab per adapter item.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // tabs carry no text
            }
        }).attach();

        // Only onPageSelected does any work; the other two overrides just call the superclass.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float v, int offsetPixels) {
                super.onPageScrolled(i, v, offsetPixels);
            }

            @Override
            public void onPageSelected(int state) {
                super.onPageSelected(state);
                        // The next button is shown once the last page (index 5) is selected, and
                        // nothing hides it again afterwards.
                        if(state == 5){
                            nextButton.setVisibility(View.VISIBLE);
                        }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                super.onPageScrollStateChanged(i);
            }
        });

        // A debounced listener, so a quick double tap on the next button leads to a single
        // finish() call.
        nextButton.setListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });

    }

}
