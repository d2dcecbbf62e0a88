/*
 * Shows a card-payment page in a WebView and turns the page the gateway lands on into a result for
 * the caller. onCreate reads the serialized PaymentRequest2 extra and marks it as a credit-card
 * payment. It then serializes the request to JSON and loads the gateway URL with the session and
 * Authorization headers from buildHeaders. After each page finishes loading, JavaScript reads the
 * class of the first H1, which decides success or failure after a 3-second delay. It also checks
 * for text in a first pre element, which is treated as a lost session and routes to a login
 * screen. Back and the close button both step back through WebView history before closing.
 */
package com.calmeria.boonterm.becharger.main.wallet.charger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.calmeria.boonterm.becharger.login.LoginPinActivity;
import com.calmeria.boonterm.becharger.main.MainActivity;
import com.google.gson.Gson;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import app.api.JobHolder;
import app.account.profile.PaymentRequest2;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.DialogUtils;
import app.core.ServerConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PaymentCreditActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.webview)
    public WebView webView;

    @BindView(R.id.btn_close)
    public AdjustableImageView btnClose;

    public boolean firstLoad = true;
    public boolean paymentDone = false;

    /**
     * Builds the headers sent with the first gateway load. Each value falls back to an empty
     * string when JobHolder has no instance or the value is empty, so both keys are always
     * present; for example, a null getCode() still yields "session" mapped to "".
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        final String session = JobHolder.getInstance() != null && !TextUtils.isEmpty(JobHolder.getInstance().getCode()) ? JobHolder.getInstance().getCode() : "";
        headers.put("session", session);
        final String authorization = JobHolder.getInstance() != null && !TextUtils.isEmpty(JobHolder.getInstance().getStatus()) ? JobHolder.getInstance().getStatus() : "";
        headers.put("Authorization", authorization);

        return headers;
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the gateway are kept in WebView history, so back returns to the
        // previous gateway page and only leaves the activity when there is nothing left to go back
        // to.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // The close icon behaves like the back key: it walks back through WebView history first,
        // so closing may take several taps.
        switch (v.getId()) {
            case R.id.btn_close:
                if(webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_credit);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        // The extra must be present under this key and hold a PaymentRequest2. The two setters
        // below overwrite whatever the caller set before the request is serialized into the URL.
        PaymentRequest2 transactionParamsModel = (PaymentRequest2) bundle.getSerializable("TransactionParamModel");
        transactionParamsModel.setServiceId("-6");
        transactionParamsModel.setPaymentMethod("CreditCard");

        WebSettings settings = webView.getSettings();
        // JavaScript is needed both by the gateway page and by the evaluateJavascript probes in
        // onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString("Android");

        btnClose.setOnClickListener(this);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // evaluateJavascript exists only from KitKat; on older devices no result is ever
                // detected and the user has to close the page by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The value comes back JSON-encoded, so a class of success arrives with its
                    // quotes, as "\"success\"". Any other value, including the one returned when
                    // the page has no H1, matches neither branch and nothing happens.
                    view.evaluateJavascript("document.getElementsByTagName(\"H1\")[0].getAttribute(\"class\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // The check runs after 3000 ms so the gateway's result page stays
                            // visible briefly. The Handler is created on the UI thread, where this
                            // callback runs.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(value.equals("\"success\"")) {
                                        Intent intent = new Intent();
                                        // Success hands RESULT_OK with status "0000" back to the
                                        // activity that started this one for a result.
                                        intent.putExtra("status", "0000");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else if(value.equals("\"fail\"")) {
                                        // Failure returns no result; it clears the task and
                                        // restarts MainActivity with isRestart=true.
                                        Intent intent = new Intent(PaymentCreditActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("isRestart", true);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 3000);

                        }
                    });

                    // A first pre element means the server answered with raw text instead of a
                    // gateway page. Only the literal "null", returned when no such element exists,
                    // is ignored.
                    view.evaluateJavascript("document.getElementsByTagName(\"pre\")[0].innerHTML", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            if(!value.equals("null")) {

                                // Hides the WebView so the raw response is not shown behind the
                                // alert.
                                webView.setVisibility(View.GONE);
                                DialogUtils.showImageAlertDialog(PaymentCreditActivity.this, "ไม่พบเซสชั่นในระบบ", "กรุณาเข้าสู่ระบบอีกครั้ง", new DialogUtils.DialogCallback() {

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        // Clears the stored idle time before re-login. The screen
                                        // chosen depends on whether a telephone number is stored:
                                        // an empty one goes to LoginActivity, otherwise
                                        // LoginPinActivity. Both get isExpire=true and a cleared
                                        // task.
                                        AppPreferences.getInstance().setLastIdleApp(0L);
                                        if (AppPreferences.getInstance().getTelephone().isEmpty()) {
                                            Intent intent = new Intent(PaymentCreditActivity.this, LoginActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("isExpire", true);
                                            intent.putExtras(bundle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(PaymentCreditActivity.this, LoginPinActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("isExpire", true);
                                            intent.putExtras(bundle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                            }
                        }
                    });

                }

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // The base WebViewClient cancels the load, so the dialog only explains the error,
                // and its Cancel button just dismisses it.
                super.onReceivedSslError(view, handler, error);

                String message = AppUtils.getSslErrorMessage(error);

                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView, and returning true keeps the
                // system from handing the URL to another app. These later loads do not carry the
                // buildHeaders values.
                view.loadUrl(url);

                return true;
            }
        });

        // The whole request is serialized with Gson and URL-encoded into the single query
        // parameter requestWalletTransaction.
        Gson gson = new Gson();
        String json = gson.toJson(transactionParamsModel);

        StringBuffer url = new StringBuffer(ServerConfig.getApiBaseUrl() + "wallet/kbank/paymentGateway").append("?requestWalletTransaction=" +
                URLEncoder.encode(json));

        webView.loadUrl(url.toString(), buildHeaders());

    }
}
