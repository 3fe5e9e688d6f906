package app.dialog;

import android.view.View;

/**
 * Context-click listener of WebViewDialog's WebView. It consumes the click, so the page gets no
 * context menu.
 */
public final class NftCallback implements View.OnContextClickListener {

    @Override
    public final boolean onContextClick(View view) {
        return true;
    }
}
