/*
 * Builds the binding in two steps: inflate creates the layout's view tree and passes its root to
 * bind, which looks up the three child views by id and wraps them with the root. Either entry
 * point gives the same object, and bind can also be used on a view tree that was inflated
 * elsewhere.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

/**
 * View binding of dialog_web_view (WebViewDialog): close button, title and the WebView.
 */
public final class BackendFactoryProvider implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView buttonClear;
    public final TextView titleView;
    public final WebView webView;

    public BackendFactoryProvider(ConstraintLayout rootView, ImageView buttonClear, TextView titleView, WebView webView) {
        this.rootView = rootView;
        this.buttonClear = buttonClear;
        this.titleView = titleView;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BackendFactoryProvider inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is what bind needs; the root is added to the parent afterwards only when asked.
        View root = inflater.inflate(R.layout.dialog_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackendFactoryProvider bind(View rootView) {
        // id is reassigned before each lookup, so when a view is missing, id still holds the first
        // one that was not found, and the lookups after it are skipped.
        int id = R.id.button_clear;
        ImageView buttonClear = ViewBindings.findChildViewById(rootView, id);
        if (buttonClear != null) {
            id = R.id.dialog_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.web_view;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    // The cast throws ClassCastException if the given root is not a
                    // ConstraintLayout.
                    return new BackendFactoryProvider((ConstraintLayout) rootView, buttonClear, titleView, webView);
                }
            }
        }
        // The full resource name of the missing id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
