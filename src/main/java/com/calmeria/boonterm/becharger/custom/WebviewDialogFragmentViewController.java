/*
 * Shows a title and either a web page or an HTML text in a dialog fragment. The title and content
 * are stored in the arguments by newInstance and read back in onCreate. onViewCreated sets up the
 * page: isUrl decides between loading the content as an address and rendering it as HTML, and a
 * WebViewClient shows the loading overlay while a page loads. onStart adds a key listener to the
 * dialog so Back walks the page history before it closes the dialog, and onDestroyView releases
 * the view bindings.
 */
package com.calmeria.boonterm.becharger.custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeria.boonterm.becharger.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import app.ui.fragment.AnimatedDialogFragment;

/**
 * Full-screen dialog with a title and a web page: a bank's how-to or connect page (a URL) or a
 * consent text (HTML). The close button dismisses it; Back walks the page history first.
 */
public class WebviewDialogFragmentViewController extends AnimatedDialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";

    public TextView textviewTitle;
    public AdjustableImageView btnClose;
    public WebView webView;
    public FrameLayout viewLoading;

    public String title;
    /** A URL to load, or HTML to show when it is not one. */
    public String content;
    private Unbinder unbinder;

    /**
     * Passing the values as arguments rather than setting fields lets the framework hand them back
     * when it recreates the fragment.
     */
    public static WebviewDialogFragmentViewController newInstance(String title, String content) {
        WebviewDialogFragmentViewController fragment = new WebviewDialogFragmentViewController();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and content stay null, and a null content renders an empty HTML
        // page.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            content = getArguments().getString(ARG_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        textviewTitle.setText(title);
        btnClose.setOnClickListener(v -> dismissWithAnimation());

        // JavaScript is enabled for both kinds of content, addresses and inline HTML alike.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The overlay is shown at the start of every page load, including back navigation,
                // and hidden again when that load finishes.
                if (viewLoading != null) viewLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (viewLoading != null) viewLoading.setVisibility(View.GONE);
            }
        });
        if (isUrl(content)) {
            webView.loadUrl(content.trim());
        } else {
            // With a null base URL the HTML has no origin to resolve relative links against, and a
            // null content becomes an empty page.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
        }

        // The enter animation is played on the content view itself, and only when the animation
        // resource is non-zero.
        if (getEnterAnimation() != 0) {
            view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.getContext(),
                    getEnterAnimation()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Reacting only on ACTION_UP steps back once per press. Returning false when there is
            // no history lets the dialog handle Back itself and close.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && event.getAction() == android.view.KeyEvent.ACTION_UP
                        && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references so the fragment does not hold the destroyed view
        // tree.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private static boolean isUrl(String text) {
        if (text == null) return false;
        String t = text.trim().toLowerCase();
        return t.startsWith("http://") || t.startsWith("https://");
    }
}
