package library.version;

import adapters.FutureCallback;

import analytics.AnalyticsEventSink;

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
import androidx.emoji2.text.o_2;
import androidx.emoji2.text.v_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Q_2;

import app.auth.ResourceLoaderFactory;

import cache.CacheUtils;

import app.callbacks.CallbackHandler;
import app.callbacks.MultiRoleCallback;

import cancel.CancelListener;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.WelcomeActivity;
import co.draralix.metawallet.view.TokenItem;

import collection.LruMap;

import collectors.CollectorWrapper;

import com.google.android.gms.internal.measurement.I1_2;

import common.ModeHelper;

import compat.ContextCompatHelper;

import connector.AnalyticsConnectorImpl;

import continuation.ContinuationCallback;

import coordinator.CoordinatorParams;

import coroutine.ResumableContinuation;

import crashreport.CrashController;
import crashreport.CrashWriteTask;

import delegate.CompatDelegate;

import app.dialog.ProgressDialog;

import app.dispatch.WelcomeResponseCallback;

import flow.DataCollector;
import flow.DataFlow;

import handlers.CompositeHandler;

import http.CallFuture;
import http.HttpCall;
import http.HttpResponse;
import http.QueuedCall;
import http.ResponseAdapter;
import http.ResponseCallback;

import imaging.BatchedRequest;
import imaging.BitmapRequest;
import imaging.DiskCache;
import imaging.ImageHandle;
import imaging.ImageResponseListener;
import imaging.MiniSvgRequest;

import inject.InstanceHolder;
import inject.InstanceProvider;

import intrinsics.SuspendState;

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

import kotlinbase.UnitType;

import listeners.ImageResultListener;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import menupresenter.MenuPresenterImpl;

import app.net.DialogBuilder;
import app.net.HttpRequest;
import app.net.NftRepositoryCallback;
import app.net.PinListener;

import providers.ValueProvider;

import queue.BitmapLoader;
import queue.RequestDispatchQueue;

import retrofit2.HttpException;

import settings.AppSettings;

import support.ModeComponent;

import tasks.BaseTask;
import tasks.ContinuationStep;
import tasks.ResultTask;

import transport.ContextFactory;

import viewcompat.ContentInfoAccess;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewCompatHelper;
import viewcompat.WindowInsetsData;

/**
 * Multi-purpose callback and holder: {@code kind} selects the behaviour of each method and
 * {@code payload} holds the wrapped object.
 */
public final class TaggedWrapper implements InsetsListener, PinListener, InstanceProvider, ResponseAdapter,
        ResponseCallback, ContentInfoAccess, DataFlow, o_2, ActivityResultCallback, CancelListener, MenuCallback,
        AnalyticsEventSink, ContinuationStep {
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
     * Kind 2 gets a 1024-entry LruMap, the bitmap cache read by loadImage. Kinds 5 and 16 leave
     * payload null. Every other kind gets an empty HashSet, which LibraryVersionList requires.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                payload = new LruMap(1024);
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
     * Kind 26 holds a ResourceLoaderFactory; any other kind holds the app-id SharedPreferences and
     * runs the restore check below.
     */
    public TaggedWrapper(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                {
                    ResourceLoaderFactory factory = new ResourceLoaderFactory(context, 3);
                    payload = factory;
                    return;
                }
            default:
                {
                    SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
                    payload = prefs;
                    // Files in the no-backup directory are not restored with app data, so a
                    // missing marker next to non-empty preferences signals restored state.
                    File noBackupDir = ContextCompatHelper.getNoBackupFilesDir(context);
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

    public TaggedWrapper(EditText text) {
        kind = 22;
        payload = new CompositeHandler(text);
    }

    /**
     * tag is not stored.
     */
    public TaggedWrapper(CrashWriteTask task, String tag) {
        kind = 28;
        this.payload = task;
    }

    public TaggedWrapper(ContentInfo info) {
        kind = 13;
        // Rejecting null here lets getClip, getFlags, getSource and toString cast payload without
        // checks.
        Objects.requireNonNull(info);
        payload = info;
    }

    private final void noOp() {}

    @Override
    public Object self() {
        return this;
    }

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
    public ClipData getClip() {
        return ((ContentInfo) payload).getClip();
    }

    @Override
    public boolean d(CharSequence text, int start, int end, v_2 rasterizer) {
        // payload must be a String. A match keeps the low two bits of c, clears the rest and sets
        // bit 2, so c = 9 becomes 5; it then returns false.
        if (TextUtils.equals(text.subSequence(start, end), (String) payload)) {
            rasterizer.c = rasterizer.c & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout) this.payload;
        // Unchanged insets skip all work and are returned as given.
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            boolean drawStatusBar;
            if (insets.getTopInset() > 0) {
                drawStatusBar = true;
            } else {
                drawStatusBar = false;
            }
            layout.mDrawStatusBarBackground = drawStatusBar;
            // Drawing is skipped only when there is neither a status-bar background nor a view
            // background.
            layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap viewMap = ViewCompatHelper.viewMap;
                    if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public void onActivityResult(Object result) {
        Map map = (Map) result;
        FragmentManager manager = (FragmentManager) this.payload;
        // Both arrays are filled from the same map in its iteration order, so permissions[i] pairs
        // with grantResults[i].
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList values = new ArrayList<>(map.values());
        int[] grantResults = new int[values.size()];
        // Every map value must be a Boolean, or the cast throws ClassCastException.
        for (int i = 0; i < values.size(); i++) {
            // 0 means granted, -1 means denied
            grantResults[i] = ((Boolean) values.get(i)).booleanValue() ? 0 : -1;
        }
        // Takes the oldest pending launch; an empty queue means no request is outstanding, so only
        // a warning is logged.
        FragmentManager.LaunchedFragmentInfo info = (FragmentManager.LaunchedFragmentInfo) manager.mLaunchedFragments.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = info.mWho;
        // A result for a fragment that no longer exists is only logged.
        if (manager.mFragmentStore.findFragmentByWho(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public void onFailure(HttpCall call, Throwable error) {
        // Kind 9 completes a CallFuture; every other kind resumes a ResumableContinuation.
        switch (kind) {
            case 9:
                {
                    ((CallFuture) payload).completeExceptionally(error);
                    return;
                }
            default:
                ((ResumableContinuation) payload).resumeWith(I1_2.c(error));
                return;
        }
    }

    @Override
    public Object get() {
        // Kind 6 reads a Context from an InstanceHolder; other kinds read it from a ValueProvider.
        switch (kind) {
            case 6:
                {
                    Context context = (Context) ((InstanceHolder) payload).instance;
                    ModeComponent wallClock = new ModeComponent(12);
                    ModeHelper monotonicClock = new ModeHelper(12);
                    return new ContextFactory(context, wallClock, monotonicClock);
                }
            default:
                {
                    String packageName = ((Context) ((ValueProvider) payload).get()).getPackageName();
                    // The provider is declared non-null, so a null package name fails here instead
                    // of propagating.
                    if (packageName == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return packageName;
                }
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        switch (kind) {
            case 9:
                {
                    CompletableFuture future = (CallFuture) this.payload;
                    // A non-successful status completes the future exceptionally with an
                    // HttpException carrying the response; the body is dropped.
                    if (response.raw.successful) {
                        future.complete(response.body);
                    } else {
                        future.completeExceptionally(new HttpException(response));
                    }
                    return;
                }
            default:
                ((ResumableContinuation) this.payload).resumeWith(response);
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
                                .b(1, new WelcomeResponseCallback(activity, password, 1), "https://api.wallet.example/v4/user/restore", "passwd", usrParam);
                    } else if (selectedId == 2131362052) {
                        HashMap usrParam = new HashMap<>();
                        usrParam.put("passwd", password);
                        usrParam.put("passwdCheck", password);
                        activity.biometricHelper.showProgress(activity.getString(2131886091), activity.getString(2131886316),
                                activity.getString(2131886929));
                        controller.logSelectContent(controller.getEncryptedPreference("AppUUID"), "wallet_create");
                        new HttpRequest("WelcomeActivity")
                                .b(1, new WelcomeResponseCallback(activity, password, 0), "https://api.wallet.example/v4/user/", "passwd", usrParam);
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
    public int getFlags() {
        return ((ContentInfo) payload).getFlags();
    }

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

    @Override
    public void onCancel() {
        ((Q_2) payload).a();
    }

    @Override
    public Type responseType() {
        return (Type) payload;
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) payload;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) payload).getSource();
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl) payload).logEvent("clx", "_ae", bundle);
    }

    @Override
    public ResultTask then(Object result) {
        AppSettings settings = (AppSettings) result;
        CrashController controller = ((CrashWriteTask) payload).controller;
        // With null settings no reports are sent and neither task is started.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return com.bumptech.glide.c_2.k(null);
        }
        return com.bumptech.glide.c_2.B(Arrays.asList(new BaseTask[]{CrashController.logAppExceptionEvents(controller),
                controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)}));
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
                    DiskCache diskCache = new DiskCache(cacheDir);
                    ModeComponent stack = new ModeComponent(22);
                    CompositeHandler network = new CompositeHandler(stack);
                    (AppController.secondaryQueue = new RequestDispatchQueue(diskCache, network)).start();
                }
                RequestDispatchQueue queue = AppController.secondaryQueue;
                if (AppController.imageCache == null) {
                    AppController.imageCache = new TaggedWrapper(2);
                }
                TaggedWrapper cache = AppController.imageCache;
                AppController.pendingTransfer = new BitmapLoader(queue, cache);
            }
            BitmapLoader loader = AppController.pendingTransfer;
            ImageResultListener listener = new ImageResultListener(error, 2, imageView, callback);
            loader.getClass();
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
            HashMap inFlightRequests = (HashMap) loader.inFlightRequests;
            // Runs after the shared loader exists, so a call off the main thread throws only after
            // the lazy setup.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Must be invoked from the main thread.");
            }
            // This is only an initial-size hint, and StringBuilder grows as needed. For "a.png"
            // the key is "#W0#H0#S7a.png", because CENTER_INSIDE has ordinal 7.
            int capacity = url.length() + 12;
            String cacheKey = new StringBuilder(capacity).append("#W0#H0#S").append(scaleType.ordinal()).append(url).toString();
            // loader.cache must be a kind-2 TaggedWrapper whose payload is the LruMap.
            Bitmap bitmap = (Bitmap) ((LruMap) ((TaggedWrapper) loader.cache).payload).get(cacheKey);
            if (bitmap == null) {
                ImageHandle handle = new ImageHandle(null, listener);
                if (imageView != null) {
                    // Clearing first prevents a previous bitmap from showing while this one loads.
                    imageView.setImageBitmap(null);
                    if (callback != null) {
                        int imageState = TokenItem.imageState;
                    }
                }
                BatchedRequest batched = (BatchedRequest) inFlightRequests.get(cacheKey);
                if (batched == null) {
                    batched = (BatchedRequest) ((HashMap) loader.batchedResponses).get(cacheKey);
                }
                // A request already in flight or awaiting batched delivery just gains this handle,
                // so one network fetch serves every waiting view.
                if (batched != null) {
                    batched.containers.add(handle);
                    return;
                }
                ImageResponseListener responseListener = new ImageResponseListener(loader, cacheKey);
                Bitmap.Config config = Bitmap.Config.RGB_565;
                ImageResponseListener errorResponseListener = new ImageResponseListener(loader, cacheKey);
                BitmapRequest request = new BitmapRequest(url, responseListener, errorResponseListener);
                ((RequestDispatchQueue) loader.requestQueue).add(request);
                // Registered under the same key so later calls for this URL join the batch instead
                // of re-requesting.
                inFlightRequests.put(cacheKey, new BatchedRequest(handle));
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

    public void sendPending() {
        // The pending flag is read under the cache's lock; nothing is sent when it is clear.
        synchronized (((CacheUtils) this.payload).lock) {
            CacheUtils cache = (CacheUtils) this.payload;
            if (cache.pending) {
                cache.handler.obtainMessage(2131363038).sendToTarget();
            }
        }
    }
}
