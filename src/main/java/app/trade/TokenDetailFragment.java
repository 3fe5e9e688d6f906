/*
 * Shows one token held by the current account: its name, symbol, balance, locked amount, transfer
 * history and lock list, all read from the local Realm database. onCreateView binds the required
 * children into views. onViewCreated reads the token id, opens live queries for the account and
 * the token's transfers, and wires the adapters, click handler and app bar listeners. refresh()
 * fills the header and the lock list. The Realm listeners and refresh() act only while resumed is
 * set, and onDestroyView detaches the listeners and drops the binding.
 */
package app.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HistoryAdapter;
import adapter.TokenLockAdapter;

import app.callbacks.MultiRoleCallback;
import app.dispatch.ClickHandler;
import app.model.Account;
import app.model.TokenHolding;
import app.model.TransferHistory;
import app.dialog.WebViewDialog;

import binding.TokenDetailBinding;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import library.version.TaggedWrapper;


import repository.RemoteRepository;

import app.util.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import app.util.WalletUtils;

public class TokenDetailFragment extends Fragment  {
    public final AppController app = AppController.getInstance();

    /**
     * Read from ARG_TOKEN_ID with a default of 0. It selects the holding, limits the history query
     * and picks the lock list in refresh().
     */
    public long tokenId;
    /**
     * The four theme colours are resolved once in onViewCreated, then passed to both adapters and
     * to the coloured amount texts.
     */
    public int colorPrimary;
    public int colorSecondary;
    public int colorAccent;
    public int colorNegative;
    /**
     * Gates refresh() and both TokenDetailChangeListener callbacks.
     */
    public boolean resumed = false;
    /**
     * The live Realm object for the current address and server. When no account matches it is
     * null, and no history query or listener is set up.
     */
    public Account account = null;
    /**
     * The live transfer history for this token, newest first. It stays null when account is null.
     */
    public RealmResults tokenResults = null;
    /**
     * Holds the lock list's adapter. It is only created in onViewCreated when findWalletById finds
     * the token, and refresh() fills its items.
     */
    public TokenLockAdapter historyAdapter = null;
    /**
     * The adapter for the transfer history list. Its items are seeded in onViewCreated and later
     * replaced by TokenDetailChangeListener kind 1.
     */
    public HistoryAdapter tokenAdapter = null;
    public TokenDetailBinding views;
    public WebViewDialog dialog = null;
    public ClickHandler clickListener;

    /**
     * Drops the binding. refresh() and the listeners only touch views while resumed, and onPause()
     * clears that flag.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both listeners are removed before the binding is dropped, so no database change can
        // reach a fragment with no views.
        if (this.account != null) {
            this.account.removeAllChangeListeners();
        }
        if (this.tokenResults != null) {
            this.tokenResults.removeAllChangeListeners();
        }
        this.views = null;
    }
    @Override
    public final void onPause() {
        // Clearing the flag makes refresh() and both change listeners skip all view work until
        // onResume() runs again.
        this.resumed = false;
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The flag is set before refresh() so its resumed check passes on this call.
        this.resumed = true;
        this.refresh();
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.app.activity.setNavigationVisible(false);
        if (getArguments() != null) {
            // With no arguments tokenId keeps its current value, which is 0 on a new instance.
            this.tokenId = getArguments().getLong("ARG_TOKEN_ID", 0);
        }

        Context context = view.getContext();
        // The colours are resolved against the view's theme, so they follow the active light or
        // dark resources.
        this.colorPrimary = context.getResources().getColor(2131099657, context.getTheme());
        this.colorPrimary = context.getResources().getColor(2131099657, context.getTheme());
        this.colorSecondary = context.getResources().getColor(2131099665, context.getTheme());
        this.colorAccent = context.getResources().getColor(2131099667, context.getTheme());
        this.colorNegative = context.getResources().getColor(2131099661, context.getTheme());

        view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // historyList and lockList each get their own vertical LinearLayoutManager before their
        // adapters are set.
        this.views.historyList.setLayoutManager(layoutManager);

        view.getContext();
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(view.getContext());
        this.views.lockList.setLayoutManager(historyLayoutManager);
        // Clears listeners from an account object left by an earlier view of this same fragment
        // instance.
        if( this.account != null ) {
            this.account.removeAllChangeListeners();
        }
        RealmQuery query = AppController.getRealm().where(Account.class);
        query.equalTo("address", app.getCurrentAddress());
        // The stored server field holds NetworkUtils' id for the server type. Both queries convert
        // the type the same way, so the account and its history match.
        query.equalTo("server", NetworkUtils.toServerId(this.app.getServerType()));
        this.account = (Account) query.findFirst();

        if (this.account != null) {
            this.account.addChangeListener(new TokenDetailChangeListener(this,0));
            // Clears any earlier history listener before tokenResults is replaced, so only one
            // listener stays attached.
            if (this.tokenResults != null) {
                this.tokenResults.removeAllChangeListeners();
            }
            RealmQuery historyQuery = AppController.getRealm().where(TransferHistory.class);
            historyQuery.equalTo("address", app.getCurrentAddress());
            historyQuery.equalTo("server", NetworkUtils.toServerId(app.getServerType()));
            // token.id follows the link from each transfer to its token, which limits the history
            // to this token.
            historyQuery.equalTo("token.id", this.tokenId);
            // Descending timestamp puts the newest transfer first, which is the row
            // TokenDetailChangeListener scrolls to.
            historyQuery.sort("timestamp", Sort.DESCENDING);
            this.tokenResults = historyQuery.findAll();
            
            this.tokenResults.addChangeListener(new TokenDetailChangeListener(this,1));

            // A remote fetch only starts when the account's transaction items are null or empty.
            // Otherwise the screen shows what is already stored.
            if (this.account.getTxItems() == null || this.account.getTxItems().size() == 0) {
                new RemoteRepository(1).fetchApp(app.getCurrentAddress(), app.getServerType(), new MultiRoleCallback(9));
            }
        }        
        // All tap targets below share this one handler, which is created with kind 9.
        this.clickListener = new ClickHandler(9, this);
        
        // The adapter is seeded once from the current results. Later changes reach it through
        // TokenDetailChangeListener kind 1, which replaces its items.
        this.tokenAdapter = new HistoryAdapter(view.getContext(), this.colorPrimary, this.colorSecondary, this.colorNegative, new CallbackHandler(14, this));
        this.views.historyList.setAdapter(this.tokenAdapter);
        ArrayList items = this.tokenAdapter.items;
        items.clear();
        // tokenResults is null when no account was found, and the history list then starts empty.
        if (this.tokenResults != null) {
            items.addAll(this.tokenResults);
        }
        this.tokenAdapter.notifyDataSetChanged();
        
        // The lock list comes from the holding found by id. When none is found, historyAdapter
        // stays null and lockList gets no adapter.
        TokenHolding token = this.app.findWalletById(this.tokenId);
        if( token!= null ){
            // The token's symbol is given to the adapter once here, so a symbol change later does
            // not reach the lock rows.
            this.historyAdapter = new TokenLockAdapter(view.getContext(), this.colorPrimary, this.colorSecondary, token.getToken().getSymbol(), new MultiRoleCallback(10));
            this.views.lockList.setAdapter(this.historyAdapter);
            ArrayList lockItems = this.historyAdapter.items;
            lockItems.clear();
            // These items are the holding's lock list in stored order. refresh() later replaces
            // them with a sorted copy.
            lockItems.addAll(token.getLockList());
            this.historyAdapter.notifyDataSetChanged();
        }  

        // The transfer button, the address text, the title symbol and the back button all go to
        // the same click handler.
        view.findViewById(R.id.id_wallet_detail_BtnTransfer).setOnClickListener(this.clickListener);
        // These ids are bound in onCreateView() as the address text and the title symbol text, so both taps
        // go to the shared click handler.
        view.findViewById(2131362980).setOnClickListener(this.clickListener); 
        view.findViewById(2131362982).setOnClickListener(this.clickListener);
        view.findViewById(R.id.id_wallet_detail_back).setOnClickListener(this.clickListener);

        ((AppBarLayout) view.findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarAlphaListener(this));
        ((TabLayout) view.findViewById(R.id.tabFlipMode)).addOnTabSelectedListener(new VisibilityObserver(this, 4));
        // A second offset listener, as AppBarOffsetListener's default case, sizes the footer and
        // swap panel. The one above only fades the title.
        this.views.appbar.addOnOffsetChangedListener(new AppBarOffsetListener(4, this));
    }
    public final void refresh() {
        // The holding is looked up on every call, so the screen shows the app controller's latest
        // wallet data.
        TokenHolding item = this.app.findWalletById(this.tokenId);
        // Returns without touching views when the holding is missing, the fragment is paused or
        // the activity is finishing.
        if (item == null || !this.resumed || this.app.activity.isFinishing()) return;

        this.views.nameText.setText(item.getToken().getName());
        this.views.amountText.setText(WalletUtils.colorAmount(item.getAmount(), this.colorAccent, this.colorSecondary));
        this.views.symbolText.setText(item.getToken().getSymbol());
        this.views.titleSymbolText.setText(item.getToken().getSymbol());
        this.views.titleNameText.setText(item.getToken().getName());
        // The address line shows the current address's alias rather than the raw address.
        this.views.addressText.setText(this.app.getCurrentAddressAlias());

        // The view bound as price shows the token id, formatted through token_id_format.
        this.views.priceText.setText(getString(R.string.token_id_format, Long.valueOf(item.getToken().getId())));
        new TaggedWrapper(5).loadImage(item.getToken().getLogoUrl(), this.views.tokenIcon, 2131230957, 2131230959, null);
        
        // Only the first holding with this token id is used. The lock list is left as it was when
        // account is null or no holding matches.
        if (this.account != null) for (TokenHolding token : (Iterable<TokenHolding>) this.account.getTokenItems()) {
            if (token.getToken().getId() != this.tokenId) continue;
            
            // A copy is sorted, so the stored lock list keeps its order. The rows are placed in
            // ascending order of the long that TokenBalanceExtractor returns.
            ArrayList lockItems = new ArrayList(token.getLockList());
            lockItems.sort(Comparator.comparingLong(new TokenBalanceExtractor()));
            ArrayList items = this.historyAdapter.items;
            items.clear();
            items.addAll(lockItems);
            this.historyAdapter.notifyDataSetChanged();
            break;
        }

        BigDecimal lockAmount = new BigDecimal(item.getLockAmount());
        // compareTo ignores scale, so a zero written with any number of decimals hides the row.
        // Only a positive lock amount shows it.
        if (lockAmount.compareTo(BigDecimal.ZERO) > 0) {
            this.views.lockRow.setVisibility(View.VISIBLE);
            // Locked amounts use the negative colour where the main balance uses the accent
            // colour, with the symbol repeated beside them.
            this.views.lockAmountText.setText(WalletUtils.colorAmount(item.getLockAmount(), this.colorNegative, this.colorSecondary));
            this.views.lockSymbolText.setText(item.getToken().getSymbol());
        }else{
            this.views.lockRow.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each child is checked in order, with i holding the id being tested, so a missing view
        // raises an exception naming that view.
        View view = inflater.inflate(2131558470, container, false);
        int i = R.id.appbar;
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            i = R.id.btnReceive;
            if (((Button) ViewBindings.findChildViewById(view, R.id.btnReceive)) != null) {
                i = R.id.content;
                CoordinatorLayout content = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.content);
                if (content != null) {
                    i = R.id.cvFooter;
                    ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cvFooter);
                    if (footer != null) {
                        i = R.id.cvSwap;
                        ConstraintLayout swap = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cvSwap);
                        if (swap != null) {
                            i = R.id.ivMerak;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivMerak)) != null) {
                                i = R.id.ivQuickSend;
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivQuickSend)) != null) {
                                    i = R.id.ivSwap;
                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivSwap)) != null) {
                                        i = R.id.ivSwapOutside;
                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivSwapOutside)) != null) {
                                            i = R.id.ivToken;
                                            ImageView token = (ImageView) ViewBindings.findChildViewById(view, R.id.ivToken);
                                            if (token != null) {
                                                i = R.id.ivUniswap;
                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.ivUniswap)) != null) {
                                                    i = R.id.llSwap;
                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.llSwap)) != null) {
                                                        i = R.id.llSwapOutside;
                                                        LinearLayout row_usd = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llSwapOutside);
                                                        if (row_usd != null) {
                                                            i = R.id.rvHistory;
                                                            RecyclerView history = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvHistory);
                                                            if (history != null) {
                                                                i = R.id.rvToken;
                                                                RecyclerView token2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvToken);
                                                                if (token2 != null) {
                                                                    i = R.id.toolbar;
                                                                    if (((Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar)) != null) {
                                                                        i = R.id.toolbar_title;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title)) != null) {
                                                                            i = R.id.tabFlipMode;
                                                                            if (((TabLayout) ViewBindings.findChildViewById(view, R.id.tabFlipMode)) != null) {
                                                                                i = 2131362977;
                                                                                TextView amount = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_view_amount);
                                                                                if (amount != null) {
                                                                                    i = 2131362978;
                                                                                    TextView lockAmount = (TextView) ViewBindings.findChildViewById(view, R.id.lock_amount);
                                                                                    if (lockAmount != null) {
                                                                                        i = 2131362979;
                                                                                        TextView lockSymbol = (TextView) ViewBindings.findChildViewById(view, R.id.lock_symbol);
                                                                                        if (lockSymbol != null) {
                                                                                            i = 2131362980;
                                                                                            TextView address = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_view_address);
                                                                                            if (address != null) {
                                                                                                i = 2131362981;
                                                                                                TextView titleName = (TextView) ViewBindings.findChildViewById(view, R.id.title_name);
                                                                                                if (titleName != null) {
                                                                                                    i = 2131362982;
                                                                                                    TextView titleSymbol = (TextView) ViewBindings.findChildViewById(view, R.id.title_symbol);
                                                                                                    if (titleSymbol != null) {
                                                                                                        i = 2131362983;
                                                                                                        TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_view_price);
                                                                                                        if (price != null) {
                                                                                                            i = 2131362984;
                                                                                                            TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_view_name);
                                                                                                            if (name != null) {
                                                                                                                i = 2131362985;
                                                                                                                TextView symbol = (TextView) ViewBindings.findChildViewById(view, R.id.wallet_view_symbol);
                                                                                                                if (symbol != null) {
                                                                                                                    // The binding keeps the root and seventeen children
                                                                                                                    // in constructor order. Children that are only
                                                                                                                    // checked, such as tabFlipMode, are looked up again
                                                                                                                    // by id in onViewCreated.
                                                                                                                    this.views = new TokenDetailBinding(
                                                                                                                        (ConstraintLayout) view, 
                                                                                                                        appbar, 
                                                                                                                        content, 
                                                                                                                        footer, 
                                                                                                                        swap, 
                                                                                                                        token, 
                                                                                                                        row_usd, 
                                                                                                                        history, 
                                                                                                                        token2, 
                                                                                                                        amount, 
                                                                                                                        lockAmount, 
                                                                                                                        lockSymbol, 
                                                                                                                        address, 
                                                                                                                        titleName, 
                                                                                                                        titleSymbol, 
                                                                                                                        price, 
                                                                                                                        name, 
                                                                                                                        symbol);
                                                                                                                    return (ConstraintLayout) view;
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
        // Reached only when a required child is missing. getResourceName turns the last id in i
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** app, under the name the click handler uses. */
    public final AppController appController = app;
}
