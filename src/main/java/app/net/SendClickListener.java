/*
 * Click handler that passes a fixed code and message, captured at construction, to a
 * DeeplinkFragment's sendCallback, with empty strings and null for the remaining arguments.
 */
package app.net;

import android.view.View;

public final class SendClickListener implements View.OnClickListener {

    public final DeeplinkFragment fragment;
    public final String code;
    public final String message;

    public SendClickListener(DeeplinkFragment deeplinkFragment, String code, String message) {
        super();
        this.fragment = deeplinkFragment;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        DeeplinkFragment deeplinkFragment = this.fragment;
        deeplinkFragment.sendCallback(this.code, this.message, "", "", null);
    }

}
