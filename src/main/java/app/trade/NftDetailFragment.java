/*
 * Shows the detail screen for one MRC402 token kept in the local Realm store. onCreateView
 * inflates the layout and binds its views, throwing if a required one is missing. onViewCreated
 * reads the token id and server from the arguments and leaves the screen when the id is empty.
 * Otherwise it queries the token and the current address's holding, then wires the adapters and
 * the click, tab and app bar listeners. onResume rebuilds every info row, the owned amount and the
 * image or video each time the screen returns, using only the nftInfo and nftAddressInfo that
 * onViewCreated loaded.
 */
package app.trade;

import android.content.Context;
import android.os.BaseBundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiRoleCallback;
import app.dialog.WebViewDialog;
import app.model.AddressInfo;
import app.model.CommissionEntry;
import app.model.ServerInfo;
import app.model.TokenBalance;
import app.model.TokenInfo2;

import adapter.ItemListAdapter;
import adapter.OnItemClickListener;
import adapter.RowData;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.view.RoundImage;

import app.util.WalletUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import databinding.DetailViewBinding;

import library.version.TaggedWrapper;

import io.realm.RealmQuery;

import androidx.viewbinding.ViewBindings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * NFT詳細表示フラグメント
 * MRC402 token detail fragment
 */
public class NftDetailFragment extends Fragment {
    /**
     * Obtained once from AppController.getInstance() in the constructor; the activity and the
     * current address used below are read through it.
     */
    public final AppController appController;
    /** The same instance as appController, under the name DetailClickListener reads. */
    public final AppController controller;
    /**
     * Set only by onCreateView and cleared in onDestroyView; every method and video listener that
     * touches a view reads it, so none of them may run outside that span.
     */
    public DetailViewBinding binding;
    /**
     * Token id from ARG_MRC402_ID; it starts empty, and an empty value makes onViewCreated leave
     * the screen.
     */
    public String mrc402Id;
    public WebViewDialog shareHelper;
    /**
     * Network id from ARG_SERVER: 1 when the key is missing, but 0 when there are no arguments at
     * all; both Realm queries filter on it.
     */
    public int serverId;
    /**
     * Result of the Realm lookup by id and server; null when no row matches, in which case
     * onResume shows nothing.
     */
    public TokenInfo2 nftInfo;
    /**
     * The current address's holding of this token, or null; the owned amount shown in onResume
     * comes only from it.
     */
    public AddressInfo nftAddressInfo;
    /**
     * Holds the detail rows, which onResume clears and rebuilds on every call.
     */
    public ItemListAdapter infoAdapter;
    public ItemListAdapter txAdapter;

    public NftDetailFragment() {
        super();
        this.appController = AppController.getInstance();
        this.controller = this.appController;
        this.mrc402Id = "";
        this.shareHelper = null;
        this.nftInfo = null;
        this.nftAddressInfo = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The dialog is created in onViewCreated, so it is still null if that method left early on
        // an empty id; a showing dialog is dismissed so it does not outlive the view.
        if (shareHelper != null && shareHelper.isShowing()) {
            shareHelper.dismiss();
        }

        // Dropping the binding lets the destroyed views be released; onCreateView builds a new one
        // next time.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // nftInfo is also null when onViewCreated left early, and in that case neither the
        // adapters nor shareHelper exist, so this return guards them as well.
        if (nftInfo == null)
            return;

        if (nftAddressInfo != null) {
            try {
                // The amount is parsed as a double only to test for a positive holding. Zero, a
                // parse failure or a missing token leaves the owned label and amount as they were,
                // because the exception is swallowed.
                if (Double.parseDouble(nftAddressInfo.getAmount()) > 0.0) {
                    binding.ownLabelText.setText(R.string.label_own);
                    binding.amountText.
                            setText(Html.fromHtml(getString(R.string.amount_with_token,
                                    WalletUtils.formatAmount(nftAddressInfo.getToken().getDecimal(), nftAddressInfo.getAmount())), Html.FROM_HTML_MODE_LEGACY));
                }
            } catch (Exception e) {
            }
        }

        txAdapter.notifyDataSetChanged();
        binding.addressText.setText(appController.getCurrentAddressAlias());

        binding.nameText.setText(nftInfo.getName());

        // The dialog is pointed at the explorer's transaction page for this token on its own
        // server and titled with that network's label.
        shareHelper.loadUrl(
                AppController.getExplorerUrl(
                        nftInfo.getServer(),
                        "/nft/" + nftInfo.getItemId() + "/tx")
        );
        shareHelper.setTitle(AppController.getNetworkLabel(nftInfo.getServer()));

        // onResume runs on every return to the screen, so the rows are cleared first; without this
        // each resume would append another copy of every row.
        infoAdapter.items.clear();
        infoAdapter.addItem(getString(R.string.title_id), nftInfo.getItemId(),
                AppController.getExplorerUrl(
                        nftInfo.getServer(),
                        "/nft/" + nftInfo.getItemId() + "/tx"),
                AppController.getNetworkLabel(nftInfo.getServer()), false);
        infoAdapter.addItem(getString(R.string.title_creator), nftInfo.getCreator(),
                AppController.getExplorerUrl(
                        nftInfo.getServer(),
                        "/address/" + nftInfo.getCreator() + "/tx"),
                AppController.getNetworkLabel(nftInfo.getServer()), false);
        infoAdapter.addItem(getString(R.string.title_url), nftInfo.getUrl(),
                nftInfo.getUrl(),
                "MRC402 Info", false);
        infoAdapter.addItem(getString(R.string.title_uri), nftInfo.getImageUrl(),
                nftInfo.getImageUrl(),
                "MRC402 Image", false);
        infoAdapter.addShortItem(getString(R.string.item_total_supply), WalletUtils.formatAmount(nftInfo.getDecimal(), nftInfo.getTotalSupply()) + getString(R.string.item_expanse), false);
        infoAdapter.addShortItem(getString(R.string.item_melting), WalletUtils.formatAmount(nftInfo.getDecimal(), nftInfo.getMeltedAmount()) + getString(R.string.item_expanse), false);
        try {
            // Circulation is total supply minus the melted amount, so 1000 and 250 give 750. If
            // either is not a valid decimal, the row is left out rather than failing the screen.
            BigDecimal circulation = new BigDecimal(nftInfo.getTotalSupply()).subtract(new BigDecimal(nftInfo.getMeltedAmount()));
            infoAdapter.addShortItem(getString(R.string.item_circulation), WalletUtils.formatAmount(nftInfo.getDecimal(), circulation.toPlainString()) + getString(R.string.item_expanse), false);
        } catch (Exception e) {
        }
        // The empty check comes first so parseFloat never sees an empty string; a commission of 0
        // adds no row.
        if (!nftInfo.getCommission().isEmpty()) {
            if (Float.parseFloat(nftInfo.getCommission()) > 0) {
                infoAdapter.addShortItem(getString(R.string.title_creator_commission), nftInfo.getCommission() + "%", false);
            }
        }

        if (nftInfo.getExpireDate() > 0) {
            infoAdapter.addShortItem(getString(R.string.title_expire), WalletUtils.formatDateTime(getContext(), nftInfo.getExpireDate()), false);
        } else {
            infoAdapter.addShortItem(getString(R.string.title_expire), getString(R.string.label_none), true);
        }

        // Expiry is compared with nowSeconds, so it is counted in seconds. The expired button
        // shows only for a set expiry already in the past, such as 1000 when now is 2000, and
        // stays hidden for 0.
        if (nftInfo.getExpireDate() > 0 && nftInfo.getExpireDate() < WalletUtils.nowSeconds()) {
            ((Button) binding.expiredButton).setVisibility(View.VISIBLE);
        } else {
            ((Button) binding.expiredButton).setVisibility(View.GONE);
        }

        // The row appears if any of the three parts is set. It joins the registrar, the country in
        // brackets and then the number on a new line, so R, C and N give R(C) followed by N on the
        // next line. A number alone gives just N.
        if (!nftInfo.getCopyrightCountry().isEmpty() || !nftInfo.getCopyrightRegistrar().isEmpty() || !nftInfo.getCopyrightNumber().isEmpty()) {
            String value = nftInfo.getCopyrightRegistrar();
            if (!nftInfo.getCopyrightCountry().isEmpty()) {
                value += "(" + nftInfo.getCopyrightCountry() + ")";
            }
            if (!nftInfo.getCopyrightNumber().isEmpty()) {
                if (!value.isEmpty()) {
                    value += "\n" + nftInfo.getCopyrightNumber();
                } else {
                    value = nftInfo.getCopyrightNumber();
                }
            }

            infoAdapter.items.add(new RowData(2, getString(R.string.title_copyright), value, false));
        }
        infoAdapter.addSpacer();
        // Each section below opens with a header row and ends with a spacer; an empty section
        // shows a none header in place of its rows.
        infoAdapter.items.add(new RowData(getString(R.string.header_reserve), getString(R.string.message_please_wait)));
        if (!nftInfo.getReserve().isEmpty()) {
            // A copy is sorted so the stored list keeps its order; reserves run from the largest
            // amount down, compared as decimals so 10 sorts above 9.5.
            List<TokenBalance> list = new ArrayList<>(nftInfo.getReserve());
            Comparator comparator = (Comparator<TokenBalance>) (o1, o2) -> {
                BigDecimal v1 = new BigDecimal(o1.getAmount());
                BigDecimal v2 = new BigDecimal(o2.getAmount());

                return v2.compareTo(v1);
            };
            list.sort(comparator);
            for (TokenBalance balance : list) {
                balance.getToken().getImage();
                infoAdapter.items.add(new RowData("", "", "", "",
                        balance.getAmount(), balance.getToken().getId(), balance.getToken().getSymbol(),
                        balance.getToken().getName(), balance.getToken().getDecimal(), 8, false));
            }
        } else {
            infoAdapter.addHeader(getString(R.string.title_none));
        }
        infoAdapter.addSpacer();
        infoAdapter.items.add(new RowData(getString(R.string.header_holder), getString(R.string.message_please_wait2)));
        if (!nftInfo.getHolder().isEmpty()) {
            // Holders run from the highest commission down; each commission must parse as a
            // BigDecimal for this sort.
            List<CommissionEntry> list = new ArrayList<>(nftInfo.getHolder());
            Comparator comparator = (Comparator<CommissionEntry>) (o1, o2) -> {
                BigDecimal v1 = new BigDecimal(o1.getCommission());
                BigDecimal v2 = new BigDecimal(o2.getCommission());

                return v2.compareTo(v1);
            };
            list.sort(comparator);
            for (CommissionEntry ce : list) {
                infoAdapter.items.add(new RowData(6, ce.getAddress(), ce.getCommission() + "%", false));
            }
        } else {
            infoAdapter.addHeader(getString(R.string.title_none));
        }
        infoAdapter.addSpacer();
        infoAdapter.items.add(new RowData(getString(R.string.title_socialmedia), getString(R.string.message_please_wait3)));
        if (!nftInfo.getSocialmedia().isEmpty()) {
            // Social media links are sorted by name in ascending String order, so uppercase names
            // come before lowercase ones.
            List<ServerInfo> list = new ArrayList<>(nftInfo.getSocialmedia());
            Comparator<ServerInfo> comparator = Comparator.comparing(entry ->
                    entry.getName()
            );
            list.sort(comparator);
            for (ServerInfo smEntity : list) {
                infoAdapter.items.add(new RowData(
                        smEntity.getName(), smEntity.getUrl(), smEntity.getUrl(), smEntity.getName(), "", "", "", "", 0L, 7, false));
            }
        } else {
            infoAdapter.addHeader(getString(R.string.title_none));
        }
        infoAdapter.addSpacer();
        infoAdapter.items.add(new RowData(3, getString(R.string.title_data), nftInfo.getData(), false));
        infoAdapter.items.add(new RowData(3, getString(R.string.title_information), nftInfo.getInformation(), false));

        // The links row points at the same explorer transaction page as the id row, added with the
        // last flag set.
        infoAdapter.addItem(getString(R.string.title_links), "",
                AppController.getExplorerUrl(
                        nftInfo.getServer(),
                        "/nft/" + nftInfo.getItemId() + "/tx"),
                AppController.getNetworkLabel(nftInfo.getServer()), true);

        // 動画の読み込み開始
        if (!nftInfo.getVideoUrl().isEmpty()) {
            ((RoundImage) binding.nftImage).setVisibility(View.VISIBLE);
            ((VideoView) binding.nftVideo).setVisibility(View.VISIBLE);
            ((VideoView) binding.nftVideo).setVideoPath(nftInfo.getVideoUrl());
            ((VideoView) binding.nftVideo).requestFocus();
            ((VideoView) binding.nftVideo).setOnCompletionListener(new VideoCompletionListener(this));
            ((VideoView) binding.nftVideo).setOnPreparedListener(new VideoPreparedListener(this));
        } else {
            ((RoundImage) binding.nftImage).setVisibility(View.VISIBLE);
            ((VideoView) binding.nftVideo).setVisibility(View.GONE);
            // Without a video, only the image view is shown and filled from the token's image URL,
            // with the loading drawable until it arrives and the missing drawable if it fails.
            TaggedWrapper helper = new TaggedWrapper(5);
            helper.loadImage(nftInfo.getImageUrl(), (RoundImage) binding.nftImage, R.drawable.image_loading, R.drawable.missing_image, null);
        }

        // The info rows are redrawn once, after all of them have been added. A video, if any,
        // keeps the image visible until VideoPreparedListener hides it, and
        // VideoCompletionListener rewinds it at the end so it loops.
        infoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(false);

        // With no arguments at all, mrc402Id stays empty from the constructor and the screen is
        // left right away.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            mrc402Id = bundle.getString("ARG_MRC402_ID", "");
            serverId = bundle.getInt("ARG_SERVER", 1);
        }
        // Returning here skips creating shareHelper, the adapters and the lookups, which is why
        // onResume and onDestroyView check for null before using them.
        if (mrc402Id.isEmpty()) {
            appController.activity.onBackPressed();
            return;
        }

        view.getContext();
        LinearLayoutManager txLayoutManager = new LinearLayoutManager(view.getContext());
        txLayoutManager.setReverseLayout(false);
        binding.txList.setLayoutManager(txLayoutManager);
        view.getContext();
        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(view.getContext());
        infoLayoutManager.setReverseLayout(false);
        binding.infoList.setLayoutManager(infoLayoutManager);

        this.shareHelper = new WebViewDialog(getActivity(), null, null);

        // findFirst returns null when nothing matches, which onResume treats as nothing to show.
        RealmQuery<TokenInfo2> query = AppController.getRealm().where(TokenInfo2.class);
        query.equalTo("id", mrc402Id);
        query.equalTo("server", serverId);
        nftInfo = query.findFirst();

        RealmQuery<AddressInfo> addressQuery = AppController.getRealm().where(AddressInfo.class);
        // The holding is matched by the linked token's id, the address that is current at this
        // moment and the server; this lookup is done only here, not on each resume.
        addressQuery.equalTo("mrc402.id", mrc402Id);
        addressQuery.equalTo("address", appController.getCurrentAddress());
        addressQuery.equalTo("server", serverId);
        nftAddressInfo = addressQuery.findFirst();

        // Clicks on info rows go to a CallbackHandler built with 13 and this fragment; clicks on
        // transaction rows go to a MultiRoleCallback built with 8.
        infoAdapter = new ItemListAdapter(appController.activity, new CallbackHandler(13, this));
        txAdapter = new ItemListAdapter((Context) appController.activity, (OnItemClickListener) new MultiRoleCallback(8));
        binding.infoList.setAdapter(infoAdapter);
        binding.txList.setAdapter(txAdapter);

        // Each control gets its own DetailClickListener index: 0 for share, then 1 to 4 for logo,
        // address, name and the expired button.
        binding.logoImage.setOnClickListener(new DetailClickListener(this, 1));
        binding.addressText.setOnClickListener(new DetailClickListener(this, 2));
        binding.nameText.setOnClickListener(new DetailClickListener(this, 3));
        ((Button) binding.expiredButton).setOnClickListener(new DetailClickListener(this, 4));
        ((Button) binding.shareButton).setOnClickListener(new DetailClickListener(this, 0));

        ((TabLayout) view.findViewById(R.id.nft_detail_tab_control)).addOnTabSelectedListener(new VisibilityObserver(this, 1));
        // The tab control above is looked up on the view because binding has no field for it; both
        // it and the app bar listener receive this fragment.
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(1, this));

        ViewGroup.LayoutParams params = binding.contentContainer.getLayoutParams();
        // The content area is sized to the coordinator's height minus the app bar's plus 50
        // pixels, so 2000 and 400 give 1650.
        params.height = binding.coordinatorLayout.getHeight() - binding.appBar.getHeight() + 50;
        binding.contentContainer.setLayoutParams(params);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, android.os.Bundle savedInstanceState) {
        // Inflated without attaching to group, leaving the attachment of the returned view to the
        // fragment machinery.
        View view = inflater.inflate(R.layout.fragment_nft_detail, group, false);
        // i always holds the id of the view being looked up, so when a lookup returns null, the
        // exception below names that view's resource.
        int i = R.id.actionbar;

        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.actionbar);
        if (appBarLayout != null) {
            i = R.id.btn_back;
            Button backButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_back);
            if (backButton != null) {
                i = R.id.btn_share;

                Button shareButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_share);
                if (shareButton != null) {
                    i = R.id.coordinator_layout;

                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout);
                    if (coordinatorLayout != null) {
                        i = R.id.fragment_content_container;

                        ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.fragment_content_container);
                        if (contentContainer != null) {
                            i = R.id.image_nft;

                            RoundImage nftImage = (RoundImage) ViewBindings.findChildViewById(view, R.id.image_nft);
                            if (nftImage != null) {
                                i = R.id.image_nft_logo;

                                ImageView nftLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.image_nft_logo);
                                if (nftLogo != null) {
                                    i = R.id.line1;

                                    ImageView line1 = (ImageView) ViewBindings.findChildViewById(view, R.id.line1);
                                    if (line1 != null) {
                                        i = R.id.line3;

                                        LinearLayoutCompat line3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.line3);
                                        if (line3 != null) {
                                            i = R.id.list_info;

                                            RecyclerView infoRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_info);
                                            if (infoRecyclerView != null) {
                                                i = R.id.list_tx;

                                                RecyclerView txRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_tx);
                                                if (txRecyclerView != null) {
                                                    i = R.id.nft_detail_tab_control;

                                                    TabLayout nftDetailTabControl = (TabLayout) ViewBindings.findChildViewById(view, R.id.nft_detail_tab_control);
                                                    if (nftDetailTabControl != null) {
                                                        i = R.id.text_amount;

                                                        TextView amountText = (TextView) ViewBindings.findChildViewById(view, R.id.text_amount);
                                                        if (amountText != null) {
                                                            i = R.id.text_name;

                                                            TextView nameText = (TextView) ViewBindings.findChildViewById(view, R.id.text_name);
                                                            if (nameText != null) {
                                                                i = R.id.text_server;

                                                                TextView serverText = (TextView) ViewBindings.findChildViewById(view, R.id.text_server);
                                                                if (serverText != null) {
                                                                    i = R.id.text_status;

                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.text_status);
                                                                    if (statusText != null) {
                                                                        i = R.id.video_nft;

                                                                        VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, R.id.video_nft);
                                                                        if (videoView != null) {
                                                                            // Reached only when every lookup succeeded; the root
                                                                            // of the binding is the inflated layout itself, cast
                                                                            // to ConstraintLayout.
                                                                            binding = new DetailViewBinding((ConstraintLayout) view, appBarLayout, backButton, shareButton, coordinatorLayout, contentContainer,
                                                                                    nftImage, nftLogo, infoRecyclerView, txRecyclerView, amountText, nameText,
                                                                                    serverText, statusText, videoView);
                                                                            return view;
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

        // Reached on the first missing view; a layout without text_name, for example, fails with
        // that resource's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * getString under the names this screen calls it by.
     */
}
