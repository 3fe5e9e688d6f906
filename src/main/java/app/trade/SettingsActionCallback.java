/*
 * Holds the actions behind the settings dialogs, one instance per mode. In onAction every branch
 * first dismisses activeDialog if it is shown. Mode 2 opens the PIN fragment with export titles,
 * mode 3 requests the account export, and mode 4 saves the auto-lock switch. Any other mode turns
 * biometrics off, but only when a dialog was open. The mode 3 request sends its response to a new
 * mode 0 instance. Its onResponse shows the key as a QR popup tied to a mode 1 instance, and that
 * instance's onResult closes the popup through fragment.pinDialog.
 */
package app.trade;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.ActionListener;
import app.dialog.ProgressPopup;
import app.net.HttpRequest;
import app.net.QrAddressInput;
import app.net.ResponseListener;
import app.net.ResultCallback;
import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import android.view.View;

/**
 * One class serves several SecuritySettingsFragment callbacks; the mode chosen at construction decides
 * what each callback does.
 */
public final class SettingsActionCallback implements ResponseListener, ResultCallback, ActionListener {
    public final int mode;
    public final SecuritySettingsFragment fragment;

    public SettingsActionCallback(SecuritySettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        SecuritySettingsFragment fragment;
        Dialog dialog;
        switch(this.mode) {
            case 2: {
                fragment = this.fragment;
                dialog = fragment.activeDialog;
                if(dialog != null) {
                    dialog.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString("ARG_BACKTITLE", fragment.getString(R.string.label_dialog_export_mrc));
                bundle.putString("ARG_TITLE", fragment.getString(R.string.action_input_pin));
                bundle.putString("ARG_HINT", fragment.getString(R.string.hint_input_pin));
                fragment.appController.activity.openFragment("FragmentPIN", bundle);
                return;
            }
            case 3: {
                fragment = this.fragment;
                dialog = fragment.activeDialog;
                if(dialog != null) {
                    dialog.dismiss();
                }
                HashMap hashMap = new HashMap();
                // The request carries an empty parameter map; its response is handled by
                // onResponse on a new mode 0 instance.
                new HttpRequest("FragmentSettingsSecurity").send(1, new SettingsActionCallback(fragment, 0), "https://api.wallet.example/v4/user/export", "HTTP_APPHASH", hashMap);
                return;
            }
            case 4: {
                fragment = this.fragment;
                dialog = fragment.activeDialog;
                if(dialog != null) {
                    dialog.dismiss();
                }
                // Whatever state the switch shows now is saved.
                fragment.appController.saveBoolean("CONFIG_AUTOLOCK", fragment.autoLockSwitch.isChecked());
                return;
            }
            default: {
                fragment = this.fragment;
                dialog = fragment.activeDialog;
                if(dialog != null) {
                    dialog.dismiss();
                    // The preference is only cleared when a dialog was actually open.
                    fragment.appController.saveBoolean("CONFIG_BIOAUTH", false);
                }
            }
        }
    }

    @Override
    public void onResult(String s) {
        // This relies on onResponse having stored the popup in pinDialog.
        this.fragment.pinDialog.dismiss();
    }

    @Override
    public void onResponse(boolean isError, JSONObject response, String message) {
        SecuritySettingsFragment fragment = this.fragment;
        AppController appController = fragment.appController;
        if(isError) {
            return;
        }
        // Expects 12 words under "key". If parsing stops early, no popup is shown.
        String[] words = new String[12];
        try {
            JSONArray keys = response.getJSONArray("key");
            // Fewer than 12 entries makes getString throw, and the method returns through the
            // catch.
            for(int i = 0; i < 12; ++i) {
                words[i] = keys.getString(i);
            }
        }
        catch(Exception ignored) {
            return;
        }
        ProgressPopup popup = new ProgressPopup(appController.activity, new SettingsActionCallback(fragment, 1));
        QrAddressInput qrInput = (QrAddressInput)popup.content;
        // The popup is stored so that onResult, on the mode 1 instance, can dismiss it later.
        fragment.pinDialog = popup;
        // The words are joined with single spaces, e.g. "w1 w2 … w12", and that text is what the
        // QR encodes.
        qrInput.showQrCode(String.join(" ", words));
        String keyMessage = fragment.getString(R.string.message_expore_key);
        ((TextView)popup.animationView).setText(keyMessage);
        String confirmText = fragment.getString(R.string.dialog_confirm);
        Button button = popup.actionButton;
        // An empty confirm text hides the button instead of showing a blank one.
        if(confirmText.isEmpty()) {
            button.setVisibility(View.GONE);
        }
        else {
            button.setText(confirmText);
            button.setVisibility(View.VISIBLE);
        }
        // The input mode is set after the QR content and before the popup is shown.
        qrInput.setMode(1);
        popup.show();
    }
}
