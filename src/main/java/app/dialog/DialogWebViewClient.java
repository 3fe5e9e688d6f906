package app.dialog;

import android.webkit.WebViewClient;

/**
 * WebViewClient of WebViewDialog. Having a client set keeps followed links inside the dialog's
 * WebView instead of handing them to a browser.
 */
public final class DialogWebViewClient extends WebViewClient {
}
