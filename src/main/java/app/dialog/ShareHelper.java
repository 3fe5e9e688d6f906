package app.dialog;

/**
 * Callback of the address dialog's share button.
 */
public interface ShareHelper {

    void onShow();

    /** The name the address dialog calls it by. */
    default void share() {
        onShow();
    }
}
