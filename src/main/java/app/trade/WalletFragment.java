/*
 * Home screen of the current wallet account. It builds its view binding by hand, and onViewCreated
 * sets up dialogs, QR scanner options, click and text listeners and two lists: token holdings and
 * transfer history. loadWallet picks the Account row from Realm and registers realmListener on it,
 * so changes to that row call refreshWalletView while homeFlag is set between onResume and
 * onPause. refreshWalletView switches accounts when the current one has a positive status;
 * otherwise it fills the header, both adapters and the fiat value, and may show one pending
 * promotion. saveWalletName sends a changed alias to the server and leaves the reply to a
 * CallbackHandler.
 */
package app.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BiometricAuthDialog;
import app.dialog.BottomDialog;
import app.dialog.NoticeDialog;
import app.dialog.OptionsDialog;
import app.dialog.ServerListDialog;
import app.dialog.WebViewDialog;
import app.dispatch.FocusChangeListener;
import app.model.Account;
import app.model.CoinPrice;
import app.model.Notice;
import app.model.TokenHolding;
import app.model.TransferHistory;
import app.net.AdapterDecorator;
import app.net.HttpRequest;
import app.net.TextChangeListener;
import adapter.HistoryAdapter;
import adapter.TransferAdapter;
import co.draralix.metawallet.AppController;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import app.callbacks.CallbackHandler;
import databinding.WalletBinding;
import library.version.TaggedWrapper;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import androidx.recyclerview.widget.ItemTouchHelper;
import repository.RemoteRepository;
import com.journeyapps.barcodescanner.ScanOptions;
import app.util.NetworkUtils;
import androidx.viewbinding.ViewBindings;
import androidx.activity.result.ActivityResultLauncher;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

public class WalletFragment extends Fragment {
    public final AppController app = AppController.getInstance();
    public WalletBinding binding;
    /**
     * Taken from the activity in onViewCreated instead of being registered by this fragment.
     */
    public ActivityResultLauncher<ScanOptions> resultLauncher;
    public ScanOptions qrScanner;
    /**
     * Alias-editing state; cancelNameEdit resets it to false.
     */
    public boolean editing = false;
    /**
     * True only between onResume and onPause. While it is false, refreshWalletView and the kind-1
     * RealmUpdateListener do nothing, so Realm changes never touch the view while the fragment is
     * paused.
     */
    public boolean homeFlag = false;
    public boolean prompted = false;
    public Account wallet = null;
    public TransferAdapter tokenAdapter = null;
    public HistoryAdapter historyAdapter = null;
    public ServerListDialog loadingDialog = null;
    public OptionsDialog addressDialog = null;
    public WebViewDialog shareDialog = null;
    public BiometricAuthDialog directSend = null;
    public BottomDialog confirmDialog = null;
    public NoticeDialog promoDialog = null;
    public int colorPrimary;
    public int colorAccent;
    public int colorMuted;
    /**
     * Wall-clock milliseconds of the last refresh started by realmListener, stored as a double;
     * the starting 0.0 lets the first change through.
     */
    public double lastRefreshTime = 0.0;
    /**
     * Handed to each NoticeDialog that showPromoIfAvailable opens.
     */
    public final TaggedWrapper promoListener = new TaggedWrapper(7, this);

    @Override
    public final void onDestroyView() {
        // Detaches realmListener and any other listener, so Realm changes stop reaching this
        // fragment once its views are gone; binding is dropped so the destroyed view tree is no
        // longer referenced.
        if (wallet != null) {
            wallet.removeAllChangeListeners();
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        homeFlag = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // homeFlag must be set before the refresh, because refreshWalletView returns early while
        // it is false.
        homeFlag = true;
        refreshWalletView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the returned view to container.
        View root = inflater.inflate(2131558469, container, false);

        // Each step stores a value in i before its lookup, and the nested checks stop at the first
        // null. The exception at the end therefore reports the value stored for the lookup that
        // failed.
        int i = 2131361810;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, R.id.wallet_app_bar);
        if (appBar != null) {
            i = 2131361956;
            ConstraintLayout assetLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.asset_layout);
            if (assetLayout != null) {
                i = 2131361967;
                ConstraintLayout nameLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.name_layout);
                if (nameLayout != null) {
                    i = 2131361970;
                    ConstraintLayout tokenHeadLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.token_head_layout);
                    if (tokenHeadLayout != null) {
                        i = 2131362004;
                        ConstraintLayout walletLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.wallet_layout);
                        if (walletLayout != null) {
                            i = 2131362036;
                            ConstraintLayout walletContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.wallet_content_layout);
                            if (walletContentLayout != null) {
                                i = 2131362067;
                                ConstraintLayout walletNameLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.wallet_name_layout);
                                if (walletNameLayout != null) {
                                    i = 2131362136;
                                    EditText editText = (EditText) ViewBindings.findChildViewById(root, R.id.wallet_edit_text);
                                    if (editText != null) {
                                        i = 2131362140;
                                        EditText walletAddressEdit = (EditText) ViewBindings.findChildViewById(root, R.id.wallet_address_edit);
                                        if (walletAddressEdit != null) {
                                            i = 2131362223;
                                            ImageView directSend = (ImageView) ViewBindings.findChildViewById(root, R.id.wallet_press);
                                            if (directSend != null) {
                                                i = 2131362234;
                                                ImageView qrCodeScan = (ImageView) ViewBindings.findChildViewById(root, R.id.qr_code_scan);
                                                if (qrCodeScan != null) {
                                                    i = 2131362247;
                                                    ImageView serviceLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.service_logo);
                                                    if (serviceLogo != null) {
                                                        i = 2131362255;
                                                        ImageView settingBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.ivEditName);
                                                        if (settingBtn != null) {
                                                            i = 2131362256;
                                                            ImageView shareBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.share_btn);
                                                            if (shareBtn != null) {
                                                                i = 2131362257;
                                                                ImageView shareNameBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.share_name_btn);
                                                                if (shareNameBtn != null) {
                                                                    i = 2131362314;
                                                                    ImageView tokenTypeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.token_type_icon);
                                                                    if (tokenTypeIcon != null) {
                                                                        i = 2131362317;
                                                                        ImageView tokenSwitchIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.token_switch_icon);
                                                                        if (tokenSwitchIcon != null) {
                                                                            i = 2131362318;
                                                                            ImageView unassignedLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.unassigned_logo);
                                                                            if (unassignedLogo != null) {
                                                                                i = 2131362326;
                                                                                ImageView warnIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.warn_icon);
                                                                                if (warnIcon != null) {
                                                                                    i = 2131362327;
                                                                                    ImageView warnLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.warn_logo);
                                                                                    if (warnLogo != null) {
                                                                                        i = 2131362376;
                                                                                        LottieAnimationView walletAssetAnim = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.wallet_asset_anim);
                                                                                        if (walletAssetAnim != null) {
                                                                                            i = 2131362576;
                                                                                            RecyclerView tokenRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.token_recycler);
                                                                                            if (tokenRecycler != null) {
                                                                                                i = 2131362577;
                                                                                                RecyclerView transferRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.transfer_recycler);
                                                                                                if (transferRecycler != null) {
                                                                                                    i = 2131362713;
                                                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.wallet_tab_layout);
                                                                                                    if (tabLayout != null) {
                                                                                                        i = 2131362730;
                                                                                                        TextView assetHeadTxt = (TextView) ViewBindings.findChildViewById(root, R.id.asset_head_txt);
                                                                                                        if (assetHeadTxt != null) {
                                                                                                            i = 2131362752;
                                                                                                            TextView backupRequestTxt = (TextView) ViewBindings.findChildViewById(root, R.id.backup_request_txt);
                                                                                                            if (backupRequestTxt != null) {
                                                                                                                i = 2131362841;
                                                                                                                TextView walletAddressTxt = (TextView) ViewBindings.findChildViewById(root, R.id.wallet_address_txt);
                                                                                                                if (walletAddressTxt != null) {
                                                                                                                    i = 2131362843;
                                                                                                                    TextView walletNameTxt = (TextView) ViewBindings.findChildViewById(root, R.id.wallet_name_txt);
                                                                                                                    if (walletNameTxt != null) {
                                                                                                                        i = 2131362844;
                                                                                                                        TextView walletSymbolTxt = (TextView) ViewBindings.findChildViewById(root, R.id.wallet_symbol_txt);
                                                                                                                        if (walletSymbolTxt != null) {
                                                                                                                            i = 2131362946;
                                                                                                                            TextView txtYourWalletName = (TextView) ViewBindings.findChildViewById(root, R.id.txt_your_wallet_name);
                                                                                                                            if (txtYourWalletName != null) {
                                                                                                                                i = 2131362948;
                                                                                                                                TextView txtYourAddress = (TextView) ViewBindings.findChildViewById(root, R.id.txt_your_address);
                                                                                                                                if (txtYourAddress != null) {
                                                                                                                                    i = 2131362975;
                                                                                                                                    TextView walletUsdPriceTxt = (TextView) ViewBindings.findChildViewById(root, R.id.wallet_usd_price_txt);
                                                                                                                                    if (walletUsdPriceTxt != null) {
                                                                                                                                        // Reached only when every lookup above found its
                                                                                                                                        // view. The root is cast to CoordinatorLayout, so
                                                                                                                                        // the inflated layout's root element must be one, or
                                                                                                                                        // a ClassCastException follows.
                                                                                                                                        binding = new WalletBinding(
                                                                                                                                                (CoordinatorLayout) root,
                                                                                                                                                appBar,
                                                                                                                                                assetLayout,
                                                                                                                                                walletContentLayout,
                                                                                                                                                editText,
                                                                                                                                                walletAddressEdit,
                                                                                                                                                directSend,
                                                                                                                                                qrCodeScan,
                                                                                                                                                serviceLogo,
                                                                                                                                                settingBtn,
                                                                                                                                                shareBtn,
                                                                                                                                                shareNameBtn,
                                                                                                                                                tokenTypeIcon,
                                                                                                                                                tokenSwitchIcon,
                                                                                                                                                walletAssetAnim,
                                                                                                                                                tokenRecycler,
                                                                                                                                                transferRecycler,
                                                                                                                                                tabLayout,
                                                                                                                                                assetHeadTxt,
                                                                                                                                                backupRequestTxt,
                                                                                                                                                walletAddressTxt,
                                                                                                                                                walletNameTxt,
                                                                                                                                                walletSymbolTxt,
                                                                                                                                                txtYourWalletName,
                                                                                                                                                walletUsdPriceTxt);
                                                                                                                                        return root;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into a resource name for the message; if i names no resource it
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        app.activity.onWindowFocusStateChanged(true);

        Context cachedCtx = view.getContext();
        // The three theme colors are read once here and passed to both adapters and to
        // WalletUtils.colorAmount in refreshWalletView, so they must be set before those run.
        colorPrimary = cachedCtx.getResources().getColor(2131099657, cachedCtx.getTheme());
        colorAccent = cachedCtx.getResources().getColor(2131099665, cachedCtx.getTheme());
        colorMuted = cachedCtx.getResources().getColor(2131099661, cachedCtx.getTheme());
        // The close icon and the share-name button start hidden; cancelNameEdit and saveWalletName
        // hide the close icon again whenever editing ends.
        binding.editCloseIcon.setVisibility(View.GONE);
        binding.shareNameBtn.setVisibility(View.GONE);
        // Kind-0 callback; only the directSend dialog below receives it.
        WalletFragmentCallback callback = new WalletFragmentCallback(this, 0);
        qrScanner = new ScanOptions();
        qrScanner.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        qrScanner.setCameraId(0);
        qrScanner.setPrompt(getString(2131886958));
        qrScanner.setBeepEnabled(false);
        qrScanner.setOrientationLocked(true);
        // The activity keeps a kind-1 callback to this fragment as fragmentHost, replacing
        // whatever was stored there before. The fragment reuses the activity's result launcher
        // instead of registering its own.
        app.activity.fragmentHost = new WalletFragmentCallback(this, 1);
        resultLauncher = app.activity.activityResultLauncher;
        // With a current wallet, the dialog shows the network derived from that wallet's server
        // and gets callback kind 5. Without one, it falls back to server type 2 and kind 6.
        // showAddressDialog repeats this choice whenever it rebuilds the dialog.
        if (app.currentWallet != null) {
            addressDialog = new OptionsDialog(
                    getContext(),
                    app.getCurrentAddress(),
                    app.getCurrentAddressAlias(),
                    NetworkUtils.serverNameOf(NetworkUtils.serverTypeOf(app.currentWallet.getServer())),
                    new WalletFragmentCallback(this, 5)
            );
        } else {
            addressDialog = new OptionsDialog(
                    getContext(),
                    app.getCurrentAddress(),
                    app.getCurrentAddressAlias(),
                    NetworkUtils.serverNameOf(2),
                    new WalletFragmentCallback(this, 6)
            );
        }

        // Built with the activity as context and the server name of the app's current server type;
        // its last argument is an empty string.
        shareDialog = new WebViewDialog(
                app.activity,
                AppController.getServerName(app.getServerType()),
                ""
        );
        directSend = new BiometricAuthDialog(getContext(), callback);
        bannerView = directSend;
        // The title is set empty here and replaced from a string resource at the end, after the
        // subtitle text, its color and the current address have been applied.
        directSend.titleView.setText("");
        directSend.subtitleView.setText(getString(2131886205));
        directSend.subtitleView.setTextColor(directSend.getContext().getColor(2131099665));
        directSend.showError(app.getCurrentAddress());
        directSend.titleView.setText(getString(2131886204));

        // Kind-7 callback; the dialog is only created here, not shown.
        loadingDialog = new ServerListDialog(getActivity(), new WalletFragmentCallback(this, 7));

        // Runs before the listeners and adapters below exist. A Realm change arriving now still
        // reaches refreshWalletView, but that method returns early until onResume sets homeFlag,
        // so the missing adapters are never touched.
        loadWallet();

        // Every click listener gets this fragment and a kind number; views that share one listener
        // instance below react the same way.
        binding.tokenTypeIcon.setOnClickListener(new WalletClickListener(this, 10));
        binding.walletIcon.setOnClickListener(new WalletClickListener(this, 1));
        binding.tokenSwitchIcon.setOnClickListener(new WalletClickListener(this, 2));
        binding.shareNameBtn.setOnClickListener(new WalletClickListener(this, 3));

        // The kind-1 animator listener receives the asset animation's animator events; the click
        // on the same view goes to kind 4.
        binding.walletAssetAnim.addAnimatorListener(new FragmentAnimatorListener(1, this));
        binding.walletAssetAnim.setOnClickListener(new WalletClickListener(this, 4));
        binding.walletContentLayout.setOnClickListener(new WalletClickListener(this, 5));

        WalletClickListener editNameHandler = new WalletClickListener(this, 6);
        binding.addressIcon.setOnClickListener(editNameHandler);
        binding.addressText.setOnClickListener(editNameHandler);

        WalletClickListener addressHandler = new WalletClickListener(this, 7);
        binding.balanceText.setOnClickListener(addressHandler);
        binding.symbolText.setOnClickListener(addressHandler);

        binding.nameEditIcon.setOnClickListener(new WalletClickListener(this, 8));
        binding.qrCodeScan.setOnClickListener(new WalletClickListener(this, 9));
        // IME_ACTION_DONE gives the keyboard a Done action, which the kind-1 EditorActionHandler
        // receives.
        binding.nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.nameEdit.setOnEditorActionListener(new EditorActionHandler(1, this));

        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(3, this));
        binding.nameEdit.setOnFocusChangeListener(new FocusChangeListener(2, this));

        binding.nameEdit.setOnKeyListener(new EnterKeyListener(1, this));

        // Overwrites any outside-touch listener stored on the activity with a kind-0 listener
        // bound to this fragment.
        app.activity.outsideTouchListener = new WalletClickListener(this, 0);
        binding.editText.addTextChangedListener(new TextChangeListener(4, this));
        binding.tabLayout.addOnTabSelectedListener(new VisibilityObserver(this, 3));

        view.getContext();
        // Each list gets its own vertical LinearLayoutManager, because a layout manager already
        // attached to one RecyclerView cannot be set on another.
        LinearLayoutManager tokenLayoutManager = new LinearLayoutManager(view.getContext());
        binding.tokenRecycler.setLayoutManager(tokenLayoutManager);
        // Both adapters get the same three colors read above, plus their own callback kind: 8 for
        // tokens and 9 for history.
        tokenAdapter = new TransferAdapter(
                view.getContext(),
                colorPrimary,
                colorAccent,
                colorMuted,
                new WalletFragmentCallback(this, 8)
        );
        // ItemTouchHelper adds drag or swipe handling to the token list through AdapterDecorator,
        // which must be an ItemTouchHelper.Callback; it wraps the same tokenAdapter instance that
        // is set on the list next.
        new ItemTouchHelper(new AdapterDecorator(tokenAdapter)).attachToRecyclerView(binding.tokenRecycler);
        binding.tokenRecycler.setAdapter(tokenAdapter);

        view.getContext();
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(view.getContext());
        binding.transferRecycler.setLayoutManager(historyLayoutManager);
        historyAdapter = new HistoryAdapter(
                view.getContext(),
                colorPrimary,
                colorAccent,
                colorMuted,
                new WalletFragmentCallback(this, 9)
        );
        binding.transferRecycler.setAdapter(historyAdapter);
    }

    /**
     * Picks the Account to show. It first looks for the row matching the app's current address and
     * server id. Failing that, it takes the first row with server 1, whatever its address. If both
     * find nothing, wallet stays null and refreshWalletView does nothing.
     */
    public final void loadWallet() {
        if (wallet != null) {
            // Clears every listener on the previous account, realmListener included, so only the
            // newly chosen object reports changes.
            wallet.removeAllChangeListeners();
        }

        Realm realm = AppController.getRealm();
        RealmQuery<Account> walletQuery = realm.where(Account.class);
        walletQuery.equalTo("address", app.getCurrentAddress());
        walletQuery.equalTo("server", NetworkUtils.serverIdOf(app.getServerType()));
        // findFirst yields a live managed Account or null.
        wallet = walletQuery.findFirst();

        // The fallback ignores the address and takes any account stored with server 1.
        if (wallet == null) {
            walletQuery = realm.where(Account.class);
            walletQuery.equalTo("server", 1);
            wallet = walletQuery.findFirst();
        }

        if (wallet != null) {
            // Each change to this account now reaches the kind-1 RealmUpdateListener, which
            // refreshes the view while homeFlag is set and the minimum interval has passed.
            wallet.addChangeListener(realmListener);
            // A fetch starts only when the account has a null or empty token list. It calls the
            // activity's onPostNavigate first, then asks RemoteRepository for the current address
            // and server type, and callback kind 2 handles the reply.
            if (wallet.getTokens() == null || wallet.getTokens().size() == 0) {
                app.activity.onPostNavigate();
                RemoteRepository repo = new RemoteRepository(1);
                repo.fetchApp(
                        app.getCurrentAddress(),
                        app.getServerType(),
                        new WalletFragmentCallback(this, 2)
                );
            }
        }
    }

    /**
     * Declared after the methods but still initialized during construction, so it exists before
     * any lifecycle method passes it to addChangeListener.
     */
    public final RealmUpdateListener realmListener = new RealmUpdateListener(1, this);

    /**
     * Shows at most one promotion per call. It does nothing while promoDialog is set, since
     * nothing here clears it.
     */
    public final void showPromoIfAvailable() {
        if (app.walletsJson == null || app.walletsJson.length() == 0) return;
        if (promoDialog != null) return;

        // The current time from WalletUtils.nowSeconds is compared with each entry's start_date
        // and end_date.
        long currentTimestamp = WalletUtils.nowSeconds();
        try {
            Realm realm = AppController.getRealm();
            // Entries are taken from the front, and each is removed before it is checked, so
            // entries that fail the checks are dropped for good. Example: for [sn 0, sn 4 past its
            // end_date, sn 6 in range with no Notice row], the first two are removed unseen and sn
            // 6 is shown; later entries stay for a later call.
            while (app.walletsJson.length() > 0) {
                JSONObject promo = app.walletsJson.getJSONObject(0);
                app.walletsJson.remove(0);

                // sn must be at least 1, and the time window is inclusive at both ends: start_date
                // <= now <= end_date.
                if (promo.getInt("sn") >= 1 &&
                        promo.getLong("start_date") <= currentTimestamp &&
                        promo.getLong("end_date") >= currentTimestamp) {

                    RealmQuery<Notice> noticeQuery = realm.where(Notice.class);
                    noticeQuery.equalTo("sn", promo.getInt("sn"));
                    // A stored Notice with the same sn means this promotion was recorded before,
                    // so it is skipped.
                    if (noticeQuery.findFirst() == null) {
                        promoDialog = new NoticeDialog(
                                app.activity,
                                promo.getString("image_url"),
                                promo.getString("link_url"),
                                promo.getInt("sn"),
                                promo.getLong("end_date"),
                                promoListener
                        );
                        // Returning here leaves the rest of the array for a later call.
                        // promoDialog stays set, which blocks further promotions through the check
                        // at the top.
                        promoDialog.show();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Ignore parsing errors
        }
    }

    /**
     * Redraws the header, both lists and the fiat value from the current account, or switches to
     * another account first when this one has a positive status.
     */
    public final void refreshWalletView() {
        // Nothing is drawn without an account, outside the onResume to onPause span, or while the
        // activity is finishing.
        if (wallet == null || !homeFlag) return;
        if (app.activity.isFinishing()) return;

        if (app.walletsJson != null) {
            showPromoIfAvailable();
        }

        if (wallet.getStatus() > 0) {
            // Look the account up again by server, else fall back to the account of another server
            int oldNetwork = wallet.getServer();
            // Listeners come off the old account before it is replaced; loadWallet adds
            // realmListener to whichever account is found.
            wallet.removeAllChangeListeners();
            Realm realm = AppController.getRealm();
            RealmQuery<Account> networkWalletQuery = realm.where(Account.class);
            // Filters only on server and isDel, not on address, so any undeleted account of that
            // network may be returned.
            networkWalletQuery.equalTo("server", wallet.getServer());
            networkWalletQuery.notEqualTo("isDel", 1);
            wallet = networkWalletQuery.findFirst();

            if (wallet == null) {
                // Example: an old server of 1 falls back to 5; any other server, such as 5 or 2,
                // falls back to 1.
                int alternative = (oldNetwork == 1) ? 5 : 1;
                RealmQuery<Account> alternativeQuery = AppController.getRealm().where(Account.class);
                alternativeQuery.equalTo("server", alternative);
                alternativeQuery.notEqualTo("isDel", 1);
                wallet = alternativeQuery.findFirst();
            }

            // On success, the app's current wallet changes, a toast is shown, and loadWallet
            // re-registers the listener and may fetch tokens. If both queries fail, wallet stays
            // null, and every later refresh returns at the first check.
            if (wallet != null) {
                app.setCurrentWallet(wallet);
                app.showCustomToastById(2131886219);
                loadWallet();
            }
            // Returns in both cases, so nothing is drawn in this pass.
            return;
        }

        // Header text comes from the app's current address and alias, not from wallet itself; the
        // alias fills both the edit field and the static label.
        binding.addressText.setText(app.getCurrentAddress());
        binding.nameEdit.setText(app.getCurrentAddressAlias());
        binding.nameText.setText(app.getCurrentAddressAlias());
        binding.walletIcon.setImageResource(wallet.getIconRes());

        // Network labels are set only for server types 2 and 3; any other type keeps the text
        // already shown.
        if (app.getServerType() == 2) {
            binding.networkText.setText(2131886457);
            binding.networkLabelText.setText(2131886457);
        } else if (app.getServerType() == 3) {
            binding.networkText.setText(2131886997);
            binding.networkLabelText.setText(2131886997);
        }

        Realm localRealm = AppController.getRealm();
        // Holdings are sorted by sort, with ties broken by token.id, both ascending. copyFromRealm
        // returns detached copies, so the adapter's list does not follow later Realm updates until
        // the next refresh.
        String[] sortFields = {"sort", "token.id"};
        Sort[] sortOrders = {Sort.ASCENDING, Sort.ASCENDING};
        RealmQuery holdingQuery = wallet.getHoldings().where();
        holdingQuery.sort(sortFields, sortOrders);
        List tokenItems = localRealm.copyFromRealm(holdingQuery.findAll());
        // Both adapter lists are emptied before refilling, so nothing from a previous account
        // remains. applyFilter then runs with the current filterText, so a typed filter still
        // applies after each refresh.
        tokenAdapter.displayedItems.clear();
        final ArrayList tokenList = tokenAdapter.allItems;
        tokenList.clear();
        tokenList.addAll(tokenItems);

        tokenAdapter.applyFilter(tokenAdapter.filterText);
        TransferAdapter finalTokenAdapter = tokenAdapter;
        TransferAdapter finalTokenAdapter1 = finalTokenAdapter;
        finalTokenAdapter1.notifyDataSetChanged();

        // History is queried by address and server id, newest timestamp first; unlike the
        // holdings, these are managed RealmResults rows and are not copied.
        RealmQuery<TransferHistory> historyQuery = AppController.getRealm().where(TransferHistory.class);
        historyQuery.equalTo("address", app.getCurrentAddress());
        historyQuery.equalTo("server", NetworkUtils.serverIdOf(app.getServerType()));
        historyQuery.sort("timestamp", Sort.DESCENDING);
        RealmResults historyList = historyQuery.findAll();

        HistoryAdapter finalHistoryAdapter = historyAdapter;
        HistoryAdapter finalHistoryAdapter1 = finalHistoryAdapter;
        finalHistoryAdapter1.items.clear();
        finalHistoryAdapter1.items.addAll(historyList);
        finalHistoryAdapter1.notifyDataSetChanged();

        TextView priceTextView = binding.fiatValueText;
        // Cleared first, so the fiat line stays blank unless a price is found below.
        priceTextView.setText("");

        Account acc = wallet;
        // The search runs only while no token is chosen, so an earlier choice persists across
        // refreshes. Example: with holdings of token ids 0, 3, 7 and selected id 7, the first pass
        // takes 0, then 7 replaces it and the loop stops. With selected id 9 the result stays 0.
        // With no id 0 and no match it stays null.
        if (acc.currentToken == null) {
            // Prefer the selected token, else the holding of token id 0
            for (Iterator<TokenHolding> it = acc.getHoldings().iterator(); it.hasNext(); ) {
                TokenHolding th = it.next();
                if (th.getToken().getId() == acc.getSelectedTokenId()) {
                    acc.currentToken = th;
                    break;
                } else if (acc.currentToken == null && th.getToken().getId() == 0L) {
                    acc.currentToken = th;
                }
            }
        }

        final TokenHolding current = acc.currentToken;
        // With no token chosen, the balance and symbol keep whatever they showed before.
        if (current != null) {
            binding.balanceText.setText(WalletUtils.colorAmount(current.getAmount(), colorPrimary, colorAccent));
            binding.symbolText.setText(current.getToken().getSymbol());

            // A fiat value is computed only for server type 2, from the CoinPrice row for the
            // app's currency and this token's id.
            if (app.getServerType() == 2) {
                RealmQuery<CoinPrice> priceQuery = localRealm.where(CoinPrice.class);
                priceQuery.equalTo("currency", app.getCurrency());
                priceQuery.equalTo("token", current.getToken().getId());
                CoinPrice price = priceQuery.findFirst();

                if (price != null) {
                    // BigDecimal multiplies without rounding, and formatDecimal receives 2 as its
                    // argument. Example: amount 4 at price 1.5 gives 6.0, which is formatted and
                    // shown after the currency symbol and a space.
                    BigDecimal total = new BigDecimal(price.getPrice());
                    BigDecimal balance = new BigDecimal(current.getAmount());
                    String formattedTotal = WalletUtils.formatDecimal(balance.multiply(total), 2);
                    priceTextView.setText(price.getCurrencySymbol() + " " + formattedTotal);
                }
            }
        }
    }

    /**
     * Closes the alias editor without saving. The field returns to the stored alias, and the edit
     * icon and close icon go back to their idle state.
     */
    public final void cancelNameEdit() {
        editing = false;
        binding.nameEdit.clearFocus();
        binding.nameEdit.setText(app.getCurrentAddressAlias());
        binding.nameEditIcon.setImageResource(2131230945);
        binding.editCloseIcon.setVisibility(View.GONE);
    }

    /**
     * Leaves edit mode first, then sends the trimmed alias only when it is non-empty and differs
     * from the stored one. An unchanged or blank name sends nothing and leaves the typed text in
     * the field.
     */
    public final void saveWalletName() {
        binding.nameEdit.clearFocus();
        app.activity.hideKeyboard(getView());
        binding.nameEditIcon.setImageResource(2131230945);
        binding.editCloseIcon.setVisibility(View.GONE);

        String newAlias = binding.nameEdit.getText().toString().trim();
        String currentAlias = app.getCurrentAddressAlias();
        // Example: stored "Main" with typed "  Main " trims to "Main" and sends nothing; typed
        // "Savings" is sent.
        if (!currentAlias.equals(newAlias) && !newAlias.isEmpty()) {
            HashMap params = new HashMap<>();
            params.put("name", newAlias);
            params.put("server", NetworkUtils.serverParamOf(app.getServerType()));
            // Request type 2 goes to the wallet URL ending in the current address. CallbackHandler
            // kind 7 receives both the old and the new alias; this method itself never stores the
            // new alias.
            HttpRequest httpRequest = new HttpRequest("FragmentWallet");
            String url = "https://api.wallet.example/v4/wallet/" + app.getCurrentAddress();
            httpRequest.request(2, new CallbackHandler(this, currentAlias, (Object) newAlias, 7), url, "HTTP_APPHASH", params);
        }
    }

    /** The same controller as app, under the name the wallet callbacks use. */
    public final AppController appController = app;

    /**
     * Set by a tap outside the alias editor, so that the next tap on the edit icon only clears it
     * instead of opening the editor again.
     */
    public boolean pendingRefresh = false;

    /** The key export dialog (directSend), under the name the address dialog callback uses. */
    public BiometricAuthDialog bannerView = null;

    /** The address dialog (QR, copy) of the current account, made anew each time it opens. */
    public final void showAddressDialog() {
        // Same server and callback choice as in onViewCreated: the current wallet's network with
        // kind 5, otherwise server type 2 with kind 6.
        addressDialog = new OptionsDialog(getContext(), app.getCurrentAddress(), app.getCurrentAddressAlias(),
                NetworkUtils.serverNameOf(app.currentWallet != null ? NetworkUtils.serverTypeOf(app.currentWallet.getServer()) : 2),
                new WalletFragmentCallback(this, app.currentWallet != null ? 5 : 6));
        addressDialog.show();
    }

    /** Reloads the account; the account-switch callback calls it by this name. */
    public final void updateAccount() {
        loadWallet();
    }

}
