package app.dialog;

/**
 * A single action with no argument (a dialog's button, a verified PIN).
 */
public interface ActionListener {

    void onAction();

    /** The name the PIN dialog calls it by once the PIN is verified. */
    default void onVerified() {
        onAction();
    }
}
