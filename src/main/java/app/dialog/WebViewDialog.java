/*
 * Shows a web page in a dialog with a title and a close button. The three-argument constructor
 * inflates the layout and checks each required child view. It then stores the views in a
 * BackendFactoryProvider binding and loads the initial URL. setTitle, setDialogTitle and loadUrl
 * all act through that binding afterwards.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.dispatch.ClickHandler;
import app.view.BackendFactoryProvider;

import co.draralix.metawallet.R;

public final class WebViewDialog extends Dialog {
    public static final int defaultFlag = 0;

    /**
     * Set only by the three-argument constructor; the theme-only constructor leaves it null, and
     * setTitle and loadUrl cast it.
     */
    public Object binding;
    public WebViewDialog(final Context context, final String title, final String url) {
        super(context, 2131951942);

        Window window = getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(8208);
        }

        View root = getLayoutInflater().inflate(R.layout.dialog_web_view, null, false);
        ConstraintLayout layout = (ConstraintLayout) root;
        // id always names the view being looked up, so the exception below reports the first
        // missing one. For example, a found button with no title reports dialog_title.
        int id = R.id.button_clear;
        ImageView button = (ImageView) ViewBindings.findChildViewById(root, R.id.button_clear);

        if (button != null) {
            id = R.id.dialog_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.dialog_title);

            if (titleView != null) {
                id = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.web_view);

                if (webView != null) {
                    // The binding is built only after all three views are found.
                    this.binding = new BackendFactoryProvider(layout, button, titleView, webView);
                    setContentView(layout);
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
                    Window window2 = getWindow();

                    if (window2 != null) {
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams attributes = window2.getAttributes();
                        attributes.width = -1;
                        attributes.height = -1;
                        attributes.windowAnimations = 2131951929;
                        window2.setAttributes(attributes);
                        window2.setGravity(80);
                    }

                    button.setOnClickListener(new ClickHandler(19, this));
                    webView.setOnContextClickListener(new NftCallback());
                    webView.setNetworkAvailable(true);
                    WebViewClient client = new DialogWebViewClient();
                    webView.setWebViewClient(client);
                    WebSettings settings = webView.getSettings();
                    // JavaScript and DOM storage are enabled for every page this dialog loads.
                    settings.setJavaScriptEnabled(true);
                    settings.setDomStorageEnabled(true);

                    // A null title keeps the layout's own text.
                    if (title != null) {
                        titleView.setText(title);
                    }

                    // A null or empty url shows a blank page instead.
                    if (url != null && !url.isEmpty()) {
                        webView.loadUrl(url);
                    } else {
                        webView.loadUrl("about:blank");
                    }
                    return;
                }
            }
        }

        // Reached only when one of the three views is missing; the constructor then throws instead
        // of returning a half-built dialog.
        String resourceName = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public void setTitle(String title) {
        BackendFactoryProvider binding = (BackendFactoryProvider) this.binding;
        ((TextView) binding.titleView).setText(title);
    }

    /** The name the NFT screen calls setTitle by. */
    public void setDialogTitle(String title) {
        setTitle(title);
    }

    /**
     * url must not be null. The current load is stopped and the page cleared first, so an empty
     * url leaves a blank page rather than the previous one.
     */
    public void loadUrl(String url) {
        BackendFactoryProvider binding = (BackendFactoryProvider) this.binding;
        ((WebView) binding.webView).stopLoading();
        WebView webView = (WebView) binding.webView;
        webView.loadUrl("about:blank");

        if (!url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    public WebViewDialog(Context context, int theme) {
        super(context, theme);
    }
}
