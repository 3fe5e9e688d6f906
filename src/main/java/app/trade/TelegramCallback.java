/*
 * Handles two kinds of server response for TelegramSettingsFragment. Both modes first show the
 * icon and hide the loading bar, and on error they toast the server message. Mode 0 uses "connect"
 * to choose between the result layout and the form, and keeps "link" in pendingText. Any other
 * mode calls reloadStatus, which leads to a new status response.
 */
package app.trade;

import android.util.Log;
import android.widget.Toast;

import app.net.ResponseListener;

import org.json.JSONObject;
import android.view.View;

public final class TelegramCallback implements ResponseListener {
    public final int mode;
    public final TelegramSettingsFragment fragment;

    public TelegramCallback(TelegramSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(boolean isError, JSONObject response, String message) {
        TelegramSettingsFragment fragment = this.fragment;
        switch(this.mode) {
            case 0: {
                fragment.iconView.setVisibility(View.VISIBLE);
                fragment.loadingBar.setVisibility(View.GONE);
                if(isError) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.appController, message, 0).show();
                    return;
                }
                try {
                    // Only a "connect" of 0 shows the result layout; any other value shows the
                    // form.
                    if(response.getInt("connect") == 0) {
                        fragment.resultLayout.setVisibility(View.VISIBLE);
                        fragment.formLayout.setVisibility(View.GONE);
                    }
                    else {
                        fragment.resultLayout.setVisibility(View.GONE);
                        fragment.formLayout.setVisibility(View.VISIBLE);
                    }
                    // "link" is read after the layouts are switched, so a missing link leaves the
                    // new layout in place. A missing "connect" skips both steps and is only
                    // logged.
                    fragment.pendingText = response.getString("link");
                }
                catch(Exception e) {
                    Log.i("FragmentSettingsTelegram", e.getLocalizedMessage(), e);
                }
                break;
            }
            default: {
                fragment.iconView.setVisibility(View.VISIBLE);
                fragment.loadingBar.setVisibility(View.GONE);
                if(isError) {
                    Toast.makeText(fragment.appController, message, 0).show();
                    return;
                }
                fragment.reloadStatus();
            }
        }
    }
}
