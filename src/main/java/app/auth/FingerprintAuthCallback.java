/*
 * Forwards platform fingerprint callbacks to a listener reached through the held view model: each
 * callback casts viewModel.a to HttpRequest and takes its listener as u_2. Errors go to the
 * listener's a method, and successes go to its b method with an r_2 that wraps the result's crypto
 * object. Help messages and failed scans do not call the listener; they are written into fields s
 * and t of the w_2 object that the listener's Reference points to, and each y_2 holder is created
 * on first use.
 */
package app.auth;

import provider.HttpRequest;
import crypto.ReserveTokenBinding;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.r_2;
import androidx.biometric.s_2;
import androidx.biometric.u_2;
import androidx.biometric.w_2;
import androidx.lifecycle.y_2;

import java.lang.ref.Reference;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * ส่งต่อผลการสแกนลายนิ้วมือจาก FingerprintManager ไปยัง listener
 */
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * Set once in the constructor, and every callback dereferences it, so a null view model makes
     * any callback throw NullPointerException.
     */
    public final s_2 viewModel;
    public FingerprintAuthCallback(s_2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        ((u_2) ((HttpRequest) viewModel.a).listener).a(errMsgId, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Reference modelRef = ((u_2) ((HttpRequest) viewModel.a).listener).a;
        // The Reference may already be cleared; when get() returns null the help text is dropped
        // and nothing is recorded.
        if (modelRef.get() != null) {
            w_2 model = (w_2) modelRef.get();
            // The holder is created lazily, so the first help message allocates it and later
            // messages reuse the same y_2.
            if (model.s == null) {
                model.s = new y_2();
            }
            w_2.h(model.s, helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // แปลง crypto object ของผลลัพธ์ แล้วส่งต่อให้ listener
        FingerprintCrypto fingerprintCrypto = FingerprintApi.unwrapCryptoObject(FingerprintApi.getCryptoObject(result));
        // At most one primitive is wrapped, checked in the order cipher, then signature, then mac;
        // with no crypto object, or none of the three set, null goes into the r_2.
        ReserveTokenBinding cryptoObject = null;
        if (fingerprintCrypto != null) {
            Cipher cipher = fingerprintCrypto.cipher;
            if (cipher != null) {
                cryptoObject = new ReserveTokenBinding(cipher);
            } else {
                Signature signature = fingerprintCrypto.signature;
                if (signature != null) {
                    cryptoObject = new ReserveTokenBinding(signature);
                } else {
                    Mac mac = fingerprintCrypto.mac;
                    if (mac != null) {
                        cryptoObject = new ReserveTokenBinding(mac);
                    }
                }
            }
        }
        r_2 authResult = new r_2(cryptoObject, 2);
        ((u_2) ((HttpRequest) viewModel.a).listener).b(authResult);
    }

    @Override
    public void onAuthenticationFailed() {
        // แจ้ง model ว่าสแกนไม่ผ่าน เฉพาะเมื่อ flag m_3 ของ model เป็น true
        Reference modelRef = ((u_2) ((HttpRequest) viewModel.a).listener).a;
        if (modelRef.get() != null && ((w_2) modelRef.get()).m_3) {
            w_2 model = (w_2) modelRef.get();
            // Same lazy creation as for help messages, but into field t, with Boolean.TRUE as the
            // value handed to h.
            if (model.t == null) {
                model.t = new y_2();
            }
            w_2.h(model.t, Boolean.TRUE);
        }
    }
}
