package holder;

/**
 * Kept in WebViewDialog.binding by the device-reset confirmation: carries the click listener of the
 * reset screen (app.dispatch.WelcomeClickListener kind 1) to the dialog's buttons.
 */
public final class DialogHolder {
    public final Object payload;

    public DialogHolder(Object payload) {
        this.payload = payload;
    }
}
