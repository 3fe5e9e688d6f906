/*
 * Click handler for a DeeplinkFragment whose stored action code picks the response: a cancel code
 * reports a user cancel through the fragment's sendCallback, and any other value opens its error
 * dialog.
 */
package app.net;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final DeeplinkFragment fragment;
    public final int action;

    public ActionClickListener(DeeplinkFragment deeplinkFragment, int n) {
        this.action = n;
        this.fragment = deeplinkFragment;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 and 1 send the same cancel report; any other value, such as 2, shows
        // errorDialog instead.
        switch (this.action) {
            case 0:
                fragment.sendCallback("9999", "USER Cancel", "", "", null);
                return;
            case 1:
                fragment.sendCallback("9999", "USER Cancel", "", "", null);
                return;
            default:
                fragment.errorDialog.show();
                return;
        }
    }

}
