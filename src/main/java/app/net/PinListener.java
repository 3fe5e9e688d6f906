package app.net;

/**
 * Listener of the PIN pad (DialogBuilder): a complete PIN was entered, or the pad was closed.
 */
public interface PinListener {

    void onPinEntered(DialogBuilder dialogBuilder, String pin);

    void onClose();

    /** The name the keypad calls it by. */
    default void onPinComplete(DialogBuilder dialogBuilder, String pin) {
        onPinEntered(dialogBuilder, pin);
    }
}
