package app.dialog;

/**
 * Listener of a result popup (ProgressPopup mode 2): called when the user closes it.
 */
public interface ConfirmListener {

    void onConfirmed(boolean close);
}
