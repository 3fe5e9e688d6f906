/*
 * Handles two ProgressPopup actions: action 0 hides the popup from its close button, and any other
 * code confirms the QR address input.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.net.QrAddressInput;
import app.net.ResultCallback;

import co.draralix.metawallet.R;

public final class InputConfirmClickListener implements View.OnClickListener {

    public final ProgressPopup dialog;

    public final int action;

    public InputConfirmClickListener(ProgressPopup dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Dialog dialog = this.dialog;

                int id = view.getId();
                // Other views sharing this listener are ignored.
                if (id != R.id.button_close) return;

                dialog.hide();
                break;

            default:
                ProgressPopup dialog2 = this.dialog;

                QrAddressInput content = (QrAddressInput) dialog2.content;

                // With a listener set, it gets the text and the popup stays open; without one, the
                // popup hides only when the content's mode is 1.
                ResultCallback listener = (ResultCallback) dialog2.listener;
                if (listener != null) {
                    // Trimming delivers " abc " as "abc".
                    String result = content.inputField.getText().toString().trim();
                    listener.onResult(result);
                } else {
                    int mode = content.mode;
                    if (mode == 1) dialog2.hide();
                }
                break;
        }
    }
}
