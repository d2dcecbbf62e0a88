/*
 * WebViewClient subclass that overrides nothing, so every default WebViewClient behaviour applies.
 */
package app.ui.input;

import android.webkit.WebViewClient;

public class AppWebViewClient extends WebViewClient {
}
