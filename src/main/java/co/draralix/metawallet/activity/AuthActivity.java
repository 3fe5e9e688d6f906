/*
 * Shows a biometric prompt to unlock the app. onCreate binds the auth layout and wraps its overlay
 * text view in a DialogBuilder. Each onResume, when the CONFIG_BIOAUTH preference is set, shows
 * any pending error, creates the prompt and its configuration if they do not exist yet, shows the
 * overlay icon and starts authentication.
 */
package co.draralix.metawallet.activity;

import app.callbacks.BaseNavActivity;

import app.dispatch.AuthCallback;

import app.net.DialogBuilder;

import app.listeners.FragmentActionListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.biometric.BiometricPrompt;

import co.draralix.metawallet.R;

public class AuthActivity extends BaseNavActivity {
    public static final int DEFAULT_STATE = 0;

    public View overlayView;
    public DialogBuilder authOverlay;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    public int attemptCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume registers this instance with appController again, because the other activities
        // overwrite the same field when they come forward.
        appController.activity = this;

        setContentView(R.layout.fragment_auth);

        overlayView = findViewById(R.id.authOverlay);
        authOverlay = new DialogBuilder(appController.getBaseContext(), findViewById(R.id.authOverlayText));
        authOverlay.actionListener = new FragmentActionListener(2, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        appController.activity = this;

        if (appController.getBooleanPreference("CONFIG_BIOAUTH")) {
            int errorId = appController.getErrorStringId();
            // An id equal to DEFAULT_STATE (0) means there is no error, so nothing is toasted; any
            // other id is shown before the prompt opens.
            if (errorId != DEFAULT_STATE) {
                appController.showCustomToastById(errorId);
            }

            // setup biometrics
            if (biometricPrompt == null) {
                // Created at most once per activity instance and reused on later resumes.
                biometricPrompt = new BiometricPrompt(this,
                        new AuthCallback(this, DEFAULT_STATE));
            }

            // build the prompt configuration once
            if(promptInfo == null) {
                promptInfo = appController.createDialogConfig();
            }
            // show the overlay icon, then start authentication
            ImageView overlayIcon = authOverlay.iconView;
            authOverlay.iconShown = true;
            overlayIcon.setVisibility(View.VISIBLE);
            // This runs on every resume while the preference is on, so each return to this screen
            // asks for authentication again.
            biometricPrompt.authenticate(promptInfo);
        }
    }
}
