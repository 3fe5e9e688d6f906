/*
 * Shows the current wallet's NFT holdings as a two-column grid of cards and lets the user scan,
 * copy the address, rename the wallet and reload sales. onCreateView builds binding or throws, and
 * onViewCreated builds the scanner options, dialogs and listeners before calling
 * observeRealmQueries. That method picks the Account record and subscribes to live Realm queries
 * of SaleItem and AddressInfo, then starts loadMrc402Items. updateUi, run from onResume, rebuilds
 * the adapter's pending list from those results and applies the search filter. If the wallet is
 * marked deleted, it switches wallets instead. isEditingName and isRefreshPending are shared with
 * NftClickListener for the name-edit flow.
 */
package app.trade;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.NftCardEntry;
import adapter.ListFilter;
import adapter.MainAdapter;
import app.callbacks.BaseNavActivity;
import app.callbacks.CallbackHandler;
import app.callbacks.MultiRoleCallback;
import co.draralix.metawallet.AppController;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import databinding.NftBinding;
import app.dialog.BiometricAuthDialog;
import app.dialog.OptionsDialog;
import app.dialog.ServerListDialog;
import app.dialog.WebViewDialog;
import app.dispatch.FocusChangeListener;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;
import app.model.Account;
import app.model.AddressInfo;
import app.model.AuctionSale;
import app.model.SaleItem;
import app.net.HttpRequest;
import app.net.NftRepositoryCallback;
import app.net.TextChangeListener;
import repository.RemoteRepository;
import com.journeyapps.barcodescanner.ScanOptions;
import app.util.NetworkUtils;
import androidx.viewbinding.ViewBindings;
import io.realm.RealmObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import co.draralix.metawallet.R;

public class NftFragment extends androidx.fragment.app.Fragment {
	/**
	 * Set in onCreateView and nulled in onDestroyView; every method that touches views reads it,
	 * so none may run outside that span.
	 */
	public NftBinding binding;
	/**
	 * Built in onViewCreated; click action 0 hands it to qrScannerLauncher.
	 */
	public ScanOptions qrScanner;
	/**
	 * True only between onResume and onPause; updateUi returns at once while it is false.
	 */
	public boolean isResumed = false;
	public final AppController controller = AppController.getInstance();
	/** The same instance as controller, under the name the result callbacks read. */
	public final AppController app = this.controller;
	/** The same instance again, under the name the card view holder reads. */
	public final AppController appController = this.controller;
	public final RemoteRepository nftRepository = new RemoteRepository(1);
	/**
	 * Record watched by walletListener and shown by updateUi; while null, updateUi does nothing.
	 */
	public Account nftWallet = null;
	/**
	 * Each of the three listeners is attached in observeRealmQueries: this one to nftWallet, the
	 * next two to ownedNftResults and transactionResults.
	 */
	public final WalletChangeListener walletListener = new WalletChangeListener(this, 0);
	public final WalletChangeListener ownedNftListener = new WalletChangeListener(this, 1);
	public final WalletChangeListener transactionListener = new WalletChangeListener(this, 2);
	/**
	 * Passed to every NftRepositoryCallback that loadMrc402Items creates.
	 */
	public final WalletActionHandler repositoryCallback = new WalletActionHandler(this, 9);
	/**
	 * Replaced on each observeRealmQueries call; listeners are stripped from the old result set
	 * first so it stops notifying.
	 */
	public RealmResults ownedNftResults = null;
	public RealmResults transactionResults = null;
	/**
	 * All four dialogs are null until onViewCreated, which is why onDestroyView checks each for
	 * null.
	 */
	public ServerListDialog progressDialog = null;
	public WebViewDialog shareDialog = null;
	public OptionsDialog confirmDialog = null;
	public BiometricAuthDialog loadingDialog = null;
	public MainAdapter nftAdapter;
	/**
	 * Taken from the activity, so the fragment registers no launcher of its own.
	 */
	public androidx.activity.result.ActivityResultLauncher qrScannerLauncher;
	/**
	 * Armed by click action 7 when it ends an edit and consumed by the next click action 4.
	 */
	public boolean isRefreshPending = false;
	public double balanceValue = 0.0;
	public boolean isEditingName = false;

	/**
	 * Teardown. Realm listeners go first, then any dialog that is showing is dismissed. binding is
	 * nulled last, so nothing that reads binding may run after this.
	 */
	@Override
	public final void onDestroyView() {
		RealmObject wallet = this.nftWallet;
		if (wallet != null) {
			wallet.removeAllChangeListeners();
		}
		RealmResults ownedResults = this.ownedNftResults;
		if (ownedResults != null) {
			ownedResults.removeAllChangeListeners();
		}
		RealmResults txResults = this.transactionResults;
		if (txResults != null) {
			txResults.removeAllChangeListeners();
		}
		final Dialog progress = this.progressDialog;
		if (progress != null && progress.isShowing()) {
			this.progressDialog.dismiss();
		}
		final Dialog share = this.shareDialog;
		if (share != null && share.isShowing()) {
			this.shareDialog.dismiss();
		}
		final Dialog confirm = this.confirmDialog;
		if (confirm != null && confirm.isShowing()) {
			this.confirmDialog.dismiss();
		}
		final Dialog loading = this.loadingDialog;
		if (loading != null && loading.isShowing()) {
			this.loadingDialog.dismiss();
		}
		this.binding = null;
		super.onDestroyView();
	}

	@Override
	public final void onPause() {
		// Cleared before super.onPause so any updateUi call from here on returns early.
		this.isResumed = false;
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Must be set before updateUi, which returns at once while isResumed is false.
		this.isResumed = true;
		this.updateUi();
	}

	/**
	 * Wires the view that y inflated, so binding must already be set. Each NftClickListener and
	 * RepositoryCallback picks its action by the integer it is given.
	 */
	@Override
	public final void onViewCreated(final View view, final android.os.Bundle savedInstanceState) {
		final AppController controller = this.controller;
		controller.activity.onWindowFocusStateChanged(true);
		this.binding.nameEditPanel.setVisibility(View.GONE);
		final NftFragment mrcTradeFragment = this;
		// Given to the BiometricAuthDialog built below as its callback.
		final WalletActionHandler authenticationSuccessCallback = new WalletActionHandler(mrcTradeFragment, 0);
		this.qrScanner = new ScanOptions();
		// Only QR codes are decoded; camera 0 is the first camera, and the scan runs silently with
		// rotation allowed.
		this.qrScanner.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
		this.qrScanner.setCameraId(0);
		this.qrScanner.setPrompt(this.getString(R.string.scan_prompt_wallet));
		this.qrScanner.setBeepEnabled(false);
		this.qrScanner.setOrientationLocked(false);
		final BaseNavActivity activity = controller.activity;
		// Replaces whatever handler the activity held, so the most recently created view owns it.
		activity.fragmentHost = new WalletActionHandler(this, 1);
		this.qrScannerLauncher = activity.activityResultLauncher;
		this.shareDialog = new WebViewDialog(controller.activity, AppController.getNetworkName(controller.getServerType()), "");
		(this.loadingDialog = new BiometricAuthDialog(this.getContext(), authenticationSuccessCallback)).titleView.setText("");
		this.loadingDialog.subtitleView.setText(this.getString(R.string.direct_send_subtitle));
		this.loadingDialog.subtitleView.setTextColor(this.loadingDialog.getContext().getColor(2131099665));
		this.loadingDialog.setAddress(controller.getCurrentAddress());
		this.loadingDialog.titleView.setText(this.getString(R.string.key_export_title));
		// With a current wallet the dialog shows that wallet's network and uses handler 2; without
		// one it shows network 2 and uses handler 3.
		if (controller.currentWallet != null) {
			final OptionsDialog confirmDialog = new OptionsDialog(this.getContext(), controller.getCurrentAddress(), controller.getCurrentAddressAlias(), NetworkUtils.format(NetworkUtils.parse(controller.currentWallet.getServer())), new WalletActionHandler(mrcTradeFragment, 2));
			this.confirmDialog = confirmDialog;
		}
		else {
			final OptionsDialog confirmDialog2 = new OptionsDialog(this.getContext(), controller.getCurrentAddress(), controller.getCurrentAddressAlias(), NetworkUtils.format(2), new WalletActionHandler(mrcTradeFragment, 3));
			this.confirmDialog = confirmDialog2;
		}
		this.progressDialog = new ServerListDialog(this.getActivity(), new WalletActionHandler(mrcTradeFragment, 4));
		// Runs before the click listeners below are wired and before nftAdapter is created, so
		// nothing it triggers may read nftAdapter.
		this.observeRealmQueries();
		// Mapping of views to click actions: menu 6 (confirm dialog), wallet image 8 (default
		// branch, server list dialog), scan 0, share 1, animation 2, copy and address text 3, edit
		// name 4, search 5.
		this.binding.menuButton.setOnClickListener(new NftClickListener(mrcTradeFragment, 6));
		this.binding.walletImage.setOnClickListener(new NftClickListener(mrcTradeFragment, 8));
		((ImageView)this.binding.scanButton).setOnClickListener(new NftClickListener(mrcTradeFragment, 0));
		this.binding.shareButton.setOnClickListener(new NftClickListener(mrcTradeFragment, 1));
		final LottieAnimationView lottieView = this.binding.animationView;
		final FragmentAnimatorListener animatorListener = new FragmentAnimatorListener(0, this);
		lottieView.addAnimatorListener(animatorListener);
		this.binding.animationView.setOnClickListener(new NftClickListener(mrcTradeFragment, 2));
		// One listener instance serves both the copy button and the address text.
		final NftClickListener clickListener = new NftClickListener(mrcTradeFragment, 3);
		((ImageView)this.binding.copyButton).setOnClickListener(clickListener);
		this.binding.addressText.setOnClickListener(clickListener);
		this.binding.editNameButton.setOnClickListener(new NftClickListener(mrcTradeFragment, 4));
		((EditText)this.binding.searchEdit).addTextChangedListener(new TextChangeListener(2, this));
		((ImageView)this.binding.searchButton).setOnClickListener(new NftClickListener(mrcTradeFragment, 5));
		((EditText)this.binding.nameEdit).setImeOptions(6);
		((EditText)this.binding.nameEdit).setOnEditorActionListener(new EditorActionHandler(0, this));
		((AppBarLayout)this.binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(2, this));
		((EditText)this.binding.nameEdit).setOnFocusChangeListener(new FocusChangeListener(1, this));
		((EditText)this.binding.nameEdit).setOnKeyListener(new EnterKeyListener(0, this));
		// Touches outside the fragment's views go to NftClickListener action 7.
		this.controller.activity.outsideTouchListener = new NftClickListener(mrcTradeFragment, 7);
		view.getContext();
		// Two columns, so cards are laid out in pairs.
		final GridLayoutManager nftLayoutManager = new GridLayoutManager(view.getContext(), 2);
		((RecyclerView)this.binding.recyclerView).setLayoutManager(nftLayoutManager);
		this.nftAdapter = new MainAdapter(this.getContext(), new WalletActionHandler(mrcTradeFragment, 5));
		((RecyclerView)this.binding.recyclerView).setAdapter(this.nftAdapter);
		final MainAdapter nftAdapter = this.nftAdapter;
		final ArgsHolder adapterDataObserver = new ArgsHolder(0, this);
		nftAdapter.registerAdapterDataObserver(adapterDataObserver);
	}

	/**
	 * The remote reload started by the refresh tap and, for status 5, by the repository callback:
	 * the market sales request that begins the load chain. Requests only MRC402 sales newer than
	 * the highest blocksn already stored in AuctionSale.
	 */
	public final void loadMrc402Items() {
		final AppController controller = this.controller;
		// Reads AuctionSale only to find the resume point; the request itself does not write here.
		final RealmQuery query = AppController.getRealm().where(AuctionSale.class);
		// Highest stored block serial number; only newer entries are requested
		Number maxValue = query.max("blocksn");
		// Realm's max returns null on an empty table, so the first load asks from 0; with a stored
		// maximum of 1500 the request carries latestSn=1500.
		final Number latestSn = (maxValue == null) ? Integer.valueOf(0) : maxValue;
		final int server = controller.getServerType();
		final long longValue = latestSn.longValue();
		final RemoteRepository nftRepository = this.nftRepository;
		// serverType goes on the request and, through serverCode, into the path, and the same
		// server goes to the callback, so results are filed under the network that was asked.
		final HttpRequest httpRequest = new HttpRequest("NftRepository");
		httpRequest.serverType = server;
		httpRequest.fetch("https://api.wallet.example/v4/dex/mrc402/" + NetworkUtils.serverCode(server) + "?latestSn=" + longValue, new NftRepositoryCallback(nftRepository, server, this.repositoryCallback));
	}

	public final void observeRealmQueries() {
		// The old record is detached before nftWallet is replaced, or it would keep calling
		// walletListener after a wallet switch.
		final RealmObject previousWallet = this.nftWallet;
		if (previousWallet != null) {
			previousWallet.removeAllChangeListeners();
		}
		final AppController controller = this.controller;
		final Realm realm = AppController.getRealm();
		final RealmQuery walletQuery = realm.where(Account.class);
		walletQuery.equalTo("address", controller.getCurrentAddress());
		walletQuery.equalTo("server", NetworkUtils.serverCode(controller.getServerType()));
		// First tries the record matching both current address and server; failing that, takes the
		// first Account on server 1 whatever its address.
		if ((this.nftWallet = (Account)walletQuery.findFirst()) == null) {
			final RealmQuery fallbackQuery = realm.where(Account.class);
			fallbackQuery.equalTo("server", 1);
			this.nftWallet = (Account)fallbackQuery.findFirst();
		}
		final RealmObject wallet = this.nftWallet;
		// With no Account at all, the old result sets and their listeners are left as they were
		// and no reload starts.
		if (wallet == null) {
			return;
		}
		wallet.addChangeListener(this.walletListener);
		// An empty or absent token list triggers a separate fetch for the current address.
		if (this.nftWallet.getTokens() == null || this.nftWallet.getTokens().size() == 0) {
			new RemoteRepository(1).fetchApp(controller.getCurrentAddress(), controller.getServerType(), new MultiRoleCallback(9));
		}
		final RealmResults ownedResults = this.ownedNftResults;
		if (ownedResults != null) {
			ownedResults.removeAllChangeListeners();
		}
		final RealmQuery ownedQuery = realm.where(SaleItem.class);
		ownedQuery.equalTo("owner", controller.getCurrentAddress());
		ownedQuery.equalTo("server", NetworkUtils.serverCode(controller.getServerType()));
		(this.ownedNftResults = ownedQuery.findAll()).addChangeListener(this.ownedNftListener);
		final RealmResults txResults = this.transactionResults;
		if (txResults != null) {
			txResults.removeAllChangeListeners();
		}
		final RealmQuery txQuery = realm.where(AddressInfo.class);
		txQuery.equalTo("address", controller.getCurrentAddress());
		txQuery.equalTo("server", NetworkUtils.serverCode(controller.getServerType()));
		// Newest MRC402 block first, which is the order updateUi adds those cards.
		txQuery.sort("mrc402.blocksn", io.realm.Sort.DESCENDING);
		(this.transactionResults = txQuery.findAll()).addChangeListener(this.transactionListener);
		// The wallet's NFTs are loaded as the refresh loads them, so they show when the tab opens.
		this.loadMrc402Items();
	}

	public final void updateUi() {
		if (this.nftWallet == null || !this.isResumed) {
			return;
		}
		final AppController controller = this.controller;
		// A finishing activity gets no view updates.
		if (controller.activity.isFinishing()) {
			return;
		}
		// A deleted value of 0 or less counts as live; anything above it takes the wallet-switch
		// path below.
		if (this.nftWallet.getDeleted() <= 0) {
			this.binding.addressText.setText(controller.getCurrentAddress());
			((EditText)this.binding.nameEdit).setText(controller.getCurrentAddressAlias());
			this.binding.aliasText.setText(controller.getCurrentAddressAlias());
			this.binding.walletImage.setImageResource(this.nftWallet.getImageResId());
			// Only server types 2 and 3 set the network label; for any other type the text is left
			// as it was.
			if (controller.getServerType() == 2) {
				this.binding.networkText.setText(2131886457);
				this.binding.networkTextSmall.setText(2131886457);
			}
			else if (controller.getServerType() == 3) {
				this.binding.networkText.setText(2131886997);
				this.binding.networkTextSmall.setText(2131886997);
			}
			final Realm realm = AppController.getRealm();
			// Both lists are emptied and cards are added only to pending; the filter call at the
			// end works from there.
			this.nftAdapter.items.clear();
			this.nftAdapter.pending.clear();
			final ItemList images = new ItemList();
			final RealmResults txResults = this.transactionResults;
			final java.util.Iterator txIterator = txResults.iterator();
			while (txIterator.hasNext()) {
				final AddressInfo addressInfo = (AddressInfo)txIterator.next();
				images.clear();
				// An empty image string is skipped, so that card gets no image.
				if (!addressInfo.getMrc402().getImage().isEmpty()) {
					images.add(addressInfo.getMrc402().getImage());
				}
				// Type 402 cards carry the token's balance as their amount.
				this.nftAdapter.pending.add(new NftCardEntry(402, NetworkUtils.serverCode(controller.getServerType()), addressInfo.getMrc402().getId(), addressInfo.getMrc402().getName(), addressInfo.getBalance(), images));
			}
			final RealmQuery saleQuery = realm.where(SaleItem.class);
			saleQuery.equalTo("owner", controller.getCurrentAddress());
			saleQuery.equalTo("server", NetworkUtils.serverCode(controller.getServerType()));
			saleQuery.sort("timestamp", io.realm.Sort.DESCENDING);
			final String[] distinctFields = { "mrc400.id" };
			saleQuery.distinct(distinctFields[0]);
			// One entry per MRC400 collection
			final java.util.Iterator saleIterator = saleQuery.findAll().iterator();
			while (saleIterator.hasNext()) {
				final SaleItem saleItem = (SaleItem)saleIterator.next();
				images.clear();
				// Looks up every item of this collection for the same owner and server, to count
				// them and take preview images.
				final RealmQuery collectionQuery = realm.where(SaleItem.class);
				collectionQuery.equalTo("owner", saleItem.getOwner());
				collectionQuery.equalTo("server", saleItem.getServer());
				collectionQuery.equalTo("mrc400.id", saleItem.getMrc400().getId());
				final RealmResults collection = collectionQuery.findAll();
				// A collection with no rows gets no card.
				if (collection.size() < 1) {
					continue;
				}
				// Up to four preview images per collection
				for (int i = 0; i < collection.size() && i < 4; ++i) {
					final SaleItem item = (SaleItem)collection.get(i);
					if (item != null) {
						images.add(item.getImage());
					}
				}
				final MainAdapter nftAdapter = this.nftAdapter;
				final int serverCode = NetworkUtils.serverCode(controller.getServerType());
				final String collectionId = saleItem.getMrc400().getId();
				final String collectionName = saleItem.getMrc400().getName();
				// The card's amount is the item count: a collection of 7 items shows "7" and, by
				// the loop above, 4 images.
				final String value = String.valueOf(collection.size());
				String.valueOf(0);
				String.valueOf(0);
				String.valueOf(0);
				nftAdapter.pending.add(new NftCardEntry(400, serverCode, collectionId, collectionName, value, images));
			}
			final MainAdapter nftAdapter2 = this.nftAdapter;
			((ListFilter)nftAdapter2.animation).filter(((EditText)this.binding.searchEdit).getText().toString());
			nftAdapter2.items.size();
			return;
		}
		// The current wallet is marked deleted: switch to another wallet
		final int server = this.nftWallet.getServer();
		final RealmQuery sameServerQuery = AppController.getRealm().where(Account.class);
		sameServerQuery.equalTo("server", this.nftWallet.getServer());
		sameServerQuery.notEqualTo("isDel", 1);
		final Account sameServerWallet = (Account)sameServerQuery.findFirst();
		this.nftWallet = sameServerWallet;
		if (sameServerWallet == null) {
			int fallbackServer;
			// The fallback network flips: a deleted wallet on server 1 looks on server 5; one on
			// any other server looks on 1.
			if (server == 1) {
				fallbackServer = 5;
			}
			else {
				fallbackServer = 1;
			}
			final RealmQuery fallbackQuery = AppController.getRealm().where(Account.class);
			fallbackQuery.equalTo("server", fallbackServer);
			fallbackQuery.notEqualTo("isDel", 1);
			this.nftWallet = (Account)fallbackQuery.findFirst();
		}
		final Account replacement = this.nftWallet;
		// When a replacement is found it becomes current, a toast is shown and the queries are
		// rebuilt for it; when none is found nftWallet stays null, so later updateUi calls return
		// early.
		if (replacement != null) {
			controller.setCurrentWallet(replacement);
			controller.showCustomToastById(2131886219);
			this.observeRealmQueries();
		}
	}

	/**
	 * Puts the saved alias back in the field, dropping any typed text, and restores the edit icon
	 * and hidden panel.
	 */
	public final void cancelNameEdit() {
		this.isEditingName = false;
		((EditText)this.binding.nameEdit).clearFocus();
		((EditText)this.binding.nameEdit).setText(this.controller.getCurrentAddressAlias());
		this.binding.editNameButton.setImageResource(2131230945);
		this.binding.nameEditPanel.setVisibility(View.GONE);
	}

	/**
	 * The edit UI is closed before the check, so it closes even when nothing is sent.
	 */
	public final void saveNftName() {
		((EditText)this.binding.nameEdit).clearFocus();
		final AppController controller = this.controller;
		controller.activity.hideKeyboard(this.getView());
		this.binding.editNameButton.setImageResource(2131230945);
		this.binding.nameEditPanel.setVisibility(View.GONE);
		final String trim = ((EditText)this.binding.nameEdit).getText().toString().trim();
		final String currentAddressAlias = controller.getCurrentAddressAlias();
		// Sends only a real change: with alias "Main", typing " Main " trims to the same value and
		// nothing is sent, and blank input is never sent.
		if (!currentAddressAlias.equals(trim) && !trim.isEmpty()) {
			final HashMap params = new HashMap<>();
			params.put("name", trim);
			params.put("server", NetworkUtils.serverLabel(controller.getServerType()));
			// CallbackHandler receives both the old and the new alias along with the fragment.
			new HttpRequest("FragmentNFT").send(2, new CallbackHandler((Object)this, (Object)currentAddressAlias, (Object)trim, 5), "https://api.wallet.example/v4/wallet/" + controller.getCurrentAddress(), "HTTP_APPHASH", params);
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final android.os.Bundle savedInstanceState) {
		// missingId is updated before each lookup, so when one fails the exception names the view
		// that was being looked up.
		final View inflate = layoutInflater.inflate(2131558461, viewGroup, false);
		int missingId = 2131361809;
		final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(inflate, R.id.nft_app_bar_layout);
		if (appBarLayout != null) {
			missingId = 2131361957;
			final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.nft_constraint_layout);
			if (constraintLayout != null) {
				missingId = 2131361967;
				// Some views, such as this one, are only checked for presence and are not passed
				// to the binding.
				if (((ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.name_layout)) != null) {
					missingId = 2131362004;
					if (((ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.wallet_layout)) != null) {
						// The root view is passed to NftBinding twice: once as the root and once
						// as a field.
						final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)inflate;
						missingId = 2131362136;
						final EditText editText = (EditText)ViewBindings.findChildViewById(inflate, R.id.wallet_edit_text);
						if (editText != null) {
							missingId = 2131362140;
							final EditText editText2 = (EditText)ViewBindings.findChildViewById(inflate, R.id.wallet_address_edit);
							if (editText2 != null) {
								missingId = 2131362223;
								final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, R.id.wallet_press);
								if (imageView != null) {
									missingId = 2131362234;
									final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.qr_code_scan);
									if (imageView2 != null) {
										missingId = 2131362235;
										if (((ImageView)ViewBindings.findChildViewById(inflate, R.id.nft_image_01bb)) != null) {
											missingId = 2131362247;
											final ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.service_logo);
											if (imageView3 != null) {
												missingId = 2131362255;
												final ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.ivEditName);
												if (imageView4 != null) {
													missingId = 2131362256;
													final ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.share_btn);
													if (imageView5 != null) {
														missingId = 2131362257;
														final ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.share_name_btn);
														if (imageView6 != null) {
															missingId = 2131362314;
															final ImageView imageView7 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.token_type_icon);
															if (imageView7 != null) {
																missingId = 2131362317;
																final ImageView imageView8 = (ImageView)ViewBindings.findChildViewById(inflate, R.id.token_switch_icon);
																if (imageView8 != null) {
																	missingId = 2131362318;
																	if (((ImageView)ViewBindings.findChildViewById(inflate, R.id.unassigned_logo)) != null) {
																		missingId = 2131362376;
																		final LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(inflate, R.id.wallet_asset_anim);
																		if (lottieAnimationView != null) {
																			missingId = 2131362586;
																			final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, R.id.nft_recycler_view);
																			if (recyclerView != null) {
																				missingId = 2131362638;
																				if (((ConstraintLayout)ViewBindings.findChildViewById(inflate, R.id.nft_layout_034e)) != null) {
																					missingId = 2131362730;
																					final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, R.id.asset_head_txt);
																					if (textView != null) {
																						missingId = 2131362841;
																						final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, R.id.wallet_address_txt);
																						if (textView2 != null) {
																							missingId = 2131362843;
																							final TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, R.id.wallet_name_txt);
																							if (textView3 != null) {
																								missingId = 2131362844;
																								final TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, R.id.wallet_symbol_txt);
																								if (textView4 != null) {
																									// Only reached when every required view was found,
																									// so binding is never partly filled.
																									this.binding = new NftBinding(coordinatorLayout, appBarLayout, constraintLayout, coordinatorLayout, editText, editText2, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, lottieAnimationView, recyclerView, textView, textView2, textView3, textView4);
																									return coordinatorLayout;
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
		// Reached when any lookup returned null; the message carries the resource name for
		// missingId.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}
}
