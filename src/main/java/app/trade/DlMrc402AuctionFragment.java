/*
 * Turns an auction deeplink into a confirmation screen and a request that places an item up for
 * auction. parseArgs validates id, amount and token, then starts two DataFetchTask threads and
 * waits for them. auctionInfo and tokenInfo must both be set afterwards, or parsing fails with
 * DeeplinkError "9900". The token's decimal count then sets how the price arguments are parsed,
 * and the two dates are normalised. showTopic renders the summary and subtracts royalties from the
 * start price. handleDeeplink sends every parsed field, with the response going to CallbackHandler
 * mode 0.
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC010;
import co.draralix.metawallet.pojo.pojoMRC402;
import app.util.WalletUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class DlMrc402AuctionFragment extends DeeplinkFragment {
    public String auctionId;
    public String tokenId;
    public String amount;
    public String auctionStartPrice;
    public String auctionBiddingUnit;
    public String buyNowPrice;
    public String auctionStartDate;
    public String auctionEndDate;
    public String platformAddress;
    public String platformCommission;
    public String platformName;
    public String platformUrl;
    /**
     * Token the prices are quoted in; its decimal count sets the precision of the price arguments
     * and of the royalty floor division in showTopic.
     */
    public pojoMRC010 tokenInfo = null;
    /**
     * Supplies the name, image, commission and holder shares that showTopic turns into the royalty
     * percentage.
     */
    public pojoMRC402 auctionInfo = null;

    public DlMrc402AuctionFragment() {
        super();
        // Base-class flags: the network is required, an address is mandatory, and "from" is the
        // address key; handleDeeplink also sends this.address under "from".
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> param = new HashMap<>();

        param.put("server", NetworkUtils.getServer(this.network));
        param.put("id", this.auctionId);
        param.put("from", this.address);
        param.put("amount", this.amount);
        param.put("token", this.tokenId);
        param.put("auction_start_price", this.auctionStartPrice);
        param.put("auction_bidding_unit", this.auctionBiddingUnit);
        param.put("auction_buynow_price", this.buyNowPrice);
        param.put("auction_start_date", this.auctionStartDate);
        param.put("auction_end_date", this.auctionEndDate);
        param.put("platform_address", this.platformAddress);
        param.put("platform_commission", this.platformCommission);
        param.put("platform_name", this.platformName);
        param.put("platform_url", this.platformUrl);

        // Dialog summary of the quantity, e.g. amount "3" gives "3 EA".
        String desc = this.amount + " EA";

        // The alert content is set before the request is sent, so it is ready when CallbackHandler
        // mode 0 gets the response.
        this.alertHelper.setContent(getString(R.string.dialog_request_transaction), desc, String.format(getString(R.string.alert_desc_place_auction), this.auctionId));
        new HttpRequest("FragmentDLMRC402Auction", 4).send(1, "https://api.wallet.example/v4/protocol/mrc402/auction", new CallbackHandler(0, this), param);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        this.auctionId = this.getStringLength("id", 40, 40, true);
        this.amount = this.getDecimalRange("amount", "1", "99999999", true);
        this.tokenId = this.getDecimalRange("token", "0", "9999999999", true);

        // Two fetches run in parallel: DataFetchTask mode 0 and mode 1, each bound to this
        // fragment.
        Thread threadNFT = new Thread(new DataFetchTask(this, 0));
        Thread threadToken = new Thread(new DataFetchTask(this, 1));

        threadToken.start();
        threadNFT.start();

        try {
            // The joins run one after the other, so the worst-case wait is 80 seconds. A timed-out
            // thread keeps running. An interrupt is swallowed and falls through to the null
            // checks.
            threadToken.join(40000L);
            threadNFT.join(40000L);
        } catch (Exception ignored) {}

        // auctionInfo is checked first, so when both fetches fail the MRC402 message is the one
        // reported.
        if(this.auctionInfo == null)
            throw new DeeplinkError("9900", getString(R.string.message_unable_mrc402));

        if(this.tokenInfo == null)
            throw new DeeplinkError("9900", getString(R.string.message_unable_mrc010));

        // The two prices are parsed with the token's decimal count and are required. This can only
        // happen after the fetch, because tokenInfo supplies that count.
        this.auctionStartPrice = this.getDecimal2("auction_start_price", this.tokenInfo.getDecimal(), true);
        this.auctionBiddingUnit = this.getDecimal2("auction_bidding_unit", this.tokenInfo.getDecimal(), true);
        // The buy-now price is read with the last flag false and may come back empty; showTopic
        // then omits its row.
        this.buyNowPrice = this.getDecimal2("auction_buynow_price", this.tokenInfo.getDecimal(), false);
        this.auctionStartDate = this.getDecimalRange("auction_start_date", "0", "9999999999", false);
        this.auctionEndDate = this.getDecimalRange("auction_end_date", "0", "9999999999", false);
        this.platformAddress = this.getOptionalString("platform_address", false);
        this.platformCommission = this.getOptionalString("platform_commission", false);
        this.platformName = this.getOptionalString("platform_name", false);
        this.platformUrl = this.getOptionalString("platform_url", false);

        // A start value that is non-numeric or smaller than WalletUtils.nowSeconds() is cleared. An empty value is
        // shown as an immediate start.
        try {
            // Example with now at 1000: a start of 999 is cleared and a start of 1000 is kept. A
            // value that Long.parseLong rejects lands in the catch and is cleared too.
            if(!this.auctionStartDate.isEmpty() && WalletUtils.nowSeconds() > Long.parseLong(this.auctionStartDate))
                this.auctionStartDate = "";
        } catch (Exception e) {
            this.auctionStartDate = "";
        }

        // The end value must exceed WalletUtils.nowSeconds() by at least 3600; otherwise it is cleared and shown as
        // endless.
        try {
            // Example with now at 1000: an end of 4500 is cleared because 4600 > 4500, while an
            // end of 4600 is kept.
            if(!this.auctionEndDate.isEmpty() && WalletUtils.nowSeconds() + 3600L > Long.parseLong(this.auctionEndDate))
                this.auctionEndDate = "";
        } catch (Exception e) {
            this.auctionEndDate = "";
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        this.binding.topicView.setText(this.getString(R.string.label_topic_place_auction, this.appName));
        ((TextView) this.binding.descView).setText(R.string.label_desc_place_auction);

        try {
            // The transfer row shows the auctioned item and the quantity; the detail row below
            // shows the start price in the token.
            this.postTransfer(this.auctionInfo.getName(), this.amount, R.string.label_amount_place_auction, this.auctionInfo.getImageUrl());
            this.postDetail(R.string.label_mrc, this.tokenInfo.getId(), this.tokenInfo.getSymbol(), this.tokenInfo.getName(), this.auctionStartPrice, this.tokenInfo.getImage());
            this.postEvent(R.string.label_value_bid, WalletUtils.groupThousands(this.auctionBiddingUnit) + " " + this.tokenInfo.getSymbol());

            if(!this.buyNowPrice.isEmpty())
                this.postEvent(R.string.label_value_buy_now, WalletUtils.groupThousands(this.buyNowPrice) + " " + this.tokenInfo.getSymbol());

            if(this.auctionStartDate.isEmpty())
                this.postEvent(R.string.label_start_time, getString(R.string.message_immediately_auction));
            else
                this.postEvent(R.string.label_start_time, WalletUtils.formatDateTime(this.getContext(), Long.parseLong(this.auctionStartDate)));

            if(this.auctionEndDate.isEmpty())
                this.postEvent(R.string.label_end_time, getString(R.string.message_endless_auction));
            else
                this.postEvent(R.string.label_end_time, WalletUtils.formatDateTime(this.getContext(), Long.parseLong(this.auctionEndDate)));

            // unit begins as the start price and ends as the seller's net value. total collects
            // percentage points: the auction commission, plus the platform commission, plus every
            // holder share.
            BigDecimal unit = new BigDecimal(this.auctionStartPrice);
            BigDecimal platformCommissionBig = BigDecimal.ZERO;
            BigDecimal total = new BigDecimal(this.auctionInfo.getCommission());

            if(!this.platformCommission.isEmpty()){
                // The assignment keeps the parsed platform commission for the platform section
                // further down.
                total = total.add(platformCommissionBig = new BigDecimal(this.platformCommission));
            }

            Set<String> set = this.auctionInfo.getHolder().keySet();
            Iterator<String> i = set.iterator();
            while(i.hasNext()) {
                String key = i.next();
                try {
                    // A holder value that is not numeric is skipped, so it adds nothing to the
                    // total.
                    total = total.add(new BigDecimal((String) this.auctionInfo.getHolder().get(key)));
                } catch (Exception ignored) { }
            }

            // A total of zero or less adds no royalties row and leaves unit at the start price.
            if(total.compareTo(BigDecimal.ZERO) > 0){
                BigDecimal rate = new BigDecimal(100);
                // Example with 2 decimals: a start of 10.01 and a total of 3 give 10.01×3/100 =
                // 0.3003. FLOOR makes that 0.30, so unit becomes 9.71.
                BigDecimal commission = unit.multiply(total).divide(rate, this.tokenInfo.getDecimal(), RoundingMode.FLOOR);
                unit = unit.subtract(commission);

                this.postPair(this.getString(R.string.label_royalties, WalletUtils.formatDecimal(total, -1)), WalletUtils.formatDecimal(commission, -1) + " " + this.tokenInfo.getSymbol());
            }

            this.postEvent(R.string.label_valuable_bid, WalletUtils.formatDecimal(unit, -1) + " " + this.tokenInfo.getSymbol());

            // Platform
            if(!this.platformName.isEmpty() || !this.platformUrl.isEmpty() || (!this.platformAddress.isEmpty() && platformCommissionBig.compareTo(BigDecimal.ZERO) > 0)) {
                this.postLineLogin();
                this.postStatus(R.string.message_register_platform);

                if(!this.platformName.isEmpty())
                    this.postEvent(R.string.label_platform_name, this.platformName);

                if(!this.platformUrl.isEmpty())
                    this.postEvent(R.string.label_platform_url, this.platformUrl);

                if(!this.platformAddress.isEmpty() && platformCommissionBig.compareTo(BigDecimal.ZERO) > 0){
                    this.postEvent(R.string.label_platform_address, this.platformAddress);
                    this.postEvent(R.string.label_platform_commission, WalletUtils.formatDecimal(platformCommissionBig, -1) + "%");
                }
            }

            // The adapter refreshes once, after every row has been posted.
            this.adapter.refresh();
        } catch (Exception e) {
            // Any failure while building rows, such as a commission that is not numeric, is
            // reported as error "9000" with the exception message.
            this.showError("9000", e.getMessage());
        }
    }
}
