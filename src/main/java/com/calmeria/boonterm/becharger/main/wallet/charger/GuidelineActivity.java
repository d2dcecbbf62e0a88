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

import f.m.a.c.c0.a_2;

/**
 * Shows the guide pages in a pager with tab dots; the next button only closes the screen.
 */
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

        pagerAdapter=new GuideAdapter(GuidelineActivity.this);

        viewPager.setAdapter(pagerAdapter);

        // Links the tab strip to the pager so each page gets a tab; the tabs stay without text.
        new a_2(tabLayout, viewPager, new a_2.b_2() {
            @Override
            public void a(@NonNull TabLayout.i_2 tab, int position) {
                // tabs carry no text
            }
        }).a();

        viewPager.a(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float v, int offsetPixels) {
                super.onPageScrolled(i, v, offsetPixels);
            }

            @Override
            public void b(int state) {
                super.b(state);
                        // The next button is shown only when the reported state equals 5, and
                        // nothing hides it again afterwards.
                        if(state == 5){
                            nextButton.setVisibility(View.VISIBLE);
                        }
            }

            @Override
            public void a(int i) {
                super.a(i);
            }
        });

        nextButton.setListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Ends the guide and goes back to the caller; no result is set.
                finish();
            }
        });

    }

}
