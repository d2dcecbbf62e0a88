/*
 * Hosts a WebView that loads a URL passed in through the arguments, and drives the loading
 * indicator from page events. onCreate reads the URL and onContentCreated binds the WebView.
 * onActivityCreated then installs the client, the key handling and the settings before loading the
 * URL. The pageLoaded and redirected flags are shared across the client callbacks. They ensure
 * callFinishLoading runs once per finished navigation, not once for each page passed through on
 * the way.
 */
package com.calmeria.boonterm.becharger.custom.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;

import app.core.AppUtils;
import app.ui.fragment.ContentFragment;

public class WebviewFragmentViewController extends ContentFragment {
    /**
     * onCreate reads this from the "url" argument without a null check on the arguments, so the
     * fragment needs arguments such as those set by newInstance.
     */
    public String url;
    /**
     * pageLoaded is false while a navigation is in progress. redirected marks that a new URL was
     * requested before the current page finished.
     */
    public boolean pageLoaded = true;
    public boolean redirected = false;

    @BindView(R.id.web_view) public WebView webView;

    public static WebviewFragmentViewController newInstance(String url){
        WebviewFragmentViewController fragment = new WebviewFragmentViewController();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customView = super.onCreateView(inflater, container, savedInstanceState);
        customView.setClickable(true);
        return customView;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview
                , container
                , false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoaded = false;
                callStartLoading();
            }

            // Example: page A starts, which sets pageLoaded to false. A then redirects to B before
            // finishing, which sets redirected. When A finishes, only the else branch runs and
            // resets redirected. When B later finishes with redirected false, pageLoaded becomes
            // true and callFinishLoading runs.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!redirected) {
                    pageLoaded = true;
                }
                if (pageLoaded && !redirected) {
                    callFinishLoading();
                } else {
                    redirected = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!pageLoaded) {
                    redirected = true;
                }
                pageLoaded = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webview, final SslErrorHandler handler, SslError error) {
                // Both the Cancel button and dismissing the dialog cancel the handler, so the page
                // with the certificate error is not loaded either way.
                String message = AppUtils.getSslErrorMessage(error);
                // Tell the user why the page cannot be loaded because of the certificate error
                AlertDialog.Builder builder = new AlertDialog.Builder(webview.getContext());
                builder.setMessage(message).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }
        });

        webView.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {

            // Only the key-down of Back is handled. It steps back through the WebView's history
            // when there is any; otherwise the method returns false and the key is not consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }

            return false;
        });
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Loading starts only after the client is installed, so the first page's callbacks reach
        // the flag logic above.
        webView.loadUrl(url);
    }
}
