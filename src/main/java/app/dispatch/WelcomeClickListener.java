package app.dispatch;

import app.net.HttpRequest;

import app.dialog.ProgressDialog;
import app.net.DialogBuilder;

import app.trade.CallbackHandler;
import app.trade.MenuFragment;

/* Left out of the build: imports of the library branches below (README).
import l.b1_2;

import k.o_2;
*/

import android.content.Intent;
import android.os.Message;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.activity.WelcomeActivity;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

/**
 * The value of kind decides the target type, so each instance must be created with a matching
 * target object.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WelcomeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        /* Left out of the build: local of the Toolbar branch below.
        o_2 menuItem = null;
        */
        Message message = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                int id = v.getId();
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;
                int _p = WelcomeActivity.defaultMode;
                AppController appController = welcomeActivity.appController;
                // The soft keyboard is hidden for whichever view holds focus before the click is
                // handled.
                View peekDecorView = appController.activity.getCurrentFocus();
                String publicKey = "";
                if (peekDecorView != null) {
                    ((InputMethodManager) appController.activity.getSystemService("input_method")).hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
                }
                if (id == 2131361930) {
                    // When a UUID is already stored, registration is skipped and no request is
                    // made.
                    if (!appController.getEncryptedPreference("AppUUID").isEmpty()) {
                        welcomeActivity.showOnly(welcomeActivity.binding.startLayout);
                        return;
                    }
                    // The button is disabled to block repeated taps. DeviceResponseCallback
                    // re-enables it on failure.
                    welcomeActivity.binding.registerButton.setEnabled(false);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("uuid", appController.getEncryptedPreference("AppUUID"));
                    hashMap.put("device", "ANDROID");
                    // Export the device's EC public key as PEM, creating the key pair on first use.
                    try {
                        KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
                        // load(null) must run before the Android keystore can be queried.
                        androidKeyStore.load(null);
                        X509EncodedKeySpec keySpec;
                        // A missing alias and an entry that is not a private-key entry both leave
                        // keySpec null. That triggers a new key pair under the same alias.
                        if (!androidKeyStore.containsAlias("MetaWalletECKey")) {
                            keySpec = null;
                        } else {
                            KeyStore.Entry entry = androidKeyStore.getEntry("MetaWalletECKey", null);
                            if (entry instanceof KeyStore.PrivateKeyEntry) {
                                Key certificateKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
                                keySpec = new X509EncodedKeySpec(certificateKey.getEncoded());
                            } else {
                                Log.d("AppController", "Not an instance of a PrivateKeyEntry");
                                keySpec = null;
                            }
                        }
                        if (keySpec == null) {
                            KeyPairGenerator instance = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
                            instance.initialize(new KeyGenParameterSpec.Builder("MetaWalletECKey", 12).setDigests("SHA-384", "SHA-512").build());
                            KeyPair generateKeyPair = instance.generateKeyPair();
                            keySpec = new X509EncodedKeySpec(generateKeyPair.getPublic().getEncoded());
                        }
                        byte[] encoded = keySpec.getEncoded();
                        StringBuilder builder = new StringBuilder();
                        builder.append("-----BEGIN PUBLIC KEY-----\n");
                        // Base64 flag 0 wraps lines and adds a trailing newline, so the end marker
                        // starts on its own line.
                        builder.append(Base64.encodeToString(encoded, 0));
                        builder.append("-----END PUBLICE KEY-----");
                        publicKey = builder.toString();
                    } catch (Exception e) {
                        // On failure publicKey keeps its initial value and the request is still
                        // sent.
                        Log.i("AppController", e.getLocalizedMessage(), e);
                    }
                    hashMap.put("key", publicKey);
                    hashMap.put("firebase", appController.fcmToken);
                    welcomeActivity.biometricHelper.showLoadingWithSubtitle(welcomeActivity.getString(2131886110), welcomeActivity.getString(2131886939), welcomeActivity.getString(2131886929));
                    // This object is passed as the owner, so the reply handler reads the same
                    // WelcomeActivity from target.
                    new HttpRequest("WelcomeActivity").send(1, new DeviceResponseCallback(this, 0), "https://api.wallet.example/v4/device/app", "key", hashMap);
                } else if (id == 2131362053) {
                    welcomeActivity.showOnly(welcomeActivity.binding.restoreLayout);
                    welcomeActivity.pinInput.inputField.setText("");
                } else if (id == 2131362052) {
                    DialogBuilder dialogBuilder = welcomeActivity.sheet;
                    dialogBuilder.count = 0;
                    dialogBuilder.errorView.setVisibility(View.GONE);
                    dialogBuilder.refresh();
                    welcomeActivity.showOnly(welcomeActivity.binding.passwordLayout);
                } else if (id == 2131362047 || id == 2131362048) {
                    welcomeActivity.showOnly(welcomeActivity.binding.startLayout);
                } else if (id == 2131361932) {
                    // The button stays disabled until the reply arrives. The key sent is
                    // pendingState, which WelcomeCallbacks.onResult sets.
                    welcomeActivity.binding.restoreButton.setEnabled(false);
                    HashMap<String, String> hashMap2 = new HashMap<>();
                    hashMap2.put("key", welcomeActivity.pendingState);
                    welcomeActivity.biometricHelper.showLoadingWithSubtitle(welcomeActivity.getString(2131886110), welcomeActivity.getString(2131886081), welcomeActivity.getString(2131886929));
                    new HttpRequest("WelcomeActivity").send(1, new DeviceResponseCallback(this, 1), "https://api.wallet.example/v4/user/restore/check", "", hashMap2);
                } else if (id == 2131361931) {
                    welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
                    welcomeActivity.finish();
                } else {
                    // Unrecognised ids return early, so selectedId only ever records clicks that
                    // were handled.
                    return;
                }
                welcomeActivity.selectedId = id;
                return;
            case 1:
                MenuFragment menuFragment = (MenuFragment) target;
                AppController appcontroller = menuFragment.appController;
                int id2 = v.getId();
                if (id2 == 2131362760) {
                    appcontroller.activity.onBackPressed();
                    return;
                } else if (id2 == 2131362253) {
                    appcontroller.activity.onBackPressed();
                    return;
                } else if (id2 != 2131361909) {
                    return;
                } else {
                    ProgressDialog progressDialog = new ProgressDialog(appcontroller.activity, new CallbackHandler(11, this));
                    // The dialog is kept in pendingDialog before it is shown.
                    menuFragment.pendingDialog = progressDialog;
                    progressDialog.show();
                    return;
                }
            /* Left out of the build: kinds 2-5 copy MaterialCalendar, AppCompat AlertController, ActionMode and Toolbar internals; the app never builds them (README).
            case 2:
                com.google.android.material.datepicker.i_2 picker = (com.google.android.material.datepicker.i_2) target;
                int selector = picker.m0;
                // Toggles m0 between 2 and 1. Any other value is ignored.
                if (selector == 2) {
                    picker.S(1);
                    return;
                } else if (selector == 1) {
                    picker.S(2);
                    return;
                } else {
                    return;
                }
            case 3:
                f.d alert = (f.d) target;
                // A copy is sent only when alert.i was clicked and alert.k is set. Message.obtain
                // copies the message, so the stored one stays usable for later clicks.
                if (v == alert.i) {
                    Message message2 = alert.k;
                    if (message2 != null) {
                        message = Message.obtain(message2);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This message is sent on every click, after the optional copy.
                Message obtainMessage = alert.z.obtainMessage(1, alert.b);
                obtainMessage.sendToTarget();
                return;
            case 4:
                ((j.a_2) target).a();
                return;
            default:
                b1_2 presenter = ((Toolbar) target).c0;
                // The action view is collapsed only when both the presenter and its p are
                // non-null.
                if (presenter != null) {
                    menuItem = presenter.p;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            */
        }
    }
}
