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

import adapter.ListEntry2;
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
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import app.model.Account;
import app.model.AddressInfo;
import app.model.AuctionSale;
import app.model.SaleItem;
import app.net.HttpRequest;
import app.net.NftRepositoryCallback;
import app.net.TextChangeListener;
import repository.RemoteRepository;
import scanner.QrScanner;
import app.util.NetworkUtils;
import views.ViewBindings;
import widget.BackendFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shows the current wallet's MRC402 holdings and MRC400 collections from Realm under an address
 * and alias header, with QR scan, share and inline name editing. binding exists only between y and
 * A.
 */
public class MrcTradeFragment extends androidx.fragment.app.r_2 {
	public NftBinding binding;
	public QrScanner qrScanner;
	public boolean isResumed = false;
	public final AppController controller = AppController.getInstance();
	public final RemoteRepository nftRepository = new RemoteRepository(1);
	public Account nftWallet = null;
	public final WalletChangeListener walletListener = new WalletChangeListener(this, 0);
	public final WalletChangeListener ownedNftListener = new WalletChangeListener(this, 1);
	public final WalletChangeListener transactionListener = new WalletChangeListener(this, 2);
	public final RepositoryCallback repositoryCallback = new RepositoryCallback(this, 9);
	public io.realm.Z ownedNftResults = null;
	public io.realm.Z transactionResults = null;
	public ServerListDialog progressDialog = null;
	public WebViewDialog shareDialog = null;
	public OptionsDialog confirmDialog = null;
	public BiometricAuthDialog loadingDialog = null;
	public MainAdapter nftAdapter;
	public androidx.activity.result.c_2 qrScannerLauncher;
	public boolean isRefreshPending = false;
	public double balanceValue = 0.0;
	public boolean isEditingName = false;

	/**
	 * Teardown. Realm listeners go first, then any dialog that is showing is hidden. binding is
	 * nulled last, so nothing that reads binding may run after this.
	 */
	@Override
	public final void A() {
		io.realm.T_2 wallet = this.nftWallet;
		if (wallet != null) {
			wallet.g();
		}
		io.realm.Z ownedResults = this.ownedNftResults;
		if (ownedResults != null) {
			ownedResults.c();
		}
		io.realm.Z txResults = this.transactionResults;
		if (txResults != null) {
			txResults.c();
		}
		final Dialog progress = this.progressDialog;
		if (progress != null && progress.isShowing()) {
			this.progressDialog.hide();
		}
		final Dialog share = this.shareDialog;
		if (share != null && share.isShowing()) {
			this.shareDialog.hide();
		}
		final Dialog confirm = this.confirmDialog;
		if (confirm != null && confirm.isShowing()) {
			this.confirmDialog.hide();
		}
		final Dialog loading = this.loadingDialog;
		if (loading != null && loading.isShowing()) {
			this.loadingDialog.hide();
		}
		this.binding = null;
		this.Q = true;
	}

	@Override
	public final void D() {
		// While false, updateUi returns without touching the views.
		this.isResumed = false;
		this.Q = true;
	}

	@Override
	public final void E() {
		this.Q = true;
		// Must be set before updateUi, which returns early when it is false.
		this.isResumed = true;
		this.updateUi();
	}

	/**
	 * Wires the view that y inflated, so binding must already be set. Each ClickListener2 and
	 * RepositoryCallback picks its action by the integer it is given.
	 */
	@Override
	public final void I(final View view) {
		final AppController controller = this.controller;
		controller.activity.onWindowFocusStateChanged(true);
		// 8 is View.GONE; the name panel stays hidden until editing starts.
		this.binding.nameEditPanel.setVisibility(8);
		final MrcTradeFragment mrcTradeFragment = this;
		final RepositoryCallback authenticationSuccessCallback = new RepositoryCallback(mrcTradeFragment, 0);
		this.qrScanner = new QrScanner();
		// Only QR codes are accepted by the scanner.
		this.qrScanner.formats = Arrays.asList("QR_CODE");
		this.qrScanner.configure();
		this.qrScanner.setPrompt(this.n(2131886958));
		this.qrScanner.start();
		this.qrScanner.setOrientationLocked();
		final BaseNavActivity activity = controller.activity;
		// The activity hands results back through this fragment's callback, replacing any previous
		// one.
		activity.fragmentHost = new RepositoryCallback(this, 1);
		this.qrScannerLauncher = activity.activityResultLauncher;
		this.shareDialog = new WebViewDialog(controller.activity, AppController.getNetworkName(controller.getServerType()), "");
		(this.loadingDialog = new BiometricAuthDialog(this.j(), authenticationSuccessCallback)).titleView.setText("");
		this.loadingDialog.subtitleView.setText(this.n(2131886205));
		this.loadingDialog.subtitleView.setTextColor(this.loadingDialog.getContext().getColor(2131099665));
		this.loadingDialog.setAddress(controller.getCurrentAddress());
		this.loadingDialog.titleView.setText(this.n(2131886204));
		// With a current wallet the dialog shows that wallet's network; without one it shows
		// network 2 and uses a different callback.
		if (controller.currentWallet != null) {
			final OptionsDialog confirmDialog = new OptionsDialog(this.j(), controller.getCurrentAddress(), controller.getCurrentAddressAlias(), NetworkUtils.format(NetworkUtils.parse(controller.currentWallet.getServer())), new RepositoryCallback(mrcTradeFragment, 2));
			this.confirmDialog = confirmDialog;
		}
		else {
			final OptionsDialog confirmDialog2 = new OptionsDialog(this.j(), controller.getCurrentAddress(), controller.getCurrentAddressAlias(), NetworkUtils.format(2), new RepositoryCallback(mrcTradeFragment, 3));
			this.confirmDialog = confirmDialog2;
		}
		this.progressDialog = new ServerListDialog(this.h(), new RepositoryCallback(mrcTradeFragment, 4));
		// Registers the Realm observers before the click handlers and adapter below are set up.
		this.observeRealmQueries();
		this.binding.menuButton.setOnClickListener(new ClickListener2(mrcTradeFragment, 6));
		this.binding.walletImage.setOnClickListener(new ClickListener2(mrcTradeFragment, 8));
		((ImageView)this.binding.scanButton).setOnClickListener(new ClickListener2(mrcTradeFragment, 0));
		this.binding.shareButton.setOnClickListener(new ClickListener2(mrcTradeFragment, 1));
		final LottieAnimationView lottieView = this.binding.animationView;
		final AnimatorListener animatorListener = new AnimatorListener(0, this);
		lottieView.v.p.addListener(animatorListener);
		this.binding.animationView.setOnClickListener(new ClickListener2(mrcTradeFragment, 2));
		final ClickListener2 clickListener = new ClickListener2(mrcTradeFragment, 3);
		((ImageView)this.binding.copyButton).setOnClickListener(clickListener);
		this.binding.addressText.setOnClickListener(clickListener);
		this.binding.editNameButton.setOnClickListener(new ClickListener2(mrcTradeFragment, 4));
		((EditText)this.binding.searchEdit).addTextChangedListener(new TextChangeListener(2, this));
		((ImageView)this.binding.searchButton).setOnClickListener(new ClickListener2(mrcTradeFragment, 5));
		((EditText)this.binding.nameEdit).setImeOptions(6);
		((EditText)this.binding.nameEdit).setOnEditorActionListener(new EditorActionListener(0, this));
		((AppBarLayout)this.binding.appBar).a(new OffsetChangedListener(2, this));
		((EditText)this.binding.nameEdit).setOnFocusChangeListener(new FocusChangeListener(1, this));
		((EditText)this.binding.nameEdit).setOnKeyListener(new KeyListener(0, this));
		// Touches outside the fragment's views go to ClickListener2 action 7.
		this.controller.activity.outsideTouchListener = new ClickListener2(mrcTradeFragment, 7);
		final Object gridDefaults = GridLayoutManager.P_3;
		view.getContext();
		final GridLayoutManager nftLayoutManager = new GridLayoutManager();
		((RecyclerView)this.binding.recyclerView).setLayoutManager(nftLayoutManager);
		this.nftAdapter = new MainAdapter(this.j(), new RepositoryCallback(mrcTradeFragment, 5));
		((RecyclerView)this.binding.recyclerView).setAdapter(this.nftAdapter);
		final BackendFactory nftAdapter = this.nftAdapter;
		final AdapterDataObserver adapterDataObserver = new AdapterDataObserver(0, this);
		nftAdapter.a.registerObserver(adapterDataObserver);
	}

	/**
	 * Requests only MRC402 sales newer than the highest blocksn already stored in AuctionSale.
	 */
	public final void loadMrc402Items() {
		final AppController controller = this.controller;
		final RealmQuery query = AppController.getRealm().O(AuctionSale.class);
		final TableQuery tableQuery = query.c;
		query.b.j();
		query.b.e();
		final long columnKey = query.d.c.e();
		// A negative key means the model has no blocksn column.
		if (columnKey < 0L) {
			throw new IllegalArgumentException("Field does not exist: blocksn");
		}
		// Highest stored block serial number; only newer entries are requested
		Number maxValue;
		// The max is read according to the column type; any other type throws.
		switch (query.a.i(columnKey)) {
			case INTEGER:
				maxValue = tableQuery.h(columnKey);
				break;
			case FLOAT:
				maxValue = tableQuery.g(columnKey);
				break;
			case DOUBLE:
				maxValue = tableQuery.f(columnKey);
				break;
			case DECIMAL128:
				maxValue = tableQuery.e(columnKey);
				break;
			default: {
				final Locale us = Locale.US;
				throw new IllegalArgumentException("Field 'blocksn': type mismatch - int, float or double expected.");
			}
		}
		// An empty table has no max, so 0 is sent and the server returns everything. With a stored
		// max of 1234, the URL ends in ?latestSn=1234.
		final Number latestSn = (maxValue == null) ? Integer.valueOf(0) : maxValue;
		final int server = controller.getServerType();
		// A float or double max is truncated here, so 1234.9 is sent as 1234.
		final long longValue = latestSn.longValue();
		final RemoteRepository nftRepository = this.nftRepository;
		final HttpRequest httpRequest = new HttpRequest("NftRepository");
		httpRequest.serverType = server;
		httpRequest.fetch("https://api.wallet.example/v4/dex/mrc402/" + NetworkUtils.serverCode(server) + "?latestSn=" + longValue, new NftRepositoryCallback(nftRepository, server, this.repositoryCallback));
	}

	/**
	 * Rebinds all Realm observers to the current address and server. It is called again after a
	 * wallet switch, so each old handle is released before its field is replaced.
	 */
	public final void observeRealmQueries() {
		final io.realm.T_2 previousWallet = this.nftWallet;
		if (previousWallet != null) {
			previousWallet.g();
		}
		final AppController controller = this.controller;
		final io.realm.A_2 realm = AppController.getRealm();
		final RealmQuery walletQuery = realm.O(Account.class);
		walletQuery.c("address", controller.getCurrentAddress());
		walletQuery.b.j();
		walletQuery.a("server", NetworkUtils.serverCode(controller.getServerType()));
		// If no account matches this address and server, the first account with server 1 is used,
		// whatever its address.
		if ((this.nftWallet = (Account)walletQuery.e()) == null) {
			final RealmQuery fallbackQuery = realm.O(Account.class);
			fallbackQuery.a("server", 1);
			this.nftWallet = (Account)fallbackQuery.e();
		}
		final io.realm.T_2 wallet = this.nftWallet;
		// With no account at all, nothing is observed and updateUi stays a no-op because nftWallet
		// is null.
		if (wallet == null) {
			return;
		}
		wallet.c(this.walletListener);
		// When the account has no stored tokens, they are requested from the remote repository.
		if (this.nftWallet.getTokens() == null || this.nftWallet.getTokens().size() == 0) {
			new RemoteRepository(1).fetchApp(controller.getCurrentAddress(), controller.getServerType(), new MultiRoleCallback(9));
		}
		final io.realm.Z ownedResults = this.ownedNftResults;
		if (ownedResults != null) {
			ownedResults.c();
		}
		final RealmQuery ownedQuery = realm.O(SaleItem.class);
		ownedQuery.c("owner", controller.getCurrentAddress());
		ownedQuery.b.j();
		ownedQuery.a("server", NetworkUtils.serverCode(controller.getServerType()));
		(this.ownedNftResults = ownedQuery.d()).a(this.ownedNftListener);
		final io.realm.Z txResults = this.transactionResults;
		if (txResults != null) {
			txResults.c();
		}
		final RealmQuery txQuery = realm.O(AddressInfo.class);
		txQuery.c("address", controller.getCurrentAddress());
		txQuery.b.j();
		txQuery.a("server", NetworkUtils.serverCode(controller.getServerType()));
		// The owned MRC402 balances are ordered by mrc402.blocksn.
		txQuery.h(2, "mrc402.blocksn");
		(this.transactionResults = txQuery.d()).a(this.transactionListener);
	}

	/**
	 * Rebuilds the header and the list. Returns early with no wallet, while paused, or when the
	 * activity is finishing.
	 */
	public final void updateUi() {
		if (this.nftWallet == null || !this.isResumed) {
			return;
		}
		final AppController controller = this.controller;
		if (controller.activity.isFinishing()) {
			return;
		}
		// A deleted value above 0 marks the account as removed; that case switches wallets below.
		if (this.nftWallet.getDeleted() <= 0) {
			this.binding.addressText.setText(controller.getCurrentAddress());
			((EditText)this.binding.nameEdit).setText(controller.getCurrentAddressAlias());
			this.binding.aliasText.setText(controller.getCurrentAddressAlias());
			this.binding.walletImage.setImageResource(this.nftWallet.getImageResId());
			// Only server types 2 and 3 set a network label; other types keep the current text.
			if (controller.getServerType() == 2) {
				this.binding.networkText.setText(2131886457);
				this.binding.networkTextSmall.setText(2131886457);
			}
			else if (controller.getServerType() == 3) {
				this.binding.networkText.setText(2131886997);
				this.binding.networkTextSmall.setText(2131886997);
			}
			final io.realm.A_2 realm = AppController.getRealm();
			// Both lists are cleared first so repeated calls do not duplicate entries.
			this.nftAdapter.items.clear();
			this.nftAdapter.pending.clear();
			final ItemList images = new ItemList();
			final io.realm.Z txResults = this.transactionResults;
			final io.realm.internal.t_2 txIterator = new io.realm.s_2(txResults);
			while (txIterator.hasNext()) {
				final AddressInfo addressInfo = (AddressInfo)txIterator.next();
				images.clear();
				// An empty image string adds no preview.
				if (!addressInfo.getMrc402().getImage().isEmpty()) {
					images.add(addressInfo.getMrc402().getImage());
				}
				// Kind 402 is one entry per MRC402 token with its balance.
				this.nftAdapter.pending.add(new ListEntry2(402, NetworkUtils.serverCode(controller.getServerType()), addressInfo.getMrc402().getId(), addressInfo.getMrc402().getName(), addressInfo.getBalance(), images));
			}
			final RealmQuery saleQuery = realm.O(SaleItem.class);
			saleQuery.c("owner", controller.getCurrentAddress());
			saleQuery.b.j();
			saleQuery.a("server", NetworkUtils.serverCode(controller.getServerType()));
			saleQuery.h(2, "timestamp");
			saleQuery.b.j();
			final String[] distinctFields = { "mrc400.id" };
			final TableQuery tableQuery = saleQuery.c;
			final OsKeyPathMapping keyPathMapping = saleQuery.b.A().e;
			// One entry per MRC400 collection
			tableQuery.i(keyPathMapping, "DISTINCT(" + TableQuery.b(distinctFields[0]) + ")");
			final io.realm.internal.t_2 saleIterator = new io.realm.s_2(saleQuery.d());
			while (saleIterator.hasNext()) {
				final SaleItem saleItem = (SaleItem)saleIterator.next();
				images.clear();
				final RealmQuery collectionQuery = realm.O(SaleItem.class);
				collectionQuery.c("owner", saleItem.getOwner());
				collectionQuery.b.j();
				collectionQuery.a("server", saleItem.getServer());
				collectionQuery.b.j();
				collectionQuery.c("mrc400.id", saleItem.getMrc400().getId());
				final io.realm.Z collection = collectionQuery.d();
				// Collections with no matching items are skipped.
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
				// The count shown is the number of owned items in the collection, so 7 items
				// display as "7".
				final String value = String.valueOf(collection.size());
				String.valueOf(0);
				String.valueOf(0);
				String.valueOf(0);
				nftAdapter.pending.add(new ListEntry2(400, serverCode, collectionId, collectionName, value, images));
			}
			final MainAdapter nftAdapter2 = this.nftAdapter;
			((ListFilter)nftAdapter2.animation).filter(((EditText)this.binding.searchEdit).getText().toString());
			nftAdapter2.items.size();
			return;
		}
		// The current wallet is marked deleted: switch to another wallet
		final int server = this.nftWallet.getServer();
		final RealmQuery sameServerQuery = AppController.getRealm().O(Account.class);
		sameServerQuery.a("server", this.nftWallet.getServer());
		final Account sameServerWallet = (Account)sameServerQuery.e();
		this.nftWallet = sameServerWallet;
		if (sameServerWallet == null) {
			int fallbackServer;
			if (server == 1) {
				fallbackServer = 5;
			}
			else {
				fallbackServer = 1;
			}
			final RealmQuery fallbackQuery = AppController.getRealm().O(Account.class);
			fallbackQuery.a("server", fallbackServer);
			this.nftWallet = (Account)fallbackQuery.e();
		}
		final Account replacement = this.nftWallet;
		// If no replacement exists, nftWallet stays null and later updates do nothing.
		if (replacement != null) {
			controller.setCurrentWallet(replacement);
			controller.showCustomToastById(2131886219);
			this.observeRealmQueries();
		}
	}

	/**
	 * Discards the typed name by restoring the stored alias.
	 */
	public final void cancelNameEdit() {
		this.isEditingName = false;
		((EditText)this.binding.nameEdit).clearFocus();
		((EditText)this.binding.nameEdit).setText(this.controller.getCurrentAddressAlias());
		this.binding.editNameButton.setImageResource(2131230945);
		this.binding.nameEditPanel.setVisibility(8);
	}

	/**
	 * The panel always closes, but a request is sent only for a non-empty trimmed name that
	 * differs from the alias. "  Main " with alias "Main" sends nothing.
	 */
	public final void saveNftName() {
		((EditText)this.binding.nameEdit).clearFocus();
		final AppController controller = this.controller;
		controller.activity.hideKeyboard(this.S);
		this.binding.editNameButton.setImageResource(2131230945);
		this.binding.nameEditPanel.setVisibility(8);
		final String trim = ((EditText)this.binding.nameEdit).getText().toString().trim();
		final String currentAddressAlias = controller.getCurrentAddressAlias();
		if (!currentAddressAlias.equals(trim) && !trim.isEmpty()) {
			final HashMap params = new HashMap<>();
			params.put("name", trim);
			params.put("server", NetworkUtils.serverLabel(controller.getServerType()));
			// The old and new aliases go to the callback with action 5.
			new HttpRequest("FragmentNFT").send(2, new CallbackHandler((Object)this, (Object)currentAddressAlias, (Object)trim, 5), "https://api.wallet.example/v4/wallet/" + controller.getCurrentAddress(), "HTTP_APPHASH", params);
		}
	}

	/**
	 * Inflates the layout and looks up each required view in turn. missingId tracks the view being
	 * looked up, so the exception names the first one absent. Some views are only checked for
	 * presence and are not kept in the binding.
	 */
	@Override
	public final View y(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
		final View inflate = layoutInflater.inflate(2131558461, viewGroup, false);
		int missingId = 2131361809;
		final AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChild(inflate, 2131361809);
		if (appBarLayout != null) {
			missingId = 2131361957;
			final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChild(inflate, 2131361957);
			if (constraintLayout != null) {
				missingId = 2131361967;
				if (((ConstraintLayout)ViewBindings.findChild(inflate, 2131361967)) != null) {
					missingId = 2131362004;
					if (((ConstraintLayout)ViewBindings.findChild(inflate, 2131362004)) != null) {
						final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)inflate;
						missingId = 2131362136;
						final EditText editText = (EditText)ViewBindings.findChild(inflate, 2131362136);
						if (editText != null) {
							missingId = 2131362140;
							final EditText editText2 = (EditText)ViewBindings.findChild(inflate, 2131362140);
							if (editText2 != null) {
								missingId = 2131362223;
								final ImageView imageView = (ImageView)ViewBindings.findChild(inflate, 2131362223);
								if (imageView != null) {
									missingId = 2131362234;
									final ImageView imageView2 = (ImageView)ViewBindings.findChild(inflate, 2131362234);
									if (imageView2 != null) {
										missingId = 2131362235;
										if (((ImageView)ViewBindings.findChild(inflate, 2131362235)) != null) {
											missingId = 2131362247;
											final ImageView imageView3 = (ImageView)ViewBindings.findChild(inflate, 2131362247);
											if (imageView3 != null) {
												missingId = 2131362255;
												final ImageView imageView4 = (ImageView)ViewBindings.findChild(inflate, 2131362255);
												if (imageView4 != null) {
													missingId = 2131362256;
													final ImageView imageView5 = (ImageView)ViewBindings.findChild(inflate, 2131362256);
													if (imageView5 != null) {
														missingId = 2131362257;
														final ImageView imageView6 = (ImageView)ViewBindings.findChild(inflate, 2131362257);
														if (imageView6 != null) {
															missingId = 2131362314;
															final ImageView imageView7 = (ImageView)ViewBindings.findChild(inflate, 2131362314);
															if (imageView7 != null) {
																missingId = 2131362317;
																final ImageView imageView8 = (ImageView)ViewBindings.findChild(inflate, 2131362317);
																if (imageView8 != null) {
																	missingId = 2131362318;
																	if (((ImageView)ViewBindings.findChild(inflate, 2131362318)) != null) {
																		missingId = 2131362376;
																		final LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChild(inflate, 2131362376);
																		if (lottieAnimationView != null) {
																			missingId = 2131362586;
																			final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChild(inflate, 2131362586);
																			if (recyclerView != null) {
																				missingId = 2131362638;
																				if (((ConstraintLayout)ViewBindings.findChild(inflate, 2131362638)) != null) {
																					missingId = 2131362730;
																					final TextView textView = (TextView)ViewBindings.findChild(inflate, 2131362730);
																					if (textView != null) {
																						missingId = 2131362841;
																						final TextView textView2 = (TextView)ViewBindings.findChild(inflate, 2131362841);
																						if (textView2 != null) {
																							missingId = 2131362843;
																							final TextView textView3 = (TextView)ViewBindings.findChild(inflate, 2131362843);
																							if (textView3 != null) {
																								missingId = 2131362844;
																								final TextView textView4 = (TextView)ViewBindings.findChild(inflate, 2131362844);
																								if (textView4 != null) {
																									// The root CoordinatorLayout is passed twice, as the
																									// root and as a bound view.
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
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
	}
}
