/*
 * Full-screen dialog with a hidden error panel and a fingerprint area that, when the
 * CONFIG_BIOAUTH preference is on, starts an androidx BiometricPrompt each time it is shown. The
 * constructor finds the views and wraps the fingerprint container in a DialogBuilder. show()
 * creates the BiometricPrompt and its prompt info on first use and reuses them on later shows.
 * showError puts error text and a warning icon on screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.BackendFactoryProvider;
import app.dispatch.AuthCallback;
import app.dispatch.ClickHandler;
import app.net.DialogBuilder;

import androidx.biometric.BiometricPrompt;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

public final class BiometricAuthDialog extends Dialog {
    /**
     * Prompt info passed to authenticate. It is built on the first show() that runs with
     * biometrics enabled and kept for later shows.
     */
    public BiometricPrompt.PromptInfo cryptoObject;
    public BiometricPrompt biometricPrompt;
    public final AppController appController = AppController.getInstance();
    public final ConfirmCallback listener;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ConstraintLayout errorPanel;
    /**
     * Wraps the fingerprint container. show() reads its iconView and sets its active flag before
     * authenticating.
     */
    public final DialogBuilder fingerprintView;

    public BiometricAuthDialog(Context context, ConfirmCallback listener) {
        super(context, R.style.FullScreenDialog);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        setContentView(R.layout.dialog_biometric_auth);

        this.listener = listener;
        this.titleView = (TextView) findViewById(R.id.biometric_dialog_title);
        this.messageView = (TextView) findViewById(R.id.biometric_dialog_message);
        this.subtitleView = (TextView) findViewById(R.id.biometric_dialog_subtitle);
        findViewById(R.id.biometric_biometric_close).setOnClickListener(new ClickHandler(16,this));
        this.iconView = (ImageView) findViewById(R.id.icon_biometric_sign);
        this.errorPanel = (ConstraintLayout) findViewById(R.id.biometric_error_panel);
        // The error panel starts hidden, and only showError makes it visible. No code in this
        // class hides it again.
        this.errorPanel.setVisibility(View.GONE);
        DialogBuilder builder = new DialogBuilder(context, findViewById(R.id.fingerprint_container));
        builder.callback = new BackendFactoryProvider(this,11,context);
        this.fingerprintView = builder;
    }

    public final void showError(String errorText) {
        this.errorPanel.setVisibility(View.VISIBLE);
        this.messageView.setText(errorText);
        this.iconView.setImageResource(R.drawable.ic_biometric_warning);
    }

    /** The name the NFT screen calls showError by. */
    public final void setAddress(String errorText) {
        showError(errorText);
    }

    @Override
    public final void show() {
        super.show();
        AppController appController = this.appController;
        // With the preference off, show() only displays the layout, and no biometric prompt
        // starts.
        if (appController.getBooleanPreference("CONFIG_BIOAUTH")) {
            // A zero id is skipped. Any other id is shown as a toast before the prompt opens.
            int errorStringId = appController.getErrorStringId();
            if (errorStringId != 0) {
                appController.showCustomToastById(errorStringId);
            }
            // The prompt uses the controller's activity at the moment it is first created. Because
            // the prompt is then reused, later changes to that activity are not picked up.
            if (this.biometricPrompt == null) {
                this.biometricPrompt = new BiometricPrompt(appController.activity, new AuthCallback(this, 2));
            }
            if (this.cryptoObject == null) {
                this.cryptoObject = appController.createDialogConfig();
            }
            DialogBuilder builder = this.fingerprintView;
            ImageView fingerprintIcon = builder.iconView;
            // The fingerprint view is marked active and its icon shown before authenticate, so the
            // icon is visible while the system prompt runs.
            builder.active = true;
            fingerprintIcon.setVisibility(View.VISIBLE);
            this.biometricPrompt.authenticate(this.cryptoObject);
        }
    }
}
