/*
 * Binds the child views of an inflated layout and keeps them in final fields. inflate builds the
 * layout from its resource, attaches it to a parent if asked, and hands the root to bind. bind
 * looks up each required child by ID in a fixed order inside a labeled block. Some IDs are only
 * checked for presence and never stored. The constructor runs only after every lookup succeeds;
 * otherwise the saved id goes into the exception message.
 */
package detailbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

/**
 * View binding for the single child of Mrc401Detail: the item, its payment token, bid and buy
 * prices, fees, platform data and the net amount.
 */
public final class MrcDetailBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All public fields are final and assigned once in the constructor. bind reaches the
     * constructor only after every lookup has returned a view, so a binding made through bind
     * never holds null here.
     */
    @NonNull
    public final ConstraintLayout bidLayout;

    @NonNull
    public final ConstraintLayout buyLayout;

    @NonNull
    public final ConstraintLayout feeSummaryLayout;

    /**
     * platformLayout and tokenLayout are typed LinearLayout. The views behind their IDs must
     * therefore be LinearLayouts, or the assignment inside bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout platformLayout;

    @NonNull
    public final LinearLayout tokenLayout;

    @NonNull
    public final ConstraintLayout extraLayout;

    @NonNull
    public final ConstraintLayout platformAddressLayout;

    @NonNull
    public final ConstraintLayout commissionLayout;

    @NonNull
    public final ConstraintLayout platformNameLayout;

    @NonNull
    public final ConstraintLayout platformUrlLayout;

    @NonNull
    public final ConstraintLayout tradeInfoLayout;

    @NonNull
    public final ConstraintLayout sellFeeLayout;

    @NonNull
    public final ConstraintLayout tokenAmountLayout;

    @NonNull
    public final ImageView nftImage;

    @NonNull
    public final ImageView tokenImage;

    @NonNull
    public final TextView feeLabelText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bidAmountText;

    @NonNull
    public final TextView buyAmountText;

    @NonNull
    public final TextView feeAmountText;

    @NonNull
    public final TextView groupIdText;

    @NonNull
    public final TextView nftIdText;

    @NonNull
    public final TextView platformAddressText;

    @NonNull
    public final TextView commissionRateText;

    @NonNull
    public final TextView platformNameText;

    @NonNull
    public final TextView platformUrlText;

    @NonNull
    public final TextView netAmountText;

    @NonNull
    public final TextView sellFeeText;

    @NonNull
    public final TextView tokenNameText;

    @NonNull
    public final TextView tokenAmountText;

    @NonNull
    public final TextView tokenIdText;

    @NonNull
    public final TextView tokenSymbolText;

    @NonNull
    public final TextView transferableText;

    /**
     * The public constructor takes every view as an argument and checks none of them; bind is the
     * path that ensures each one was found.
     */
    public MrcDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bidLayout,
            @NonNull ConstraintLayout buyLayout, @NonNull ConstraintLayout feeSummaryLayout,
            @NonNull LinearLayout platformLayout, @NonNull LinearLayout tokenLayout,
            @NonNull ConstraintLayout extraLayout, @NonNull ConstraintLayout platformAddressLayout,
            @NonNull ConstraintLayout commissionLayout, @NonNull ConstraintLayout platformNameLayout,
            @NonNull ConstraintLayout platformUrlLayout, @NonNull ConstraintLayout tradeInfoLayout,
            @NonNull ConstraintLayout sellFeeLayout, @NonNull ConstraintLayout tokenAmountLayout,
            @NonNull ImageView nftImage, @NonNull ImageView tokenImage, @NonNull TextView feeLabelText,
            @NonNull TextView titleText, @NonNull TextView bidAmountText, @NonNull TextView buyAmountText,
            @NonNull TextView feeAmountText, @NonNull TextView groupIdText, @NonNull TextView nftIdText,
            @NonNull TextView platformAddressText, @NonNull TextView commissionRateText,
            @NonNull TextView platformNameText, @NonNull TextView platformUrlText,
            @NonNull TextView netAmountText, @NonNull TextView sellFeeText, @NonNull TextView tokenNameText,
            @NonNull TextView tokenAmountText, @NonNull TextView tokenIdText,
            @NonNull TextView tokenSymbolText, @NonNull TextView transferableText) {
        this.rootView = rootView;
        this.bidLayout = bidLayout;
        this.buyLayout = buyLayout;
        this.feeSummaryLayout = feeSummaryLayout;
        this.platformLayout = platformLayout;
        this.tokenLayout = tokenLayout;
        this.extraLayout = extraLayout;
        this.platformAddressLayout = platformAddressLayout;
        this.commissionLayout = commissionLayout;
        this.platformNameLayout = platformNameLayout;
        this.platformUrlLayout = platformUrlLayout;
        this.tradeInfoLayout = tradeInfoLayout;
        this.sellFeeLayout = sellFeeLayout;
        this.tokenAmountLayout = tokenAmountLayout;
        this.nftImage = nftImage;
        this.tokenImage = tokenImage;
        this.feeLabelText = feeLabelText;
        this.titleText = titleText;
        this.bidAmountText = bidAmountText;
        this.buyAmountText = buyAmountText;
        this.feeAmountText = feeAmountText;
        this.groupIdText = groupIdText;
        this.nftIdText = nftIdText;
        this.platformAddressText = platformAddressText;
        this.commissionRateText = commissionRateText;
        this.platformNameText = platformNameText;
        this.platformUrlText = platformUrlText;
        this.netAmountText = netAmountText;
        this.sellFeeText = sellFeeText;
        this.tokenNameText = tokenNameText;
        this.tokenAmountText = tokenAmountText;
        this.tokenIdText = tokenIdText;
        this.tokenSymbolText = tokenSymbolText;
        this.transferableText = transferableText;
    }

    /**
     * Returns the same object that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. With a null parent, the root's
     * layout_ attributes produce no LayoutParams until the view is added somewhere.
     */
    @NonNull
    public static MrcDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MrcDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root instead of the
        // parent, which is the view bind needs. The addView below then does the attaching.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_mrc401_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child of rootView. Throws NullPointerException naming the first one
     * missing.
     */
    @NonNull
    public static MrcDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives the break and can be
        // reported after the block.
        int id;
        // Each lookup sets id before searching, and any null breaks out of this block before the
        // return. Falling past the block therefore always means the lookup for the current id
        // failed.
        missingId: {
            id = R.id.bid_layout;
            // findChildViewById searches rootView's descendants and returns null when none has the
            // ID. The result is cast to the declared local type.
            ConstraintLayout bidLayout = ViewBindings.findChildViewById(rootView, id);
            if (bidLayout == null) {
                break missingId;
            }
            id = R.id.buy_layout;
            ConstraintLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }
            id = R.id.fee_summary_layout;
            ConstraintLayout feeSummaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (feeSummaryLayout == null) {
                break missingId;
            }
            // This ID is checked for presence only. Its view is not kept in a field, yet bind
            // still fails if the layout lacks it.
            id = R.id.mrc401_detail_view_00b0;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The order of lookups decides which ID is reported when several are missing. For
            // example, if buy_layout and token_layout were both absent, buy_layout is checked
            // first and is the one named.
            id = R.id.platform_layout;
            LinearLayout platformLayout = ViewBindings.findChildViewById(rootView, id);
            if (platformLayout == null) {
                break missingId;
            }
            id = R.id.token_layout;
            LinearLayout tokenLayout = ViewBindings.findChildViewById(rootView, id);
            if (tokenLayout == null) {
                break missingId;
            }
            // extra_layout and the four platform row layouts after it are each required; removing
            // any of them from the layout makes every call to bind throw.
            id = R.id.extra_layout;
            ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }
            id = R.id.platform_address_layout;
            ConstraintLayout platformAddressLayout = ViewBindings.findChildViewById(rootView, id);
            if (platformAddressLayout == null) {
                break missingId;
            }
            id = R.id.commission_layout;
            ConstraintLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (commissionLayout == null) {
                break missingId;
            }
            id = R.id.platform_name_layout;
            ConstraintLayout platformNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (platformNameLayout == null) {
                break missingId;
            }
            id = R.id.platform_url_layout;
            ConstraintLayout platformUrlLayout = ViewBindings.findChildViewById(rootView, id);
            if (platformUrlLayout == null) {
                break missingId;
            }
            id = R.id.trade_info_layout;
            ConstraintLayout tradeInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tradeInfoLayout == null) {
                break missingId;
            }
            id = R.id.sell_fee_layout;
            // sell_fee_layout and token_amount_layout are looked up before sell_fee_text and
            // token_amount_text. So when a layout ID and the matching text ID are both missing,
            // the layout ID is the one named.
            ConstraintLayout sellFeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sellFeeLayout == null) {
                break missingId;
            }
            id = R.id.token_amount_layout;
            ConstraintLayout tokenAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (tokenAmountLayout == null) {
                break missingId;
            }
            // Another presence-only check; dropping it from this sequence would let layouts
            // without that view bind.
            id = R.id.mrc401_detail_view_00fa;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_image;
            ImageView nftImage = ViewBindings.findChildViewById(rootView, id);
            if (nftImage == null) {
                break missingId;
            }
            // reserve_token_icon_view fills tokenImage. The field name and the resource name
            // differ, so trace this view by its ID.
            id = R.id.reserve_token_icon_view;
            ImageView tokenImage = ViewBindings.findChildViewById(rootView, id);
            if (tokenImage == null) {
                break missingId;
            }
            // A run of presence-only checks goes from here to the title text. Each failing check
            // reports its own ID, because id is updated before each search.
            id = R.id.mrc401_detail_view_024d;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_024e;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // fee_label_text is kept as a field, while the IDs around it are only checked; a
            // failure on any of them names that ID.
            id = R.id.fee_label_text;
            TextView feeLabelText = ViewBindings.findChildViewById(rootView, id);
            if (feeLabelText == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_0250;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_0254;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_0257;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_0258;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_0259;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_025a;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_025b;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_025d;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // mrc401_detail_title_text fills titleText. Its check comes after the presence-only
            // IDs above, so a layout missing both reports the earlier ID.
            id = R.id.mrc401_detail_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.mrc401_detail_view_0262;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // bid_amount_text, buy_amount_text and fee_amount_text are looked up in that order,
            // the same order as the bid, buy and fee-summary layouts checked first.
            id = R.id.bid_amount_text;
            TextView bidAmountText = ViewBindings.findChildViewById(rootView, id);
            if (bidAmountText == null) {
                break missingId;
            }
            id = R.id.buy_amount_text;
            TextView buyAmountText = ViewBindings.findChildViewById(rootView, id);
            if (buyAmountText == null) {
                break missingId;
            }
            id = R.id.fee_amount_text;
            TextView feeAmountText = ViewBindings.findChildViewById(rootView, id);
            if (feeAmountText == null) {
                break missingId;
            }
            id = R.id.group_id_text;
            TextView groupIdText = ViewBindings.findChildViewById(rootView, id);
            if (groupIdText == null) {
                break missingId;
            }
            // A presence-only check placed between group_id_text and nft_id_text; its position
            // matters only for which ID a failure names.
            id = R.id.mrc401_detail_view_03ee;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.nft_id_text;
            TextView nftIdText = ViewBindings.findChildViewById(rootView, id);
            if (nftIdText == null) {
                break missingId;
            }
            id = R.id.platform_address_text;
            TextView platformAddressText = ViewBindings.findChildViewById(rootView, id);
            if (platformAddressText == null) {
                break missingId;
            }
            id = R.id.commission_rate_text;
            TextView commissionRateText = ViewBindings.findChildViewById(rootView, id);
            if (commissionRateText == null) {
                break missingId;
            }
            id = R.id.platform_name_text;
            TextView platformNameText = ViewBindings.findChildViewById(rootView, id);
            if (platformNameText == null) {
                break missingId;
            }
            id = R.id.platform_url_text;
            TextView platformUrlText = ViewBindings.findChildViewById(rootView, id);
            if (platformUrlText == null) {
                break missingId;
            }
            // net_amount_text is required like the rest. It is looked up after the platform texts,
            // so a missing net amount view is reported only when no platform text is missing.
            id = R.id.net_amount_text;
            TextView netAmountText = ViewBindings.findChildViewById(rootView, id);
            if (netAmountText == null) {
                break missingId;
            }
            id = R.id.sell_fee_text;
            TextView sellFeeText = ViewBindings.findChildViewById(rootView, id);
            if (sellFeeText == null) {
                break missingId;
            }
            id = R.id.token_name_text;
            TextView tokenNameText = ViewBindings.findChildViewById(rootView, id);
            if (tokenNameText == null) {
                break missingId;
            }
            id = R.id.token_amount_text;
            TextView tokenAmountText = ViewBindings.findChildViewById(rootView, id);
            if (tokenAmountText == null) {
                break missingId;
            }
            id = R.id.token_id_text;
            TextView tokenIdText = ViewBindings.findChildViewById(rootView, id);
            if (tokenIdText == null) {
                break missingId;
            }
            // txt_your_wallet_name fills tokenSymbolText. Nothing else links this field to that
            // ID, so renaming either side must keep the pair together.
            id = R.id.txt_your_wallet_name;
            TextView tokenSymbolText = ViewBindings.findChildViewById(rootView, id);
            if (tokenSymbolText == null) {
                break missingId;
            }
            // transferable_text is the last lookup, so its absence is reported only when every
            // earlier ID was found.
            id = R.id.transferable_text;
            TextView transferableText = ViewBindings.findChildViewById(rootView, id);
            if (transferableText == null) {
                break missingId;
            }
            // Reached only when no lookup broke out. rootView must be a ConstraintLayout, or this
            // cast throws ClassCastException even though every child was found.
            return new MrcDetailBinding((ConstraintLayout) rootView, bidLayout, buyLayout, feeSummaryLayout,
                    platformLayout, tokenLayout, extraLayout, platformAddressLayout, commissionLayout,
                    platformNameLayout, platformUrlLayout, tradeInfoLayout, sellFeeLayout, tokenAmountLayout,
                    nftImage, tokenImage, feeLabelText, titleText, bidAmountText, buyAmountText,
                    feeAmountText, groupIdText, nftIdText, platformAddressText, commissionRateText,
                    platformNameText, platformUrlText, netAmountText, sellFeeText, tokenNameText,
                    tokenAmountText, tokenIdText, tokenSymbolText, transferableText);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
