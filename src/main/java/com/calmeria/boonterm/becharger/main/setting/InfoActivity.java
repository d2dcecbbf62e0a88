/*
 * Chooses one of two pages from the intent's key extra and loads that page's address into a
 * WebView. The addresses come from the object JobHolder holds as its session, read once in
 * onCreate, so the session must already be set before this activity starts. A change to it later
 * is not picked up.
 */
package com.calmeria.boonterm.becharger.main.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.custom.BaseActivity;

import app.api.JobHolder;
import f.j.a.a.q.r0.response.HelpContent;

/**
 * Shows one page of the web info that the splash screen stored in JobHolder's session: the terms
 * of service for the "key" extra "TERM", the privacy policy for "PRIVACY". The web info gives the
 * page's address, loaded in a WebView under a title bar with a back button.
 */
public class InfoActivity extends BaseActivity {

    /**
     * Extra name and its two values: callers put KEY_TERM or KEY_PRIVACY under EXTRA_KEY.
     */
    public static final String EXTRA_KEY = "key";
    public static final String KEY_TERM = "TERM";
    public static final String KEY_PRIVACY = "PRIVACY";

    public ImageView btnBack;
    public TextView textviewTitle;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        btnBack = findViewById(R.id.btnBack);
        textviewTitle = findViewById(R.id.textview_title);
        webView = findViewById(R.id.web_view);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        HelpContent content = JobHolder.getInstance().getSession();
        String url;
        // Any key other than PRIVACY shows the terms, the page the settings menu and the
        // delete-account screen link by default.
        if (KEY_PRIVACY.equals(getIntent().getStringExtra(EXTRA_KEY))) {
            textviewTitle.setText(R.string.text_setting_privacy_title);
            url = content.getPrivacy();
        } else {
            // A missing extra reads as null, and KEY_PRIVACY.equals(null) is simply false, so it
            // lands here without throwing.
            textviewTitle.setText(R.string.text_setting_term_title);
            url = content.getTerms();
        }

        // Nothing in this method changes the WebView's settings, so the page loads with the
        // WebView defaults.
        webView.loadUrl(url);
    }
}
