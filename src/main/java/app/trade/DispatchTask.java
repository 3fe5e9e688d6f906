package app.trade;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.pojoMRC010;


import repository.DappApi;
import app.util.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * kind picks the branch and how target, arg and callback are cast; a mismatched combination fails
 * with ClassCastException.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object callback;


    public DispatchTask(Object target, Object arg, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String token_id;

        switch (this.kind) {
            case 0:
                Mrc401AuctionFragment auctionFragment = (Mrc401AuctionFragment) target;
                token_id = (String) this.arg;
                HashMap<String, pojoMRC010> v_mrc_010_os = (HashMap<String, pojoMRC010>) this.callback;
                DappApi dappApi2 = (DappApi) auctionFragment.appController.getApiClient().createDappApi();
                try {
                    // On any error this is logged and the map entry keeps its earlier value, which
                    // may be null.
                    DataMRC010 items = dappApi2.getMrc010(NetworkUtils.toServerCode(auctionFragment.network), token_id).execute().body();
                    if (items != null) {
                        // put replaces unconditionally, so this overwrites the null placeholder or
                        // earlier entry set in BackgroundTask.
                        v_mrc_010_os.put(token_id, items.getData());
                    }
                } catch (Exception ex) {
                    Log.i("FragmentDLMRC401Auction", ex.getLocalizedMessage(), ex);
                }
                break;
            case 1:
                ReceiveFragment createFragment = (ReceiveFragment) target;
                token_id = (String) this.arg;
                HashMap<String, pojoMRC010> v_mrc_010_os2 = (HashMap<String, pojoMRC010>) this.callback;
                DappApi dappApi3 = (DappApi) createFragment.appController.getApiClient().createDappApi();
                try {
                    DataMRC010 items2 = dappApi3.getMrc010(NetworkUtils.toServerCode(createFragment.network), token_id).execute().body();
                    if (items2 != null) {
                        v_mrc_010_os2.put(token_id, items2.getData());
                    }
                } catch (Exception ex2) {
                    Log.i("FragmentDLMRC401Create", ex2.getLocalizedMessage(), ex2);
                }
                break;
            case 2:
                SwapFragment sellFragment = (SwapFragment) target;
                token_id = (String) this.arg;
                HashMap<String, pojoMRC010> v_mrc_010_os3 = (HashMap<String, pojoMRC010>) this.callback;
                DappApi dappApi4 = (DappApi) sellFragment.appController.getApiClient().createDappApi();
                try {
                    DataMRC010 items3 = dappApi4.getMrc010(NetworkUtils.toServerCode(sellFragment.network), token_id).execute().body();
                    if (items3 != null) {
                        v_mrc_010_os3.put(token_id, items3.getData());
                    }
                } catch (Exception ex3) {
                    Log.i("FragmentDLMRC401Sell", ex3.getLocalizedMessage(), ex3);
                }
                break;
/* Left out of the build: copies library internals (README, "Left out of the build").
            case 3:
                BackendFactoryProvider backendFactoryProvider = (BackendFactoryProvider) target;
                CallListener callListener = (CallListener) this.arg;
                HttpResult result = (HttpResult) this.callback;
                CallbackCall call = (CallbackCall) backendFactoryProvider.secondary;
                // A cancelled call gets IOException("Canceled") instead of its result, so this
                // branch never delivers a result after cancel.
                if (call.delegate.isCanceled()) {
                    callListener.onError(call, new IOException("Canceled"));
                } else {
                    callListener.onResult(call, result);
                }
                break;
            case 4:
                BackendFactoryProvider backendFactoryProvider2 = (BackendFactoryProvider) target;
                CallListener callListener2 = (CallListener) this.arg;
                Throwable th = (Throwable) this.callback;
                // The throwable is forwarded unchanged.
                callListener2.onError((CallbackCall) backendFactoryProvider2.secondary, th);
                break;
            case 5:
                final IntentHandler intentHandler = (IntentHandler) this.target;
                final Intent intent = (Intent) this.arg;
                TaskCompletion completion = (TaskCompletion) this.callback;
                // finally completes the task even when handleIntent throws; that exception still
                // leaves run.
                try {
                    intentHandler.handleIntent(intent);
                    return;
                } finally {
                    completion.setResult(null);
                }
            case 6:
                final ResourceLoaderFactory loaderFactory = (ResourceLoaderFactory) this.target;
                final A1_2 loaderCallback = (A1_2) this.arg;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.callback;
                try {
                    final androidx.emoji2.text.g emojiConfig = EmojiConfigFactory.create(loaderFactory.context);
                    if (emojiConfig != null) {
                        final androidx.emoji2.text.q_2 metadataLoader = (androidx.emoji2.text.q_2) ((androidx.emoji2.text.j_2) emojiConfig.b);
                        synchronized (metadataLoader.r) {
                            metadataLoader.t = threadPoolExecutor;
                        }
                        ((androidx.emoji2.text.j_2) emojiConfig.b).c(new androidx.emoji2.text.l_2(loaderCallback, threadPoolExecutor));
                    } else {
                        // A missing font provider becomes an error delivered through the catch
                        // below.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable t) {
                    // Any failure is passed to loaderCallback and the executor is shut down rather
                    // than left running.
                    loaderCallback.g(t);
                    threadPoolExecutor.shutdown();
                }
                break;
            default:
                final CrashReporter reporter = (CrashReporter) this.target;
                final String key = (String) this.arg;
                final String value = (String) this.callback;
                final CrashController crashController = reporter.controller;
                try {
                    ((CustomKeyMap) crashController.metadataHolder.customKeys).setKey(key, value);
                } catch (final IllegalArgumentException e) {
                    final Context context = crashController.context;
                    // When bit 2 of the application flags is set, the exception is rethrown;
                    // otherwise it is logged and the key is not set.
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
                break;
*/
        }
    }
}
