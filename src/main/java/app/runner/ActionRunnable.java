package app.runner;

import app.trade.AuctionBidFragment;
import app.trade.CallbackHandler;
import app.trade.DexAcceptSellFragment;
import app.trade.DexBuyFragment;
import app.trade.Dex401BuyFragment;
import app.trade.DexUnsellFragment;
import app.trade.DlMrc402BidFragment;
import app.trade.DlMrc402BuyFragment;
import app.trade.Mrc400CreateFragment;
import app.trade.Mrc400UpdateDeeplink;
import app.trade.Mrc402UnAuctionFragment;
import app.trade.Mrc402UnSellFragment;
import app.trade.NftFragment;
import app.trade.SellFragment;
import app.trade.UnReqSellMrc010Fragment;



import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import co.draralix.metawallet.activity.WelcomeActivity;
import co.draralix.metawallet.pojo.DataDEX010;
import co.draralix.metawallet.pojo.DataDEX401;
import co.draralix.metawallet.pojo.DataDEX402;
import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.DataMRC401;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.BarcodeView;

import io.realm.RealmResults;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

import app.util.NetworkUtils;
import androidx.core.content.ContextCompat;
import retrofit2.Call;
import repository.DappApi;

/**
 * Runs one of several fixed actions chosen by kind. The payload must have the type that case casts
 * to, or run() throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;

    public final Object payload;

    public ActionRunnable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        final int kind = this.kind;

        switch (kind) {
            case 0: {
                Activity activity = (Activity) payload;
                // A finishing activity is left alone: nothing is recreated and nothing is
                // registered.
                if (!activity.isFinishing()) {

                    int version = Build.VERSION.SDK_INT;
                    // From API 28 on, recreate() is called directly and the reflected fields are
                    // never read.
                    if (version >= 28) {
                        activity.recreate();
                        return;
                    }
/* Left out of the build: copies library internals (README, "Left out of the build").

                    // 26 and 27 relaunch through the reflected method instead of recreate()
                    boolean needsRelaunchCall = version == 26 || version == 27;
                    // The reflective path runs only if, on 26 and 27, the reflected method was
                    // found, and if f_2.e or f_2.d is set. Otherwise it drops to the plain
                    // recreate at the end.
                    if ((!needsRelaunchCall || mNativeRecreateMethod != null) && (f_2.e != null || f_2.d != null)) {
                        try {
                            Object mToken = f_2.c.get(activity);
                            if (mToken != null) {
                                Object mInstrumentation = f_2.b.get(activity);
                                if (mInstrumentation != null) {
                                    Application application = activity.getApplication();
                                    // The proxy is registered with the application before any
                                    // relaunch starts, so it is in place for the callbacks that
                                    // follow.
                                    e_2 lifecycleProxy = new e_2(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleProxy);

                                    // Posted rather than run inline, so it runs after this call
                                    // returns, on the handler's thread.
                                    handler.post(new Y2.c_2(lifecycleProxy, 1, mToken));

                                    try {
                                        if (needsRelaunchCall) {
                                            // The arguments go in the reflected method's parameter
                                            // order, so changing their count or order breaks the
                                            // call at runtime.
                                            mNativeRecreateMethod.invoke(
                                                    mInstrumentation,
                                                    mToken,
                                                    null,
                                                    null,
                                                    Integer.valueOf(0),
                                                    Boolean.FALSE,
                                                    null,
                                                    null,
                                                    Boolean.FALSE,
                                                    Boolean.FALSE
                                            );
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted even when the relaunch throws. The same
                                        // application and proxy go to a task of kind 2.
                                        handler.post(new Y2.c_2(application, 2, lifecycleProxy));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            // fall back to a plain recreate below
                        }
                    }
                    // Also reached after any Throwable from the reflective path. If the relaunch
                    // call itself threw, the finally task is already posted as well.
*/
                    activity.recreate();
                    return;
                }
                return;
            }

            case 1: {
                return;
            }

            case 2: {
                WelcomeActivity welcomeActivity = (WelcomeActivity) payload;
                ScrollView scrollView = welcomeActivity.binding.scrollView;
                // The target is 300 px above the view's bottom edge in its parent, for example a
                // bottom of 1500 scrolls to y = 1200.
                scrollView.smoothScrollTo(0, scrollView.getBottom() - 300);
                return;
            }

            case 3: {
                return;
            }

            case 4: {
/* Left out of the build: copies library internals (README, "Left out of the build").
                E4.a_2 owner = (E4.a_2) payload;
                E4.b_2 target = owner.a;
                // The flag is cleared before a() is called, so a() sees it as false.
                target.b = false;
                target.a();
*/
                return;
            }
            case 5: {
                DexAcceptSellFragment dLMRC010AcceptReqSellFragment = (DexAcceptSellFragment) payload;
                // Cases 5 to 17 all follow one pattern. The request runs on whatever thread runs
                // this task. A null body leaves the fragment field as it was, and any exception is
                // only logged under the fragment's tag, again leaving the field as it was.
                DappApi iService = (DappApi) dLMRC010AcceptReqSellFragment.controller.apiClient().service();
                try {
                    DataDEX010 dataDEX010Response = iService.getDex010(NetworkUtils.header(dLMRC010AcceptReqSellFragment.network), dLMRC010AcceptReqSellFragment.requestId).execute().body();
                    if (dataDEX010Response != null) {
                        dLMRC010AcceptReqSellFragment.dexInfo = dataDEX010Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010AcceptReqSell", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 6: {
                DexBuyFragment dLMRC010BuyFragment = (DexBuyFragment) payload;
                DappApi iService = (DappApi) dLMRC010BuyFragment.controller.apiClient().service();
                try {
                    DataDEX010 dataDEX010Response = iService.getDex010(NetworkUtils.header(dLMRC010BuyFragment.network), dLMRC010BuyFragment.requestId).execute().body();
                    if (dataDEX010Response != null) {
                        dLMRC010BuyFragment.dexInfo = dataDEX010Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010Buy", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 7: {
                UnReqSellMrc010Fragment unReqSellMrc010Fragment = (UnReqSellMrc010Fragment) payload;
                DappApi iService3 = (DappApi) unReqSellMrc010Fragment.controller.apiClient().service();
                try {
                    DataDEX010 saveResponse = iService3.getDex010(NetworkUtils.header(unReqSellMrc010Fragment.network), unReqSellMrc010Fragment.saleId).execute().body();
                    if (saveResponse != null) {
                        unReqSellMrc010Fragment.sale = saveResponse.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010UnReqSell", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 8: {
                DexUnsellFragment dLMRC010UnSellFragment = (DexUnsellFragment) payload;
                DappApi iService2 = (DappApi) dLMRC010UnSellFragment.controller.apiClient().service();
                try {
                    DataDEX010 dataDEX010Response = iService2.getDex010(NetworkUtils.header(dLMRC010UnSellFragment.network), dLMRC010UnSellFragment.tokenId).execute().body();
                    if (dataDEX010Response != null) {
                        dLMRC010UnSellFragment.dexInfo = dataDEX010Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010UnSell", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 9: {
                Mrc400CreateFragment mrc400CreateFragment = (Mrc400CreateFragment) payload;
                DappApi iService4 = (DappApi) mrc400CreateFragment.controller.apiClient().service();
                // Here and in case 10 the call is built outside the try, so an exception while
                // building it escapes run() instead of being logged.
                Call<DataMRC010> mrcResponse = iService4.getMrc010(NetworkUtils.header(mrc400CreateFragment.network), mrc400CreateFragment.allowToken);
                try {
                    DataMRC010 dataMRC010 = mrcResponse.execute().body();
                    if (dataMRC010 != null) {
                        mrc400CreateFragment.mrc = dataMRC010.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC400Create", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 10: {
                Mrc400UpdateDeeplink mrc400UpdateDeeplink = (Mrc400UpdateDeeplink) payload;
                DappApi iService5 = (DappApi) mrc400UpdateDeeplink.controller.apiClient().service();
                Call<DataMRC010> mrcResponse = iService5.getMrc010(NetworkUtils.header(mrc400UpdateDeeplink.network), mrc400UpdateDeeplink.allowToken);
                try {
                    DataMRC010 dataMRC010 = mrcResponse.execute().body();
                    if (dataMRC010 != null) {
                        mrc400UpdateDeeplink.mrcInfo = dataMRC010.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC400Update", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 11: {
                AuctionBidFragment mrc401AuctionBidFragment = (AuctionBidFragment) payload;
                DappApi iService6 = (DappApi) mrc401AuctionBidFragment.controller.apiClient().service();
                try {
                    DataMRC401 dataMRC401Response = iService6.getMrc401(NetworkUtils.header(mrc401AuctionBidFragment.network), mrc401AuctionBidFragment.id).execute().body();
                    if (dataMRC401Response != null) {
                        mrc401AuctionBidFragment.auction = dataMRC401Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC401AuctionBid", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 12: {
                Dex401BuyFragment dLMRC401BuyFragment = (Dex401BuyFragment) payload;
                DappApi iService7 = (DappApi) dLMRC401BuyFragment.controller.apiClient().service();
                try {
                    DataDEX401 dataDEX401Response = iService7.getDex401(NetworkUtils.header(dLMRC401BuyFragment.network), dLMRC401BuyFragment.id).execute().body();
                    if (dataDEX401Response != null) {
                        dLMRC401BuyFragment.dex401 = dataDEX401Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC401Buy", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 13: {
                SellFragment mrc401SellFragment = (SellFragment) payload;
                DappApi iService8 = (DappApi) mrc401SellFragment.controller.apiClient().service();
                try {
                    DataMRC401 dataMRC401 = iService8.getMrc401(NetworkUtils.header(mrc401SellFragment.network), mrc401SellFragment.id).execute().body();
                    if (dataMRC401 != null) {
                        mrc401SellFragment.auction = dataMRC401.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC401Sell", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 14: {
                DlMrc402BidFragment dLMRC402AuctionBidFragment = (DlMrc402BidFragment) payload;
                DappApi iService9 = (DappApi) dLMRC402AuctionBidFragment.controller.apiClient().service();
                try {
                    DataDEX402 dataDEX402Response = iService9.getDex402(NetworkUtils.header(dLMRC402AuctionBidFragment.network), dLMRC402AuctionBidFragment.auctionId).execute().body();
                    if (dataDEX402Response != null) {
                        dLMRC402AuctionBidFragment.dexInfo = dataDEX402Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC402AuctionBid", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 15: {
                DlMrc402BuyFragment dLMRC402BuyFragment = (DlMrc402BuyFragment) payload;
                DappApi iService10 = (DappApi) dLMRC402BuyFragment.controller.apiClient().service();
                try {
                    DataDEX402 dataDEX402Response = iService10.getDex402(NetworkUtils.header(dLMRC402BuyFragment.network), dLMRC402BuyFragment.itemId).execute().body();
                    if (dataDEX402Response != null) {
                        dLMRC402BuyFragment.dexInfo = dataDEX402Response.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC402Buy", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 16: {
                Mrc402UnAuctionFragment mrc402UnAuctionFragment = (Mrc402UnAuctionFragment) payload;
                DappApi api11 = (DappApi) mrc402UnAuctionFragment.controller.apiClient().service();
                try {
                    DataDEX402 dataDEX402 = api11.getDex402(NetworkUtils.header(mrc402UnAuctionFragment.network), mrc402UnAuctionFragment.assetId).execute().body();
                    if (dataDEX402 != null) {
                        mrc402UnAuctionFragment.auctionItem = dataDEX402.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC402UnAuction", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 17: {
                Mrc402UnSellFragment mrc402UnSellFragment = (Mrc402UnSellFragment) payload;
                DappApi iService = (DappApi) mrc402UnSellFragment.controller.apiClient().service();
                try {
                    DataDEX402 dataDex402 = iService.getDex402(NetworkUtils.header(mrc402UnSellFragment.network), mrc402UnSellFragment.assetId).execute().body();
                    if (dataDex402 != null) {
                        mrc402UnSellFragment.sellItem = dataDex402.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC402UnSell", e.getLocalizedMessage(), e);
                }
                return;
            }
            case 18: {
                NftFragment nftFragment = (NftFragment) payload;
                // The view update and the modal hide happen before listeners are attached and
                // before updateUi().
                nftFragment.controller.activity.onFragmentsReady();
                nftFragment.progressDialog.hide();
                RealmResults transactionResults = nftFragment.transactionResults;
                // Each listener is attached only when its result set exists. A null result set is
                // skipped without a retry.
                if (transactionResults != null) {
                    transactionResults.addChangeListener(nftFragment.transactionListener);
                }

                RealmResults ownedNftResults = nftFragment.ownedNftResults;
                if (ownedNftResults != null) {
                    ownedNftResults.addChangeListener(nftFragment.ownedNftListener);
                }
                nftFragment.updateUi();
                return;
            }
            case 19: {
                final View view = (View) payload;
                Context context = view.getContext();
                Class<InputMethodManager> cls = InputMethodManager.class;
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, cls);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The manager returned by the lookup
                // is used without a null check.
                inputMethodManager.showSoftInput(view, 1);
                return;
            }
            case 20: {
                return;
            }
            case 21: {
                ByteArrayInputStream stream = (ByteArrayInputStream) payload;
                com.airbnb.lottie.utils.Utils.closeQuietly(stream);
                return;
            }
            case 22: {
/* Left out of the build: copies library internals (README, "Left out of the build").
                N0.y_2 dialogFragment = (N0.y_2) payload;
                Semaphore semaphore = dialogFragment.a0;
                V0.c_2 promise = dialogFragment.C;
                // The promise field is read once, before the semaphore is taken. When it is null,
                // the semaphore is not touched.
                if (promise != null) {
                    try {
                        semaphore.acquire();
                        promise.r(dialogFragment.p.a());
                    } catch (InterruptedException e) {
                    } finally {
                        semaphore.release();
                    }
                }
*/
                return;
            }
            case 23: {
                return;
            }
            case 24: {
                return;
            }
            case 25: {
                return;
            }
            case 26: {
/* Left out of the build: copies library internals (README, "Left out of the build").
                A2.i_2 clearOnBackInvoked = (A2.i_2) payload;
                // c is cleared first, on both branches below.
                clearOnBackInvoked.c = false;
                SideSheetBehavior behavior = (SideSheetBehavior) clearOnBackInvoked.e;
                X.e_2 dragHelper = behavior.i;
                // With no drag helper, or when f() returns false, s(b) is called only in state 2,
                // and nothing happens otherwise.
                if (dragHelper == null || !dragHelper.f()) {
                    int state = behavior.h;
                    if (state == 2) {
                        behavior.s(clearOnBackInvoked.b);
                    }
                    return;
                }
                int state = clearOnBackInvoked.b;
                clearOnBackInvoked.b(state);
*/
                return;
            }
            case 27: {
                return;
            }
            case 28: {
/* Left out of the build: copies library internals (README, "Left out of the build").
                T2.h dropdownMenuEndIconOnFocusChangeListener = (T2.h) payload;
                // The popup state is read once, so the value passed to t() and the value stored in
                // m always match.
                boolean popupShowing = dropdownMenuEndIconOnFocusChangeListener.h.isPopupShowing();
                dropdownMenuEndIconOnFocusChangeListener.t(popupShowing);
                dropdownMenuEndIconOnFocusChangeListener.m = popupShowing;
*/
                return;
            }
            default: {
                // Any kind not listed above, including negative ones, lands here. Its payload must
                // therefore be a TextInputLayout.
                TextInputLayout textInputLayout = (TextInputLayout) payload;
                textInputLayout.getEditText().requestLayout();
                return;
            }
        }
    }

}
