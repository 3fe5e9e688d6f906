package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.dispatch.ClickHandler;
import app.net.DialogBuilder;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import library.version.TaggedWrapper;

/**
 * Full-screen PIN dialog that guards an action: the PIN is checked against the stored "AuthOTP"
 * (TaggedWrapper) and the listener runs only when it matches.
 */
public final class ProgressDialog extends Dialog {

    /** Told when the pad is closed, with result (false: no PIN verified). */
    public interface DismissListener {
        void onDismissed(boolean result);
    }

    public final AppController appController = AppController.getInstance();
    public final ActionListener verifiedListener;
    public DismissListener dismissListener = result -> dismiss();
    public boolean result = false;
    public final DialogBuilder pinPad;

    public ProgressDialog(Context context, ActionListener listener) {
        super(context, R.style.FullScreenDialog);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        setContentView(R.layout.dialog_pin);
        this.verifiedListener = listener;
        findViewById(R.id.pin_dialog_close).setOnClickListener(new ClickHandler(17, this));
        this.pinPad = new DialogBuilder(context, findViewById(R.id.pin_dialog_pad));
        this.pinPad.listener = new TaggedWrapper(4, this);
    }
}
