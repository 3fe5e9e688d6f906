package app.dispatch;

import android.view.View;

import co.draralix.metawallet.activity.DeepLinkActivity;

/**
 * Done button of DeepLinkActivity's error overlay. kind says which overlay set it: 0 the one wired in
 * onCreate, 1 no appAction, 2 the appParamURL fetch failed, 3 an unknown appAction. Each closes the
 * screen, so an intent caller gets RESULT_CANCELED.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DeepLinkActivity activity;

    public ActionClickListener(DeepLinkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
