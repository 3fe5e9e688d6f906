/*
 * Handles a deeplink that bids on an auction. parseArgs reads the id and an amount with 8
 * decimals, then runs ActionRunnable 14 on its own thread for up to 40 seconds. dexInfo must be
 * non-null afterwards, or parsing fails with "9900". showTopic lists the item, the bid token and
 * any platform details from dexInfo. handleDeeplink posts from, amount and id, and CallbackHandler
 * mode 1 gets the response.
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.runner.ActionRunnable;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoDEX402;
import app.util.WalletUtils;

import java.util.HashMap;

public class DlMrc402BidFragment extends DeeplinkFragment {
    public String amount;
    public String auctionId;

    public pojoDEX402 dexInfo = null;

    public DlMrc402BidFragment() {
        super();
        // Only the network flag and the "from" address key are set; addressMandatory is left at
        // its base-class value.
        this.networkRequired = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> param = new HashMap<>();

        param.put("server", NetworkUtils.getServer(this.network));
        param.put("from", this.address);
        param.put("amount", this.amount);
        param.put("id", this.auctionId);

        // The alert's second field is the auction id.
        this.alertHelper.setContent(getString(R.string.dialog_request_transaction), this.auctionId, String.format(getString(R.string.alert_desc_bid_auction), this.auctionId));
        new HttpRequest("FragmentDLMRC402AuctionBid", 4).send(1, "https://api.wallet.example/v4/protocol/mrc402/auction/bid", new CallbackHandler(1, this), param);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        this.auctionId = this.getOptionalString("id", true);
        // The amount is parsed with a fixed 8 decimals, before the fetch, so the token's own
        // precision plays no part.
        this.amount = this.getDecimal2("amount", 8, true);

        Thread threadDEX = new Thread(new ActionRunnable(14, this));
        threadDEX.start();

        try {
            // An interrupt is swallowed; the null check below decides the outcome.
            threadDEX.join(40000L);
        } catch (Exception  e) { }

        if(this.dexInfo == null)
            throw new DeeplinkError("9900", getString(R.string.message_unable_mrc402));
    }

    @Override
    public final void showTopic(){
        super.showTopic();

        this.binding.topicView.setText(this.getString(R.string.label_topic_bid_auction, this.appName));
        ((TextView) this.binding.descView).setText(R.string.label_desc_bid_auction);

        try {
            this.postLabel(R.string.label_token_id, this.auctionId);
            // The transfer row shows the NFT quantity of the listing as taken from dexInfo, not a
            // value from the deeplink.
            this.postTransfer(this.dexInfo.getMrc402().getName(), this.dexInfo.getAmount(), R.string.label_amount_nft, this.dexInfo.getMrc402().getImageUrl());
            // The detail row pairs the bid token from dexInfo with the bid amount from the
            // deeplink.
            this.postDetail(R.string.label_mfc_token, this.dexInfo.getToken().intValue(), this.dexInfo.getMrc010().getSymbol(), this.dexInfo.getMrc010().getName(), amount, this.dexInfo.getMrc010().getImage());

            // Here the platform commission only has to be a non-empty string; its numeric value is
            // not checked.
            if(!this.dexInfo.getPlatformName().isEmpty() || !this.dexInfo.getPlatformUrl().isEmpty() || (!this.dexInfo.getPlatformAddress().isEmpty() && !this.dexInfo.getPlatformCommissionRate().isEmpty())) {
                this.postLineLogin();
                this.postStatus(R.string.message_register_platform);

                if(!this.dexInfo.getPlatformName().isEmpty())
                    this.postEvent(R.string.label_platform_name, this.dexInfo.getPlatformName());

                if(!this.dexInfo.getPlatformUrl().isEmpty())
                    this.postEvent(R.string.label_platform_url, this.dexInfo.getPlatformUrl());

                if(!this.dexInfo.getPlatformAddress().isEmpty() && !this.dexInfo.getPlatformCommissionRate().isEmpty()){
                    this.postEvent(R.string.label_platform_address, this.dexInfo.getPlatformAddress());
                    this.postEvent(R.string.label_platform_commission, WalletUtils.groupThousands(this.dexInfo.getPlatformCommissionRate()) + "%");
                }
            }

            this.adapter.refresh();
        } catch (Exception e) {
            // A failure while building rows is reported as error "9000".
            this.showError("9000", e.getMessage());
        }
    }
}
