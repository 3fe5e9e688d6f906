/*
 * Shows the details of a pojoMRC401 item in one of several modes: auction, create, trade and sell,
 * plus the un-auction and un-sell modes. The constructor inflates the layout into a hand-built
 * MrcDetailBinding. Each setData method first calls setBasicInfo for the image, IDs and
 * transferable label, then sets the title. It then looks up the pojoMRC010 token in the item's
 * token map by that mode's key and passes it to showToken, and in every mode but create also to
 * showFees. showFees adds the sell fee, platform commission and each parsable holder share into
 * one percentage, then shows that fee and the amount left after it.
 */
package co.draralix.metawallet.view;

import androidx.viewbinding.ViewBindings;

import detailbinding.MrcDetailBinding;

import library.version.TaggedWrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.pojo.pojoMRC010;
import co.draralix.metawallet.pojo.pojoMRC401;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import app.util.WalletUtils;

public class Mrc401Detail extends ConstraintLayout {

    public final     MrcDetailBinding binding;
    public final     Context          context;

    public Mrc401Detail(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The view is inflated with attachToRoot false and then added explicitly, so it becomes a
        // child of this view.
        View view = LayoutInflater.from(context).inflate(2131558581, this, false);
        addView(view);
        // Every lookup goes through requireView, so a layout lacking any of these IDs fails at
        // construction instead of leaving a null field for later.
        ConstraintLayout bidLayout = requireView(view, 2131361959);
        ConstraintLayout buyLayout = requireView(view, 2131361960);
        ConstraintLayout feeSummaryLayout = requireView(view, 2131361966);
        // Lookups whose result is discarded still check that the view exists, but those views are
        // not kept in the binding.
        requireView(view, 2131361968);
        LinearLayout platformLayout = requireView(view, 2131361972);
        LinearLayout tokenLayout = requireView(view, 2131361973);
        ConstraintLayout extraLayout = requireView(view, 2131361993);
        // the inflated root is a ConstraintLayout
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        ConstraintLayout platformAddressLayout = requireView(view, 2131362009);
        ConstraintLayout commissionLayout = requireView(view, 2131362010);
        ConstraintLayout platformNameLayout = requireView(view, 2131362011);
        ConstraintLayout platformUrlLayout = requireView(view, 2131362012);
        ConstraintLayout tradeInfoLayout = requireView(view, 2131362025);
        ConstraintLayout sellFeeLayout = requireView(view, 2131362027);
        ConstraintLayout tokenAmountLayout = requireView(view, 2131362035);
        requireView(view, 2131362042);
        ImageView nftImage = requireView(view, 2131362276);
        ImageView tokenImage = requireView(view, 2131362336);
        requireView(view, 2131362381);
        requireView(view, 2131362382);
        TextView feeLabelText = requireView(view, 2131362383);
        requireView(view, 2131362384);
        requireView(view, 2131362388);
        requireView(view, 2131362391);
        requireView(view, 2131362392);
        requireView(view, 2131362393);
        requireView(view, 2131362394);
        requireView(view, 2131362395);
        requireView(view, 2131362397);
        TextView titleText = requireView(view, 2131362398);
        requireView(view, 2131362402);
        TextView bidAmountText = requireView(view, 2131362750);
        TextView buyAmountText = requireView(view, 2131362751);
        TextView feeAmountText = requireView(view, 2131362766);
        TextView groupIdText = requireView(view, 2131362767);
        requireView(view, 2131362798);
        TextView nftIdText = requireView(view, 2131362820);
        TextView platformAddressText = requireView(view, 2131362862);
        TextView commissionRateText = requireView(view, 2131362863);
        TextView platformNameText = requireView(view, 2131362864);
        TextView platformUrlText = requireView(view, 2131362865);
        TextView netAmountText = requireView(view, 2131362890);
        TextView sellFeeText = requireView(view, 2131362891);
        TextView tokenNameText = requireView(view, 2131362943);
        TextView tokenAmountText = requireView(view, 2131362944);
        TextView tokenIdText = requireView(view, 2131362945);
        TextView tokenSymbolText = requireView(view, 2131362946);
        TextView transferableText = requireView(view, 2131362974);
        // The arguments are positional and must follow MrcDetailBinding's constructor order, with
        // the root layout first.
        this.binding = new MrcDetailBinding(rootLayout, bidLayout, buyLayout, feeSummaryLayout, platformLayout, tokenLayout,
                extraLayout, platformAddressLayout, commissionLayout, platformNameLayout, platformUrlLayout,
                tradeInfoLayout, sellFeeLayout, tokenAmountLayout, nftImage, tokenImage, feeLabelText, titleText,
                bidAmountText, buyAmountText, feeAmountText, groupIdText, nftIdText, platformAddressText,
                commissionRateText, platformNameText, platformUrlText, netAmountText, sellFeeText, tokenNameText,
                tokenAmountText, tokenIdText, tokenSymbolText, transferableText);
        context.getResources().getColor(2131099657, context.getTheme());
        context.getResources().getColor(2131099665, context.getTheme());
    }

    // Finds a required child view, throwing with the resource name of the missing ID.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // A null result means the inflated layout has no descendant with this ID.
        T found = (T) ViewBindings.findChildViewById(root, id);
        if (found == null) {
            // The readable resource name makes the exception message point at the missing view.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * A null item returns before any view is touched, so the previous image, IDs and label stay on
     * screen.
     */
    private void setBasicInfo(final pojoMRC401 mrc401) {
        if (mrc401 == null)
            return;
        TaggedWrapper taggedWrapper = new TaggedWrapper(5);
        taggedWrapper.loadImage(mrc401.getImageUrl(), binding.nftImage, 2131230957, 2131230959, null);
        binding.nftIdText.setText(mrc401.getId());
        binding.groupIdText.setText(mrc401.getGroupId());
        String transterable = mrc401.getTransferable();
        // Any value other than the three listed cases leaves transferableText unchanged.
        switch (transterable) {
            case "Bound":
                binding.transferableText.setText(2131887029);
                break;
            case "Permanent":
                binding.transferableText.setText(2131887030);
                break;
            case "Temporary":
                binding.transferableText.setText(2131887031);
                break;
        }
        // Every setData mode calls this method, so extraLayout is hidden in all of them.
        binding.extraLayout.setVisibility(View.GONE);
    }

    /**
     * Fees are percentages of sumTrade, which is parsed as a BigDecimal and throws
     * NumberFormatException if it is not numeric. Example: sumTrade "1000", sell fee "2.5",
     * commission "1" and one holder share "0.5" give sumFee 4, a fee of 40 and a net amount of
     * 960. Each section hides its layout first and shows it only when there is data, so a reused
     * view keeps nothing from the earlier item.
     */
    public final void showFees(final pojoMRC401 mrc401, pojoMRC010 mrc010, final String sumTrade) {
        BigDecimal sumToTrade = new BigDecimal(sumTrade);
        BigDecimal sumFee     = new BigDecimal(mrc401.getSellFee());
        binding.sellFeeLayout.setVisibility(View.GONE);
        if (sumFee.compareTo(BigDecimal.ZERO) > 0) {
            binding.sellFeeLayout.setVisibility(View.VISIBLE);
            binding.sellFeeText.setText(MessageFormat.format("{0}%", WalletUtils.formatDecimal(sumFee, -1)));
        }
        binding.commissionLayout.setVisibility(View.GONE);
        binding.platformAddressLayout.setVisibility(View.GONE);
        try {
            // An unparsable rate is swallowed, leaving the commission and address rows hidden.
            // platformLayout is only ever set visible in this method, never hidden.
            BigDecimal commisionFee = new BigDecimal(mrc401.getPlatformCommissionRate());
            if (commisionFee.compareTo(BigDecimal.ZERO) > 0) {
                sumFee = sumFee.add(commisionFee);
                binding.platformLayout.setVisibility(View.VISIBLE);
                binding.commissionLayout.setVisibility(View.VISIBLE);
                binding.commissionRateText.setText(MessageFormat.format("{0}%", WalletUtils.formatDecimal(commisionFee, -1)));
                binding.platformAddressLayout.setVisibility(View.VISIBLE);
                binding.platformAddressText.setText(mrc401.getPlatformAddress());
            }
        }
        catch (Exception ex) {
        }
        binding.platformNameLayout.setVisibility(View.GONE);
        if (mrc401.getPlatformName() != null && !mrc401.getPlatformName().isEmpty()) {
            binding.platformLayout.setVisibility(View.VISIBLE);
            binding.platformNameLayout.setVisibility(View.VISIBLE);
            binding.platformNameText.setText(mrc401.getPlatformName());
        }
        binding.platformUrlLayout.setVisibility(View.GONE);
        if (mrc401.getPlatformUrl() != null && !mrc401.getPlatformUrl().isEmpty()) {
            binding.platformLayout.setVisibility(View.VISIBLE);
            binding.platformUrlLayout.setVisibility(View.VISIBLE);
            binding.platformUrlText.setText(mrc401.getPlatformUrl());
        }
        // Each holder value is cast to String and parsed. Any value that fails the cast or the
        // parse is skipped, and the rest are added to the total.
        if (mrc401.getHolder() != null) {
            BigDecimal other;
            for (String o : mrc401.getHolder().keySet()) {
                try {
                    other = new BigDecimal((String) mrc401.getHolder().get(o));
                    sumFee = sumFee.add(other);
                }
                catch (Exception ex) {

                }
            }
        }
        binding.feeSummaryLayout.setVisibility(View.GONE);
        // The summary appears only when the token is known and the trade amount is above zero.
        // Otherwise feeSummaryLayout stays hidden.
        if (mrc010 != null && sumToTrade.compareTo(BigDecimal.ZERO) > 0) {
            binding.feeSummaryLayout.setVisibility(View.VISIBLE);
            BigDecimal convert = BigDecimal.ZERO;
            if (sumFee.compareTo(BigDecimal.ZERO) > 0) {
                // FLOOR rounding at the token's decimals means the fee is never rounded up. With 2
                // decimals, 3 × 4.5 / 100 = 0.135 becomes 0.13.
                convert = sumToTrade.multiply(sumFee).divide(new BigDecimal("100"), mrc010.getDecimal(), RoundingMode.FLOOR);
                // The percentage has trailing zeros stripped, so 4.50 shows as 4.5. toPlainString
                // keeps 10 from appearing as 1E+1.
                binding.feeLabelText.setText(context.getString(2131886290, (sumFee.signum() == 0 ? BigDecimal.ZERO :
                                                                       sumFee.stripTrailingZeros())
                        .toPlainString()));
                binding.feeAmountText.setText(MessageFormat.format("{0} {1}", WalletUtils.formatDecimal(convert, mrc010.getDecimal()), mrc010.getSymbol()));
                sumToTrade = sumToTrade.subtract(convert);
            }
            else {
                // This branch is reached when sumFee is not positive: the fee shows as 0 and the
                // net amount equals the full trade amount.
                binding.feeLabelText.setText(context.getString(2131886290, (sumFee.signum() == 0 ? BigDecimal.ZERO :
                                                                       sumFee.stripTrailingZeros())
                        .toPlainString()));
                binding.feeAmountText.setText(MessageFormat.format("{0} {1}", "0", mrc010.getSymbol()));
            }
            // In the positive-fee branch, sumToTrade has already had the floored fee subtracted.
            binding.netAmountText.setText(MessageFormat.format("{0} {1}", WalletUtils.formatDecimal(sumToTrade, mrc010.getDecimal()), mrc010.getSymbol()));
        }
    }

    /**
     * A null token hides both token sections. Otherwise the amount is formatted with the token's
     * decimals.
     */
    public final void showToken(final pojoMRC010 mrc010, final String amount) {
        if (mrc010 != null) {
            binding.tokenLayout.setVisibility(View.VISIBLE);
            binding.tokenAmountLayout.setVisibility(View.VISIBLE);
            new TaggedWrapper(5).loadImage(mrc010.getImage(), binding.tokenImage, 2131230957, 2131230959, null);
            binding.tokenNameText.setText(mrc010.getName());
            binding.tokenAmountText.setText(WalletUtils.formatAmount(mrc010.getDecimal(), amount));
            binding.tokenSymbolText.setText(mrc010.getSymbol());
            // The token ID is placed into a formatted string resource rather than shown bare.
            binding.tokenIdText.setText(context.getString(2131887000, mrc010.getId()));
        }
        else {
            binding.tokenLayout.setVisibility(View.GONE);
            binding.tokenAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bid and buy amounts use the auction token's symbol. If that token is missing, the symbol is
     * empty and the text is just the amount followed by a space. The auction start amount is the
     * base for the fees.
     */
    public void setDataAuction(final pojoMRC401 mrc401) {
        setBasicInfo(mrc401);
        binding.titleText.setText(2131886247);
        // A key that is absent from the token map gives null, which hides the token sections in
        // showToken and skips the fee summary in showFees.
        pojoMRC010 mrc010 = (pojoMRC010) mrc401.getTokenInfo().get(mrc401.getAucToken());
        this.showToken(mrc010, mrc401.getAucStartAmount());
        String symbol = "";
        if (mrc010 != null) {
            symbol = mrc010.getSymbol();
        }
        binding.bidLayout.setVisibility(VISIBLE);
        binding.bidAmountText.setText(MessageFormat.format("{0} {1}", mrc401.getAucBidAmount(), symbol));
        binding.buyLayout.setVisibility(VISIBLE);
        binding.buyAmountText.setText(MessageFormat.format("{0} {1}", mrc401.getAucBuyAmount(), symbol));

        this.showFees(mrc401, mrc010, mrc401.getAucStartAmount());
    }

    /**
     * Create mode never calls showFees, so this method hides every bid, fee, platform and trade
     * layout itself, as well as the NFT ID text.
     */
    public void setDataCreate(final pojoMRC401 mrc401) {
        setBasicInfo(mrc401);
        binding.titleText.setText(2131886411);
        binding.nftIdText.setVisibility(View.GONE);
        pojoMRC010 mrc010 = (pojoMRC010) mrc401.getTokenInfo().get(mrc401.getToken());
        this.showToken(mrc010, mrc401.getAmount());
        binding.bidLayout.setVisibility(GONE);
        binding.buyLayout.setVisibility(GONE);
        binding.sellFeeLayout.setVisibility(GONE);
        binding.commissionLayout.setVisibility(GONE);
        binding.platformAddressLayout.setVisibility(GONE);
        binding.platformLayout.setVisibility(GONE);
        binding.platformNameLayout.setVisibility(GONE);
        binding.platformUrlLayout.setVisibility(GONE);
        binding.feeSummaryLayout.setVisibility(GONE);
        binding.tradeInfoLayout.setVisibility(GONE);
        binding.platformLayout.setVisibility(GONE);
    }

    /**
     * Uses the sale token and sale amount for both the token section and the fee base.
     */
    public void setDataCreateTrade(final pojoMRC401 mrc401) {
        setBasicInfo(mrc401);
        binding.titleText.setText(2131886954);
        pojoMRC010 mrc010 = (pojoMRC010) mrc401.getTokenInfo().get(mrc401.getSaleToken());
        this.showToken(mrc010, mrc401.getSaleAmount());
        binding.bidLayout.setVisibility(GONE);
        binding.buyLayout.setVisibility(GONE);
        this.showFees(mrc401, mrc010, mrc401.getSaleAmount());
    }

    /**
     * Follows the same steps as setDataCreateTrade.
     */
    public void setDataSell(final pojoMRC401 mrc401) {
        setBasicInfo(mrc401);
        binding.titleText.setText(2131886954);
        pojoMRC010 mrc010 = (pojoMRC010) mrc401.getTokenInfo().get(mrc401.getSaleToken());
        this.showToken(mrc010, mrc401.getSaleAmount());
        binding.bidLayout.setVisibility(GONE);
        binding.buyLayout.setVisibility(GONE);
        this.showFees(mrc401, mrc010, mrc401.getSaleAmount());
    }

    /**
     * Follows the same steps as setDataAuction, including the empty symbol when the token is
     * missing.
     */
    public void setDataUnAuction(final pojoMRC401 mrc401) {
        setBasicInfo(mrc401);
        binding.titleText.setText(2131886247);
        pojoMRC010 mrc010 = (pojoMRC010) mrc401.getTokenInfo().get(mrc401.getAucToken());
        this.showToken(mrc010, mrc401.getAucStartAmount());
        String symbol = "";
        if (mrc010 != null) {
            symbol = mrc010.getSymbol();
        }
        binding.bidLayout.setVisibility(VISIBLE);
        binding.bidAmountText.setText(MessageFormat.format("{0} {1}", mrc401.getAucBidAmount(), symbol));
        binding.buyLayout.setVisibility(VISIBLE);
        binding.buyAmountText.setText(MessageFormat.format("{0} {1}", mrc401.getAucBuyAmount(), symbol));
        this.showFees(mrc401, mrc010, mrc401.getAucStartAmount());
    }

    /**
     * Follows the same steps as setDataSell, with the sale amount as the fee base.
     */
    public void setDataUnSell(final pojoMRC401 mrc401) {
        setBasicInfo(mrc401);
        binding.titleText.setText(2131886954);
        pojoMRC010 mrc010 = (pojoMRC010) mrc401.getTokenInfo().get(mrc401.getSaleToken());
        this.showToken(mrc010, mrc401.getSaleAmount());
        binding.bidLayout.setVisibility(GONE);
        binding.buyLayout.setVisibility(GONE);
        this.showFees(mrc401, mrc010, mrc401.getSaleAmount());
    }
}
