package library.version;



import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;



import app.callbacks.CallbackHandler;
import app.callbacks.MultiRoleCallback;


import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.WelcomeActivity;
import co.draralix.metawallet.view.TokenItem;

import android.util.LruCache;




import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.connector.AnalyticsConnector;






import app.dialog.ProgressDialog;

import app.dispatch.WelcomeResponseCallback;


import com.android.volley.toolbox.BasicNetwork;


import com.android.volley.toolbox.DiskBasedCache;
import imaging.MiniSvgRequest;



import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;


import listeners.ImageResultListener;



import app.net.DialogBuilder;
import app.net.HttpRequest;
import app.net.NftRepositoryCallback;
import app.net.PinListener;


import com.android.volley.toolbox.ImageLoader;
import com.android.volley.RequestQueue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;


import com.android.volley.toolbox.HurlStack;




/**
 * Multi-purpose callback and holder: {@code kind} selects the behaviour of each method and
 * {@code payload} holds the wrapped object.
 */
public final class TaggedWrapper implements PinListener, ImageLoader.ImageCache, Callback {
    /**
     * volatile so a reference stored on one thread is visible to readers on others.
     */
    public static volatile TaggedWrapper instance;
    /**
     * Fixed at construction; payload's runtime type must match what each method casts to for this
     * kind.
     */
    public final int kind;
    public Object payload;

    /**
     * The caller must supply a payload of the type that kind expects.
     */
    public TaggedWrapper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 2 gets a 1024-entry LruCache, the bitmap cache read by loadImage. Kinds 5 and 16 leave
     * payload null. Every other kind gets an empty HashSet, which LibraryVersionList requires.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                payload = new LruCache(1024);
                return;
            case 5:
                new HashMap<>();
                payload = null;
                return;
            case 16:
                return;
            default:
                payload = new HashSet<>();
                return;
        }
    }

    /**
     * Kind 26 leaves payload null; any other kind holds the app-id SharedPreferences and
     * runs the restore check below.
     */
    public TaggedWrapper(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                {
                    return;
                }
            default:
                {
                    SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
                    payload = prefs;
                    // Files in the no-backup directory are not restored with app data, so a
                    // missing marker next to non-empty preferences signals restored state.
                    File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
                    File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
                    if (!marker.exists()) {
                        try {
                            // createNewFile returns false if the file already appeared, so the
                            // clearing runs at most once per marker.
                            if (marker.createNewFile()) {
                                // A fresh marker with existing preferences means the app was restored from backup.
                                boolean preferencesEmpty;
                                synchronized (this) {
                                    preferencesEmpty = prefs.getAll().isEmpty();
                                }
                                if (!preferencesEmpty) {
                                    Log.i("FirebaseMessaging", "App restored, clearing state");
                                    synchronized (this) {
                                        // commit() writes synchronously, so the cleared state is
                                        // on disk before the constructor returns.
                                        prefs.edit().clear().commit();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // Level 3 is Log.DEBUG. A failure is only logged, and the preferences
                            // are left untouched.
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                            }
                        }
                    }
                    return;
                }
        }
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    public TaggedWrapper(EditText text) {
        kind = 22;
        payload = new CompositeHandler(text);
    }

*/
    /**
     * tag is not stored.
     */
/* Left out of the build: copies library internals (README, "Left out of the build").
    public TaggedWrapper(CrashWriteTask task, String tag) {
        kind = 28;
        this.payload = task;
    }

*/
    public TaggedWrapper(ContentInfo info) {
        kind = 13;
        // Rejecting null here lets getClip, getFlags, getSource and toString cast payload without
        // checks.
        Objects.requireNonNull(info);
        payload = info;
    }

    private final void noOp() {}

    public Object self() {
        return this;
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Kind 23 expects a CompatDelegate payload; every other kind expects a MenuPresenterImpl.
        switch (kind) {
            case 23:
                ((CompatDelegate) payload).checkCloseActionMenu(menu);
                return;
            default:
                {
                    // Closing a submenu closes its whole root menu before the callback is told.
                    if (menu instanceof SubMenuModel) {
                        ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
                    }
                    MenuCallback callback = ((MenuPresenterImpl) payload).callback;
                    if (callback != null) {
                        callback.onCloseMenu(menu, allMenusAreClosing);
                    }
                    return;
                }
        }
    }

    @Override
*/
    public ClipData getClip() {
        return ((ContentInfo) payload).getClip();
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Kind 9 completes a CallFuture; every other kind resumes a ResumableContinuation.
        switch (kind) {
            case 9:
                {
                    ((CompletableFuture) payload).completeExceptionally(error);
                    return;
                }
            default:
                ((Continuation) payload).resumeWith(ResultKt.createFailure(error));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 9:
                {
                    CompletableFuture future = (CompletableFuture) this.payload;
                    // A non-successful status completes the future exceptionally with an
                    // HttpException carrying the response; the body is dropped.
                    if (response.isSuccessful()) {
                        future.complete(response.body());
                    } else {
                        future.completeExceptionally(new HttpException(response));
                    }
                    return;
                }
            default:
                ((Continuation) this.payload).resumeWith(response);
                return;
        }
    }

    @Override
    public void onPinEntered(DialogBuilder dialogBuilder, String password) {
        // Kind 3 handles PIN entry on WelcomeActivity; every other kind checks the PIN for a
        // ProgressDialog.
        switch (kind) {
            case 3:
                {
                    WelcomeActivity activity = (WelcomeActivity) this.payload;
                    AppController controller = activity.appController;
                    int selectedId = activity.selectedId;
                    // Any selectedId other than the two handled ones does nothing. The entered
                    // password is sent as both passwd and passwdCheck. The callback flag is 1 for
                    // import and 0 for create.
                    if (selectedId == 2131361932) {
                        HashMap usrParam = new HashMap<>();
                        usrParam.put("key", activity.pendingState);
                        usrParam.put("passwd", password);
                        usrParam.put("passwdCheck", password);
                        activity.biometricHelper.showProgress(activity.getString(2131886106), activity.getString(2131887054),
                                activity.getString(2131886929));
                        controller.logSelectContent(controller.getEncryptedPreference("AppUUID"), "wallet_import");
                        new HttpRequest("WelcomeActivity")
                                .send(1, new WelcomeResponseCallback(activity, password, 1), "https://api.wallet.example/v4/user/restore", "passwd", usrParam);
                    } else if (selectedId == 2131362052) {
                        HashMap usrParam = new HashMap<>();
                        usrParam.put("passwd", password);
                        usrParam.put("passwdCheck", password);
                        activity.biometricHelper.showProgress(activity.getString(2131886091), activity.getString(2131886316),
                                activity.getString(2131886929));
                        controller.logSelectContent(controller.getEncryptedPreference("AppUUID"), "wallet_create");
                        new HttpRequest("WelcomeActivity")
                                .send(1, new WelcomeResponseCallback(activity, password, 0), "https://api.wallet.example/v4/user/", "passwd", usrParam);
                    }
                    return;
                }
            default:
                {
                    ProgressDialog dialog = (ProgressDialog) this.payload;
                    // validate password.
                    if (password.equals(dialog.appController.getEncryptedPreference("AuthOTP"))) {
                        dialog.verifiedListener.onVerified();
                    } else {
                        // On mismatch the entered input is cleared and an error is shown; the
                        // verified listener is not called.
                        dialogBuilder.clear();
                        dialogBuilder.showError(dialogBuilder.context.getString(2131886153));
                    }
                    return;
                }
        }
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public Object collect(DataCollector collector, ContinuationCallback continuation) {
        Object result = ((CompositeHandler) payload).collect(new CollectorWrapper(collector), continuation);
        // The suspension marker must pass through unchanged so the caller suspends; any other
        // result becomes Unit.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitType.INSTANCE;
    }

    @Override
*/
    public int getFlags() {
        return ((ContentInfo) payload).getFlags();
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public Object adapt(QueuedCall call) {
        // The future is returned at once and completes only when the enqueued call finishes.
        CallFuture future = new CallFuture(call);
        call.enqueue(new FutureCallback(8, future));
        return future;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        switch (kind) {
            case 23:
                {
                    Window.Callback callback = ((CompatDelegate) this.payload).window.getCallback();
                    if (callback != null) {
                        callback.onMenuOpened(108, menu);
                    }
                    // Kind 23 reports the submenu as handled even when the window has no callback.
                    return true;
                }
            default:
                {
                    MenuPresenterImpl presenter = (MenuPresenterImpl) this.payload;
                    MenuModel ownMenu = presenter.menu;
                    boolean handled = false;
                    // The presenter's own menu is never forwarded, so it yields false.
                    if (menu != ownMenu) {
                        ((SubMenuModel) menu).item.getClass();
                        presenter.getClass();
                        MenuCallback callback = presenter.callback;
                        if (callback != null) {
                            handled = callback.onOpenSubMenu(menu);
                        }
                    }
                    return handled;
                }
        }
    }

*/
    @Override
    public void onClose() {
        // Kind 3 ignores close. Other kinds hide the dialog before reporting its result to the
        // dismiss listener.
        switch (kind) {
            case 3:
                break;
            default:
                {
                    ProgressDialog dialog = (ProgressDialog) this.payload;
                    dialog.hide();
                    dialog.dismissListener.onDismissed(dialog.result);
                    break;
                }
        }
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public void onCancel() {
        ((Q_2) payload).a();
    }

    @Override
*/
    public Type responseType() {
        return (Type) payload;
    }

    public ContentInfo getWrapped() {
        return (ContentInfo) payload;
    }

    public int getSource() {
        return ((ContentInfo) payload).getSource();
    }

    public void onEvent(Bundle bundle) {
        ((AnalyticsConnector) payload).logEvent("clx", "_ae", bundle);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 13:
                // Only kind 13 has a payload-specific form; other kinds use Object.toString.
                return "ContentInfoCompat{" + (ContentInfo) payload + "}";
            default:
                return super.toString();
        }
    }

    /**
     * A URL that is not http or https only shows the placeholder, and does nothing when imageView
     * is null. payload must be null or an AppController.
     */
    public void loadImage(String url, ImageView imageView, int placeholder, int error, MultiRoleCallback callback) {
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            if (imageView != null) {
                imageView.setImageResource(placeholder);
                return;
            }
        } else {
            if (this.payload == null) {
                this.payload = AppController.instance();
            }
            // SVG URLs bypass the bitmap cache and batching and go straight to the app request
            // queue.
            if (url.endsWith(".svg")) {
                AppController appController = (AppController) this.payload;
                CallbackHandler firstCallback = new CallbackHandler(imageView, url, callback, 2);
                NftRepositoryCallback errorListener = new NftRepositoryCallback(callback, error, imageView);
                appController.addToRequestQueue(new MiniSvgRequest(0, url, firstCallback, errorListener), "VolleyImage");
                return;
            }
            Context context = (AppController) this.payload;
            context.getClass();
            // Lazily create the shared request queue, bitmap cache and loader.
            if (AppController.pendingTransfer == null) {
                if (AppController.secondaryQueue == null) {
                    File cacheDir = context.getCacheDir();
                    DiskBasedCache diskCache = new DiskBasedCache(cacheDir);
                    HurlStack stack = new HurlStack();
                    BasicNetwork network = new BasicNetwork(stack);
                    (AppController.secondaryQueue = new RequestQueue(diskCache, network)).start();
                }
                RequestQueue queue = AppController.secondaryQueue;
                if (AppController.imageCache == null) {
                    AppController.imageCache = new TaggedWrapper(2);
                }
                TaggedWrapper cache = AppController.imageCache;
                AppController.pendingTransfer = new ImageLoader(queue, cache);
            }
            ImageLoader loader = AppController.pendingTransfer;
            ImageResultListener listener = new ImageResultListener(error, 2, imageView, callback);
            loader.getClass();
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
            // Runs after the shared loader exists, so a call off the main thread throws only after
            // the lazy setup.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Must be invoked from the main thread.");
            }
            // This is only an initial-size hint, and StringBuilder grows as needed. For "a.png"
            // the key is "#W0#H0#S7a.png", because CENTER_INSIDE has ordinal 7.
            int capacity = url.length() + 12;
            String cacheKey = new StringBuilder(capacity).append("#W0#H0#S").append(scaleType.ordinal()).append(url).toString();
            // AppController.imageCache is a kind-2 TaggedWrapper whose payload is the LruCache.
            Bitmap bitmap = AppController.imageCache.getBitmap(cacheKey);
            if (bitmap == null) {
                if (imageView != null) {
                    // Clearing first prevents a previous bitmap from showing while this one loads.
                    imageView.setImageBitmap(null);
                    if (callback != null) {
                        int imageState = TokenItem.imageState;
                    }
                }
                loader.get(url, listener, 0, 0, scaleType);
                return;
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                if (callback != null) {
                    int imageState = TokenItem.imageState;
                }
            }
        }
    }

    /**
     * Kind 2 is the ImageLoader.ImageCache of loadImage: payload is the LruCache of bitmaps.
     */
    @Override
    public Bitmap getBitmap(String url) {
        return (Bitmap) ((LruCache) payload).get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        ((LruCache) payload).put(url, bitmap);
    }
}
