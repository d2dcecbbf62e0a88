/*
 * Shows a titled web page inside a dialog that slides in from the bottom, with a loading overlay
 * while pages load. newInstanceWithUrl puts the url and title in the argument bundle, onCreate
 * reads them, and onActivityCreated applies them after onViewCreated has bound the views. Tapped
 * links load inside the same WebView, and the back key and close button step back through its
 * history before the dialog is dismissed. The WebViewClient callbacks share the pageFinished and
 * urlRedirected flags so the overlay stays up across redirects.
 */
package com.calmeria.boonterm.becharger.main.setting.faq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;

import app.ui.fragment.AnimatedDialogFragment;
import app.core.AppUtils;

public class FaqDialogFragmentViewController extends AnimatedDialogFragment{
    public FaqDialogFragmentViewController() {
        // Required empty public constructor
    }
    @BindView(R.id.view_loading)
    public FrameLayout viewLoading;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.textview_title)
    public TextView textviewTitle;
    /**
     * Set false by onPageStarted and shouldOverrideUrlLoading; onPageFinished sets it true only
     * when no redirect is pending.
     */
    public boolean pageFinished = true;
    /**
     * Set when a new URL is requested before the previous load finished, so the next
     * onPageFinished counts as part of a redirect and keeps the overlay visible.
     */
    public boolean urlRedirected = false;
    public String url = "";
    public String title = "";

    public static FaqDialogFragmentViewController newInstance() {
        FaqDialogFragmentViewController fragment = new FaqDialogFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_in_bottom;
    }

    @Override
    public int getExitAnimation() {
        return R.anim.slide_out_bottom;
    }

    private void showLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set here because requireDialog needs the dialog to exist by onResume. A back key-down is
        // consumed to go back in web history while there is history; returning false leaves normal
        // back handling to the dialog.
        requireDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        // Close steps back one page first, so the dialog is dismissed only once the WebView has no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            dismissWithAnimation();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factory methods set a bundle, so getArguments is non-null when the fragment is
        // built through them.
        url = getArguments().getString("url");
        title = getArguments().getString("title");

    }

    public static FaqDialogFragmentViewController newInstanceWithUrl(String title,String url){
        FaqDialogFragmentViewController fragment = new FaqDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textviewTitle.setText(title);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webview, String url) {

                // Example: a link tapped mid-load sets urlRedirected. That load's onPageFinished
                // leaves pageFinished false and clears the flag, so the overlay stays. The new
                // page's onPageFinished then sees no redirect, sets pageFinished and hides the
                // overlay.
                if (!urlRedirected) {
                    pageFinished = true;
                }

                if (pageFinished && !urlRedirected) {
                    hideLoading();
                } else {
                    urlRedirected = false;
                }
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                pageFinished = false;
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String urlNewString) {
                if (!pageFinished) {
                    urlRedirected = true;
                }

                pageFinished = false;

                // Every link loads in this same WebView, and returning true stops the system from
                // handling the URL itself.
                webview.loadUrl(urlNewString);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message = AppUtils.getSslErrorMessage(error);
                // The request is cancelled at once; the alert only reports the error and offers no
                // way to proceed.
                handler.cancel();

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message)
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Handles back when the WebView itself has key focus, in the same way as the dialog key
        // listener set in onResume.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    WebView webView = (WebView) v;

                    switch(keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            if(webView.canGoBack()){
                                webView.goBack();
                                return true;
                            }
                            break;
                    }

                }
                return false;
            }
        });
        // JavaScript is enabled before loadUrl, so the first page already runs with it.
        webView.getSettings()
                .setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_faq ,container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Bound here, before onActivityCreated runs, because it uses textviewTitle and webView.
        ButterKnife.bind(this, v);
        // A zero animation id means no enter animation, so none is started.
        int enterAnimation = getEnterAnimation();
        if (enterAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(v.getContext(), enterAnimation);
            v.startAnimation(animation);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
