/*
 * Shows one stored sale item in detail. onCreateView inflates the detail layout, checks that every
 * required child view exists and wraps the kept ones in a DetailViewBinding. onViewCreated reads
 * the item id and server from the arguments and leaves the screen when the id is empty; otherwise
 * it prepares the two list adapters and the dialogs, loads the matching SaleItem from Realm and
 * attaches the click, tab and app-bar listeners. bindDetails then rebuilds both lists and the
 * header texts from that item. It is called from onResume and at the end of onViewCreated, but
 * does its work only while the fragment is resumed.
 */
package app.trade;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import adapter.ItemListAdapter;
import adapter.RowData;
import app.callbacks.MultiRoleCallback;
import app.databinding.DetailViewBinding;
import app.dialog.CodeInputDialog;
import app.dialog.ProgressPopup;
import app.dialog.WebViewDialog;
import app.dispatch.ClickHandler;
import app.model.SaleItem;
import library.version.TaggedWrapper;
import androidx.viewbinding.ViewBindings;
import io.realm.RealmQuery;
import app.util.WalletUtils;

public class MrcDetailFragment extends androidx.fragment.app.Fragment
{
    public final AppController controller = AppController.getInstance();
    /** The same instance as controller, under the name the dialogs and dispatchers read. */
    public final AppController appController = this.controller;
    /**
     * Gate for bindDetails: true only between onResume and onPause.
     */
    public boolean resumed = false;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span.
     */
    public DetailViewBinding binding;

    /**
     * Stays "" unless the arguments supply an id. An empty id makes onViewCreated go back without
     * setting anything else up.
     */
    public String id = "";
    public int server;

    public ClickHandler clickHandler;

    public ItemListAdapter detailAdapter;

    public ItemListAdapter infoAdapter;


    public WebViewDialog progress = null;
    public ProgressPopup popupProgress;
    public CodeInputDialog inputDialog = null;

    /**
     * Filled by the Realm query in onViewCreated. bindDetails reads it without a null check, so an
     * item must exist for the id and server given.
     */
    public SaleItem saleItem = null;
    public String fromAddress = "";

    /**
     * id, progress, popupProgress and inputDialog under the names ActionHandler, ActionClickListener
     * and ActionDispatcher use; set together with them.
     */
    public String mrc401Id = "";
    public WebViewDialog loadingDialog = null;
    public ProgressPopup dialog;
    public CodeInputDialog alertDialog = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, android.os.Bundle savedInstanceState)
    {
        // Each lookup first records its id in missingId. When a view is not found, the block is
        // left with that id still recorded, and the exception below names that resource.
        View root = inflater.inflate(2131558457, parent, false);
        int missingId;
        // Leaving this block through break means a required view is null. Returning from inside
        // means all views were found.
        lookup:
        {
            missingId = 2131361807;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, missingId);
            if (appBar == null) break lookup;
            missingId = 2131361913;
            ConstraintLayout saleLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (saleLayout == null) break lookup;
            missingId = 2131361914;
            ConstraintLayout auctionLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (auctionLayout == null) break lookup;
            missingId = 2131361915;
            ConstraintLayout sellLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (sellLayout == null) break lookup;
            missingId = 2131361916;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (contentLayout == null) break lookup;
            // The root itself is the coordinator, and it is passed to the binding twice: as the
            // root and as the coordinator field.
            CoordinatorLayout coordinator = (CoordinatorLayout) root;
            missingId = 2131361999;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, missingId);
            if (bottomLayout == null) break lookup;
            missingId = 2131362193;
            // Some views, such as this one, are only checked for presence and are not kept in the
            // binding.
            if ((Guideline) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362276;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (image == null) break lookup;
            missingId = R.id.toolbar_back;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362352;
            if ((ImageView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362413;
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362582;
            RecyclerView detailList = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
            if (detailList == null) break lookup;
            missingId = 2131362583;
            RecyclerView infoList = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
            if (infoList == null) break lookup;
            missingId = R.id.tab_layout;
            if ((TabLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362821;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362822;
            TextView itemIdText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (itemIdText == null) break lookup;
            missingId = 2131362826;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362827;
            TextView collectionText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (collectionText == null) break lookup;
            missingId = 2131362828;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362829;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362830;
            TextView typeText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (typeText == null) break lookup;
            missingId = 2131362836;
            TextView addressText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (addressText == null) break lookup;

            binding = new DetailViewBinding(coordinator, appBar, saleLayout, auctionLayout, sellLayout, contentLayout,
                    coordinator, bottomLayout, image, detailList, infoList, itemIdText, collectionText, typeText,
                    addressText);
            return coordinator;
        }
        // Reached only through a break. getResourceName turns the recorded id into its resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState)
    {
        controller.activity.onWindowFocusStateChanged(false);

        // Without arguments, id keeps its default and the screen closes below. The server defaults
        // to 1 when its key is absent.
        BaseBundle args = getArguments();
        if (args != null)
        {
            id = args.getString("ARG_MRC401_ID", "");
            // mrc401Id mirrors id, so handlers reading either name see the same value.
            mrc401Id = id;
            server = args.getInt("ARG_SERVER", 1);
        }
        if (id.isEmpty())
        {
            controller.activity.onBackPressed();
            return;
        }

        view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setReverseLayout(false);
        binding.infoList.setLayoutManager(layoutManager);

        view.getContext();
        layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setReverseLayout(false);
        binding.detailList.setLayoutManager(layoutManager);

        // Each dialog and the detail adapter get their own ActionHandler instance bound to this
        // fragment.
        inputDialog = new CodeInputDialog(getContext(), new ActionHandler(this));
        progress = new WebViewDialog(getActivity(), null, null);
        popupProgress = new ProgressPopup(getContext(), new ActionHandler(this));
        // The alias fields point at the same objects as inputDialog, progress and popupProgress.
        alertDialog = inputDialog;
        loadingDialog = progress;
        dialog = popupProgress;

        // Takes the first SaleItem whose mrc401id and server both match. Realm's findFirst yields
        // null when none does.
        RealmQuery<SaleItem> query = AppController.getRealm().where(SaleItem.class);
        query.equalTo("mrc401id", id);
        query.equalTo("server", server);
        saleItem = query.findFirst();

        // One ClickHandler of kind 4 serves the back button, the address and collection texts, and
        // the sell layout.
        clickHandler = new ClickHandler(4, this);
        detailAdapter = new ItemListAdapter(controller.activity, new ActionHandler(this));
        // The info list uses a MultiRoleCallback with role 8, while the detail list uses an
        // ActionHandler.
        infoAdapter = new ItemListAdapter(controller.activity, new MultiRoleCallback(8));

        binding.detailList.setAdapter(detailAdapter);
        binding.infoList.setAdapter(infoAdapter);

        view.findViewById(R.id.toolbar_back).setOnClickListener(clickHandler);
        binding.addressText.setOnClickListener(clickHandler);
        binding.collectionText.setOnClickListener(clickHandler);

        binding.addressText.setOnClickListener(clickHandler);
        binding.collectionText.setOnClickListener(clickHandler);

        ((ConstraintLayout) binding.sellLayout).setOnClickListener(clickHandler);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // Tab changes are passed to a VisibilityObserver bound to this fragment.
        tabLayout.addOnTabSelectedListener(new VisibilityObserver(this, 0));
        // Set AppBarLayout event.
        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(0, this));

        // Let the content fill the space below the app bar.
        ViewGroup.LayoutParams lp = ((ConstraintLayout) binding.contentLayout).getLayoutParams();
        // Height is the coordinator's height minus the app bar's, plus 50 pixels: for example,
        // 1920 − 400 + 50 = 1570. Both heights are read at this moment, and a view not yet laid
        // out reports 0.
        lp.height = binding.coordinator.getHeight() - binding.appBar.getHeight() + 50;
        ((ConstraintLayout) binding.contentLayout).setLayoutParams(lp);

        // The fragment is not resumed yet at this point in the lifecycle, so this call returns
        // early. The first real fill comes from onResume.
        bindDetails();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // resumed must be set before bindDetails runs, or its guard would skip the work.
        this.resumed = true;
        this.bindDetails();
    }

    @Override
    public final void onPause()
    {
        // Cleared before super.onPause, so any bindDetails call from here on returns early.
        this.resumed = false;
        super.onPause();
    }

    public final void bindDetails()
    {
        // Needs the fragment resumed and onViewCreated finished, which is when infoAdapter stops
        // being null.
        if (!resumed || infoAdapter == null) return;

        // Both lists are emptied before rows are added, so each call rebuilds them instead of
        // adding duplicate rows on every resume.
        infoAdapter.items.clear();
        detailAdapter.items.clear();

        // All four optional sections are hidden first. Only the branch for a sale type other than
        // 1 or 2 shows one again.
        binding.bottomLayout.setVisibility(View.GONE);
        ((ConstraintLayout) binding.saleLayout).setVisibility(View.GONE);
        ((ConstraintLayout) binding.auctionLayout).setVisibility(View.GONE);
        ((ConstraintLayout) binding.sellLayout).setVisibility(View.GONE);

        // Type 2 lists the token, sort, amount, lock list, lock amount (formatted as a date and
        // time) and balance. Type 1 lists only the token and the balance.
        if (this.saleItem.getSaleType() == 2)
        {
            binding.typeText.setText(2131886242);
            infoAdapter.items.add(new RowData(getString(R.string.label_sale_info), ""));
            saleItem.getToken().getDecimal();
            infoAdapter.addDetailItem(saleItem.getSale().getUniqueKey(), saleItem.getToken().getSymbol(), saleItem.getToken().getName(), saleItem.getToken().getImageUrl(), saleItem.getToken().getId());
            infoAdapter.addShortItem(getString(R.string.label_sort), saleItem.getSale().getSort(), false);
            infoAdapter.addShortItem(getString(R.string.label_sale_amount), saleItem.getSale().getAmount(), false);
            infoAdapter.addShortItem(getString(R.string.label_lock_list), saleItem.getSale().getLockList(), false);
            infoAdapter.addShortItem(getString(R.string.label_lock_amount), WalletUtils.formatDateTime(controller.getBaseContext(), saleItem.getSale().getLockAmount()), false);
            infoAdapter.addShortItem(getString(R.string.label_balance), saleItem.getSale().getBalance(), false);
        }
        else if (this.saleItem.getSaleType() == 1)
        {
            binding.typeText.setText(2131886952);
            infoAdapter.items.add(new RowData(getString(R.string.title_sale_detail), ""));
            saleItem.getToken().getDecimal();
            // Type 1 reads the token from the sale, while type 2 reads it from the item itself.
            infoAdapter.addDetailItem(saleItem.getSale().getUniqueKey(), saleItem.getSale().getToken().getSymbol(), saleItem.getSale().getToken().getName(), saleItem.getSale().getToken().getImageUrl(), saleItem.getSale().getToken().getId());
            infoAdapter.addShortItem(getString(R.string.label_balance), saleItem.getSale().getBalance(), false);
        }
        else
        {
            ((ConstraintLayout) binding.sellLayout).setVisibility(View.VISIBLE);
            binding.typeText.setText(2131886982);
        }
        // Only the info list is notified here. The detail list is notified after its rows are
        // added at the end.
        infoAdapter.notifyDataSetChanged();

        binding.addressText.setText(controller.getCurrentAddressAlias());
        binding.collectionText.setText(saleItem.getMrc400Item().getName());
        binding.itemIdText.setText(saleItem.getItemId());
        // Explorer links are built from one suffix per target and resolved against the item's
        // server. For example, collection "abc" gives "/nft/abc/tx", owner "x1" gives
        // "/address/x1/tx", and item "7" in "abc" gives "/nft/abc/7/tx".
        String urlSuffix = "/nft/" + saleItem.getMrc400Id() + "/tx";
        AppController.getExplorerUrl(saleItem.getServer(), urlSuffix);
        String url = AppController.getExplorerUrl(saleItem.getServer(), urlSuffix);
        detailAdapter.addItem(getString(R.string.label_collection_id), saleItem.getMrc400Id(), url, AppController.getNetworkLabel(saleItem.getServer()), false);
        urlSuffix = "/address/" + saleItem.getOwner() + "/tx";
        url = AppController.getExplorerUrl(saleItem.getServer(), urlSuffix);
        detailAdapter.addItem(getString(R.string.label_owner), saleItem.getOwner(), url, AppController.getNetworkLabel(saleItem.getServer()), false);
        detailAdapter.addShortItem(getString(R.string.label_group_id), saleItem.getGroupId(), false);

        // The literal is compared against the value, so a null transferable falls through to the
        // permanent label like any other unknown value.
        if ("Temporary".equals(saleItem.getTransferable()))
            detailAdapter.addShortItem(getString(R.string.label_transferable), getString(R.string.transferable_temporary), false);
        else if ("Bound".equals(saleItem.getTransferable()))
            detailAdapter.addShortItem(getString(R.string.label_transferable), getString(R.string.transferable_bound), false);
        else
            detailAdapter.addShortItem(getString(R.string.label_transferable), getString(R.string.transferable_permanent), false);


        // A header row with an empty value separates the creation details from the rows above.
        detailAdapter.items.add(new RowData(getString(R.string.title_create_detail), ""));
        saleItem.getToken().getDecimal();
        detailAdapter.addDetailItem(saleItem.getAmount(), saleItem.getToken().getSymbol(), saleItem.getToken().getName(), saleItem.getToken().getImageUrl(), saleItem.getToken().getId());
        // Fees are shown as grouped numbers followed by a percent sign.
        detailAdapter.addShortItem(getString(R.string.label_balance), WalletUtils.groupThousands(saleItem.getSellFee()) + "%", false);
        detailAdapter.addShortItem(getString(R.string.label_melt_fee), WalletUtils.groupThousands(saleItem.getMeltFee()) + "%", false);
        // Link rows use the stored URL both as the shown value and as the target.
        detailAdapter.addItem(getString(R.string.label_url), saleItem.getUrl(), saleItem.getUrl(), "MRC401 Info", false);
        detailAdapter.addItem(getString(R.string.label_image), saleItem.getImageUrl(), saleItem.getImageUrl(), "MRC401 Image", false);
        urlSuffix = "/nft/" + saleItem.getMrc400Id() + "/" + saleItem.getItemId() + "/tx";
        url = AppController.getExplorerUrl(saleItem.getServer(), urlSuffix);
        detailAdapter.addItem(getString(R.string.action_view_explorer), "", url, AppController.getNetworkLabel(saleItem.getServer()), false);

        // Loads the item image into the header, using one drawable while loading and another on
        // failure.
        new TaggedWrapper(5).loadImage(saleItem.getImageUrl(), binding.image, R.drawable.nft_placeholder, R.drawable.nft_error, null);

        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView()
    {
        // The dialogs are dismissed while their views still exist. binding is cleared last and must
        // not be used after this.
        super.onDestroyView();
        // Each dialog is dismissed only when it exists and is showing.
        if (progress != null && progress.isShowing()) progress.dismiss();
        if (inputDialog != null && inputDialog.isShowing()) inputDialog.dismiss();
        // Cleared so the destroyed view hierarchy is no longer held. Any later access through
        // binding finds null.
        binding = null;
    }

    /**
     * getString under the name the dispatchers call.
     */
}
