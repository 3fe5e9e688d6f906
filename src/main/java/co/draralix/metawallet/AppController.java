/*
 * Holds app-wide state for the wallet app as the Application singleton. onCreate publishes the
 * instance, initializes Realm, reconciles notification channels and starts Firebase. Most other
 * methods read or write one shared preferences file, and they cache the current address, alias and
 * server type in fields so later reads skip the file. Encrypted preferences use an RSA key pair
 * that getKeyEntry creates once in the Android keystore and caches statically. Realm, the Retrofit
 * client and the Volley queue are each built on first use and then reused, and setCurrentWallet
 * needs getRealm to have run first.
 */
package co.draralix.metawallet;

import androidx.biometric.BiometricPrompt;

import app.callbacks.AuthHeaderInterceptor;
import app.callbacks.BaseNavActivity;
import app.callbacks.CctUploadCallback;
import app.callbacks.MultiRoleCallback;
import app.callbacks.NotificationChannelSetter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.model.Account;
import app.model.TokenHolding;

import library.version.TaggedWrapper;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;

import androidx.core.os.LocaleListCompat;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.toolbox.Volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.OkHttpClient;

import app.util.NetworkUtils;

import app.text.StringUtil;

import repository.DappApi;


import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;

public class AppController extends Application {
    /**
     * Must hold a live activity before the toast, biometric and prompt helpers run, because they
     * use it without a null check.
     */
    public BaseNavActivity activity;
    public String currentAddress;
    public String currentAddressAlias;
    public Account currentWallet;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Retrofit retrofit;
    /**
     * The value 1 also means "not yet resolved". getServerType rereads preferences whenever it
     * finds 1, and it caches 2 or 3 for the other servers.
     */
    public int serverType;
    public String fcmToken;
    public JSONArray walletsJson;
    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    public static AppController mInstance = null;
    /**
     * Created from the application context on the first addToRequestQueue call, then shared by
     * every later request.
     */
    public static RequestQueue requestQueue = null;
    public static RequestQueue secondaryQueue = null;
    public static TaggedWrapper pendingPayment = null;
    public static ImageLoader pendingTransfer = null;
    /**
     * Opened by getRealm and then shared. setCurrentWallet reads it directly, so that call fails
     * until getRealm has run.
     */
    public static Realm realm = null;
    /**
     * Caches the keystore entry after the first getKeyEntry call, so the keystore is loaded once
     * per process.
     */
    public static KeyStore.Entry keyEntry = null;
    /** The names other classes use: instance is mInstance, analytics is mFirebaseAnalytics. */
    public static AppController instance = null;
    /**
     * onCreate assigns it the same object as mFirebaseAnalytics.
     */
    public FirebaseAnalytics analytics;
    /** The bitmap cache of the image loader (pendingTransfer). */
    public static TaggedWrapper imageCache = null;

    /**
     * Starts with no activity, wallet or cached address. serverType 1 makes the first
     * getServerType call read preferences.
     */
    public AppController() {
        this.activity = null;
        this.serverType = 1;
        this.currentWallet = null;
        this.currentAddress = null;
        this.currentAddressAlias = null;
        this.walletsJson = null;
        this.retrofit = null;
    }

    /* The first 16 bytes hold the IV, the payload starts at byte 48. */
    public static String decryptAes(String encoded, String key) {
        try {
            // Flag 0 is Base64.DEFAULT. Bytes 16 to 47 are never read; for example, 80 decoded
            // bytes give a 32-byte payload.
            byte[] decode = Base64.decode(encoded, 0);
            byte[] ivBytes = new byte[16];
            System.arraycopy(decode, 0, ivBytes, 0, 16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            // Input that decodes to fewer than 48 bytes gives a negative array size here. The
            // exception is caught and the input is returned unchanged.
            byte[] payload = new byte[decode.length - 48];
            System.arraycopy(decode, 48, payload, 0, decode.length - 48);
            // The key string's bytes in the default charset become the raw AES key. Their count
            // must be a valid key length for the cipher, or init throws.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES_256/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. With a wrong key, the padding error surfaces in
            // doFinal.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return new String(cipher.doFinal(payload), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure returns the still-encoded input instead of throwing, so the caller gets
            // text back either way.
            e.printStackTrace();
            return encoded;
        }
    }

    public static KeyStore.Entry getKeyEntry() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore.Entry entry = keyEntry;
        if (entry != null) {
            return entry;
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null opens the Android keystore, which takes no stream or password.
        keyStore.load(null);
        // The pair is generated only when the alias is missing, so later calls and launches reuse
        // the stored pair.
        if (!keyStore.containsAlias("co.draralix.metawallet")) {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            Calendar calendar2 = Calendar.getInstance(Locale.ENGLISH);
            // Field 1 is Calendar.YEAR, so the self-signed certificate runs from now until 100
            // years on.
            calendar2.add(1, 100);
            // Purposes 7 combine encrypt, decrypt and sign. ECB with PKCS1 padding here matches
            // the RSA/ECB/PKCS1Padding transformation the preference methods use.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder("co.draralix.metawallet", 7).setDigests("SHA-256", "SHA-512").setCertificateSubject(new X500Principal("CN=keystore.example")).setCertificateSerialNumber(BigInteger.ONE).setEncryptionPaddings("PKCS1Padding").setCertificateNotBefore(calendar.getTime()).setCertificateNotAfter(calendar2.getTime()).setUserAuthenticationRequired(false).setRandomizedEncryptionRequired(true).setBlockModes("ECB").build());
            keyPairGenerator.generateKeyPair();
        }
        // A null protection parameter suits this entry, since the spec above sets no
        // user-authentication requirement.
        keyEntry = keyStore.getEntry("co.draralix.metawallet", null);
        return keyEntry;
    }

    /**
     * Returns the instance published by onCreate, or null before onCreate has run.
     */
    public static synchronized AppController getInstance() {
        AppController appController;
        synchronized (AppController.class) {
            appController = mInstance;
        }
        return appController;
    }

    /**
     * Maps a network id to a server type through NetworkUtils, then picks the explorer base for
     * that type.
     */
    public static String getExplorerUrl(int networkId, String path) {
        return getExplorerUrlForServer(NetworkUtils.toNetwork(networkId), path);
    }

    public static String getExplorerUrlForServer(int serverType, String path) {
        // Server type 2 selects the main explorer base. Every other value, including 1 and 3, gets
        // the testnet base, and path is appended as given.
        return StringUtil.concat(serverType == 2 ? "https://explorer.example" : "https://testnet.explorer.example", path);
    }

    public static String getNetworkName(int networkId) {
        return getNetworkNameForServer(NetworkUtils.toNetwork(networkId));
    }

    public static String getNetworkNameForServer(int serverType) {
        // Uses the same split as getExplorerUrlForServer: only 2 is the main network.
        if (serverType == 2) {
            return "ChainExplorer";
        }
        return "ChainExplorer - TestNet";
    }

    public static Realm getRealm() {
        // Built on the first call, which relies on onCreate having run Realm.init. The cached
        // instance belongs to the thread that opened it, since Realm instances are
        // thread-confined.
        if (AppController.realm == null) {
            RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
            configBuilder.name("co.draralix.metawallet.realm");
            configBuilder.schemaVersion(20L);
            configBuilder.allowWritesOnUiThread(true);
            configBuilder.allowQueriesOnUiThread(true);
            configBuilder.deleteRealmIfMigrationNeeded();
            configBuilder.migration(new MultiRoleCallback(0));
            AppController.realm = Realm.getInstance(configBuilder.build());
        }
        return AppController.realm;
    }

    /**
     * Writes one string to the shared file. apply saves asynchronously and any exception is
     * dropped, so a failed save is silent.
     */
    public final void savePreference(String key, String value) {
        try {
            SharedPreferences.Editor edit = getSharedPreferences("co.draralix.metawallet", 0).edit();
            edit.putString(key, value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    /**
     * Works like savePreference, but for a boolean.
     */
    public final void saveBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor edit = getSharedPreferences("co.draralix.metawallet", 0).edit();
            edit.putBoolean(key, value);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    public final void setCurrency(String currency) {
        // Only KRW, USD and JPY are stored. Any other code, or a different case, is ignored
        // without notice, and a null currency throws.
        if (currency.equals("KRW") || currency.equals("USD") || currency.equals("JPY")) {
            savePreference("CONFIG_CURRENCY", currency);
        }
    }

    public final void saveEncryptedPreference(String name, String value) {
        // The value lives in its own preferences file named after name, under a key of the same
        // name; removePreferenceFile clears that key.
        SharedPreferences.Editor edit = getSharedPreferences(name, 0).edit();
        try {
            KeyStore.Entry entry = getKeyEntry();
            String encrypted = null;
            // If the entry is not a private-key entry, encrypted stays null, and putString with
            // null removes the key instead of storing a value.
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
                // RSA with PKCS1 padding can encrypt only somewhat fewer bytes than the key size,
                // so longer values throw and are dropped.
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE with the certificate's public key. Randomized
                // padding makes each stored value differ, even for the same input.
                cipher.init(1, publicKey);
                encrypted = new String(Base64.encode(cipher.doFinal(bytes), 0));
            }
            edit.putString(name, encrypted);
        } catch (Exception unused) {
            return;
        }
        edit.apply();
    }

    public final int getErrorStringId() {
        // Asks whether authenticators 15 can be used and maps each BiometricManager status to a
        // string resource. Status 0 (success) returns 0, meaning no error text, and unlisted
        // statuses fall to the default.
        switch (BiometricManager.from(this.activity).canAuthenticate(15)) {
            case 1:
                return R.string.no_wifi;
            case 11:
                return R.string.no_mobile;
            case 12:
                return R.string.bluetooth_on;
            case 15:
                return R.string.exchange_rates_updated;
            case -2:
                return R.string.airplane_on;
            case 0:
                return 0;
            default:
                return R.string.exchange_rates_error;
        }
    }

    public final void showCustomToastById(int resId) {
        showCustomToast(this.activity.getString(resId));
    }

    public final void showCustomToast(String message) {
        // Inflates the custom toast layout against the activity's root view, so activity must be
        // set and showing that view.
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.toast_layout_root, (ViewGroup) this.activity.findViewById(R.id.root));
        ((TextView) inflate.findViewById(R.id.toast_text)).setText(message);
        Toast toast = new Toast(this);
        // Gravity 55 is TOP (48) combined with FILL_HORIZONTAL (7), which gives a full-width toast
        // at the top; duration 0 is LENGTH_SHORT.
        toast.setGravity(55, 0, 0);
        toast.setDuration(0);
        toast.setView(inflate);
        toast.show();
    }

    public final void showToastById(int resId) {
        Toast.makeText(this, this.activity.getString(resId), 0).show();
    }

    public final void addToRequestQueue(Request<?> request, String tag) {
        TextUtils.isEmpty(tag);
        // Each request gets a 20-second timeout (20000 ms), zero retries and a backoff of 1.0, so
        // a slow call fails once rather than repeating.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20L), 0, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    public final BiometricPrompt.PromptInfo createDialogConfig() {
        BiometricPrompt.PromptInfo.Builder config = new BiometricPrompt.PromptInfo.Builder();
        config.setTitle(this.activity.getString(R.string.terms_update_title));
        // Authenticators 15 leaves out the device credential, so the prompt needs the negative
        // button text set below, or build throws.
        config.setAllowedAuthenticators(15);
        config.setNegativeButtonText(this.activity.getString(R.string.terms_update_body));
        // Skips the extra confirm tap after passive biometrics such as face unlock.
        config.setConfirmationRequired(false);
        return config.build();
    }

    public final boolean getBooleanPreference(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("co.draralix.metawallet", 0);
        try {
            // A missing key yields false. A stored value of another type makes getBoolean throw
            // ClassCastException, which is caught here and also yields false.
            return sharedPreferences.getBoolean(key, false);
        } catch (Exception unused) {
            return false;
        }
    }

    public final String getCurrency() {
        String currency = "";
        SharedPreferences sharedPreferences = getSharedPreferences("co.draralix.metawallet", 0);
        String stored = "";
        try {
            // A read failure leaves stored empty, which then falls through to the locale branch.
            stored = sharedPreferences.getString("CONFIG_CURRENCY", "");
        } catch (Exception unused) {
        }
        // A stored code counts only if it is one of the three that setCurrency accepts; for
        // example, a stored "EUR" is ignored.
        if (stored.equals("KRW") || stored.equals("USD") || stored.equals("JPY")) {
            currency = stored;
        }
        if (currency.isEmpty()) {
            // With no valid stored code, the first locale's language chooses the currency and the
            // choice is saved, so later calls read it from preferences. For example, "ko" gives
            // and stores KRW, while "fr" gives USD.
            LocaleListCompat locales = LocaleListCompat.getAdjustedDefault();
            if (!locales.isEmpty()) {
                Locale locale = locales.get(0);
                Objects.requireNonNull(locale);
                String language = locale.getLanguage();
                if (language.equals("ja")) {
                    savePreference("CONFIG_CURRENCY", "JPY");
                    return "JPY";
                }
                if (language.equals("ko")) {
                    savePreference("CONFIG_CURRENCY", "KRW");
                    return "KRW";
                }
                savePreference("CONFIG_CURRENCY", "USD");
                return "USD";
            }
        }
        // This returns "" only when no valid code is stored and the locale list is empty, and
        // nothing is saved in that case.
        return currency;
    }

    public final String getCurrentAddress() {
        // Read once per process. A missing preference caches "" rather than null, so the file is
        // never reread, and only setCurrentWallet changes the cached value.
        if (this.currentAddress == null) {
            SharedPreferences sharedPreferences = getSharedPreferences("co.draralix.metawallet", 0);
            String address = "";
            try {
                address = sharedPreferences.getString("CONFIG_CURRENT_ADDRESS", "");
            } catch (Exception unused) {
            }
            this.currentAddress = address;
        }
        return this.currentAddress;
    }

    public final String getCurrentAddressAlias() {
        // Caches the alias the same way getCurrentAddress caches the address.
        if (this.currentAddressAlias == null) {
            SharedPreferences sharedPreferences = getSharedPreferences("co.draralix.metawallet", 0);
            String alias = "";
            try {
                alias = sharedPreferences.getString("CONFIG_CURRENT_ADDRESS_ALIAS", "");
            } catch (Exception unused) {
            }
            this.currentAddressAlias = alias;
        }
        return this.currentAddressAlias;
    }

    public final String getEncryptedPreference(String name) {
        SharedPreferences sharedPreferences = getSharedPreferences(name, 0);
        String decrypted = "";
        try {
            String stored = sharedPreferences.getString(name, "");
            // With no stored value, this returns "" before the keystore is touched.
            if (stored.isEmpty()) {
                return "";
            }
            KeyStore.Entry entry = getKeyEntry();
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                byte[] decode = Base64.decode(stored.getBytes(StandardCharsets.UTF_8), 0);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Mode 2 decrypts with the keystore's private key. Any failure, including data
                // stored under another key pair, leaves decrypted as "".
                cipher.init(2, privateKey);
                decrypted = new String(cipher.doFinal(decode));
            }
        } catch (Exception unused) {
        }
        if (decrypted != null) {
            return decrypted;
        }
        return "";
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Both static aliases are published first, so code reached from the later steps can get
        // the instance.
        mInstance = this;
        instance = this;
        // Realm.init must run before any getRealm call.
        synchronized (Realm.class) {
            Realm.init(this);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        HashMap<String, String> channelNames = new HashMap<>();
        channelNames.put("app_notify", "Notification");
        channelNames.put("MRC401", "MRC401 NFT");
        channelNames.put("MRC402", "MRC402 NFT");
        channelNames.put("Deposit", "Token deposit");
        channelNames.put("Transfer", "Token transfer");
        channelNames.put("UpdateWallet", "Wallet update");
        // Existing channels are checked against the map: a known id is renamed if its name
        // differs, and an unknown id is deleted.
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        for (NotificationChannel notificationChannel : notificationChannels) {
            String id = notificationChannel.getId();
            if (channelNames.containsKey(id)) {
                String channelName = channelNames.get(id);
                if (!notificationChannel.getName().equals(channelName)) {
                    notificationChannel.setName(channelName);
                }
            } else {
                notificationManager.deleteNotificationChannel(id);
            }
        }
        // Each id and display-name pair in the map is then passed to a NotificationChannelSetter
        // built on the same manager.
        channelNames.forEach(new NotificationChannelSetter(notificationManager));
        // The start-up provider does this on a device before onCreate; when it has not run (a host
        // without providers), FirebaseApp is set up here from the string resources.
        FirebaseApp.initializeApp(this);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.analytics = this.mFirebaseAnalytics;
        // Messaging setup failures are swallowed, so startup still completes. The token arrives
        // later through CctUploadCallback, which receives this instance.
        try {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            firebaseMessaging.getToken().addOnCompleteListener(new CctUploadCallback(0, this));
            // The topic name was a constant of the subscribe lambda, which the sources don't hold.
            firebaseMessaging.subscribeToTopic("all").addOnCompleteListener(new MultiRoleCallback(2));
        } catch (Exception unused) {
        }
    }

    public final Retrofit getRetrofit() {
        if (this.retrofit == null) {
            // Built once. Every request goes through AuthHeaderInterceptor, which is given this
            // instance, and JSON bodies are converted with Gson. Retrofit requires the base URL to
            // end with a slash.
            OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor(this)).build();
            this.retrofit = new Retrofit.Builder().baseUrl("https://dapp.example/").client(httpClient).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return this.retrofit;
    }

    public final int getServerType() {
        int cached = this.serverType;
        // Any cached value other than 1 is returned directly. A 1 means unresolved, so it triggers
        // a preferences read.
        if (1 != cached) {
            return cached;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("co.draralix.metawallet", 0);
        int server = 0;
        try {
            server = sharedPreferences.getInt("CONFIG_CURRENT_SERVER", 0);
        } catch (Exception unused) {
        }
        // A stored 1 maps to type 2 and a stored 5 to type 3. For example, a stored 5 caches 3,
        // and later calls skip the file. Any other value, or none, gives 1, so each later call
        // rereads.
        if (1 == server) {
            this.serverType = 2;
        } else if (5 == server) {
            this.serverType = 3;
        } else {
            this.serverType = 1;
        }
        return this.serverType;
    }

    public final TokenHolding findWalletById(long id) {
        try {
            // Returns the first holding whose token id matches. A null wallet or token throws
            // inside the try, and that case, like no match, returns null.
            Iterator<TokenHolding> it = ((Iterable<TokenHolding>) this.currentWallet.getTokenItems()).iterator();
            while (it.hasNext()) {
                TokenHolding holding = it.next();
                if (holding.getToken().getId() == id) {
                    return holding;
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public final void logSelectContent(String itemName, String contentType) {
        Bundle bundle = new Bundle();
        // item_id is the same label for every event; only the name and content type vary.
        bundle.putString("item_id", "WelcomeActivity");
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        this.mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    public final void removePreference(String key) {
        SharedPreferences.Editor edit = getSharedPreferences("co.draralix.metawallet", 0).edit();
        try {
            edit.remove(key);
        } catch (Exception unused) {
            return;
        }
        // commit writes synchronously, unlike the apply used by the save methods, so the removal
        // is on disk when this returns.
        edit.commit();
    }

    public final void removePreferenceFile(String name) {
        // Clears only the key named like the file, which is the key saveEncryptedPreference
        // writes. The file itself stays in place.
        SharedPreferences.Editor edit = getSharedPreferences(name, 0).edit();
        try {
            edit.remove(name);
        } catch (Exception unused) {
            return;
        }
        edit.commit();
    }

    public final void setCurrentWallet(Account account) {
        if (account == null) {
            return;
        }
        // The unmanaged copy keeps working after the realm closes and on other threads. The static
        // realm must already be open, or this line throws.
        this.currentWallet = realm.copyFromRealm(account);
        // Address, server and alias are saved before the cached fields change, so
        // getCurrentAddress, getCurrentAddressAlias and getServerType agree once the call returns.
        savePreference("CONFIG_CURRENT_ADDRESS", account.getAddress());
        int server = account.getServer();
        try {
            SharedPreferences.Editor edit = getSharedPreferences("co.draralix.metawallet", 0).edit();
            edit.putInt("CONFIG_CURRENT_SERVER", server);
            edit.apply();
        } catch (Exception unused) {
        }
        savePreference("CONFIG_CURRENT_ADDRESS_ALIAS", account.getName());
        // As in getServerType, a server other than 1 or 5 resets serverType to 1.
        if (1 == account.getServer()) {
            this.serverType = 2;
        } else if (5 == account.getServer()) {
            this.serverType = 3;
        } else {
            this.serverType = 1;
        }
        this.currentAddress = account.getAddress();
        this.currentAddressAlias = account.getName();
    }

    /* Names the other classes call these members by. */

    public static AppController instance() {
        return getInstance();
    }

    public static String decrypt(String encoded, String key) {
        return decryptAes(encoded, key);
    }

    public static String buildExplorerUrl(int networkId, String path) {
        return getExplorerUrl(networkId, path);
    }

    public static String getNetworkLabel(int networkId) {
        return getNetworkName(networkId);
    }

    public static String getServerName(int serverType) {
        return getNetworkNameForServer(serverType);
    }

    public final String getWalletAddress() {
        return getCurrentAddress();
    }

    public final void selectAccount(Account account) {
        setCurrentWallet(account);
    }

    public final void updateWallet(Account account) {
        setCurrentWallet(account);
    }

    /** The Retrofit side: apiClient().service() is the DappApi of getRetrofit(). */
    public final AppController apiClient() {
        return this;
    }

    public final AppController getApiClient() {
        return this;
    }

    public final DappApi service() {
        // Each call makes a new DappApi proxy from the one shared Retrofit instance.
        return getRetrofit().create(DappApi.class);
    }

    public final DappApi createDappApi() {
        return service();
    }

    public final DappApi getDappApi() {
        return service();
    }
}
