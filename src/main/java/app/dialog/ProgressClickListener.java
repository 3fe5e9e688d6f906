package app.dialog;

import android.view.View;

/**
 * ProgressPopup mode-2 clicks. Action 0 is the finish button: it tells the listener to close, or
 * hides the popup when there is none. Any other action is a tap on the top text (the transaction
 * id), which asks the listener to open it.
 */
public final class ProgressClickListener implements View.OnClickListener {

    public final ProgressPopup dialog;

    public final int action;

    public ProgressClickListener(ProgressPopup dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmListener listener = (ConfirmListener) this.dialog.listener;
        switch (action) {
            case 0:
                if (listener == null) {
                    this.dialog.dismiss();
                    return;
                }
                listener.onConfirmed(true);
                return;

            default:
                if (listener != null) {
                    listener.onConfirmed(false);
                }
                return;
        }
    }
}
