/*
 * Single-method callback that BiometricAuthDialog holds as its listener.
 */
package app.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
