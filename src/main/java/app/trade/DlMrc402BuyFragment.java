/*
 * Handles a deeplink that buys an item from a sale listing. parseArgs reads the id and runs
 * ActionRunnable 15 on a thread, waiting up to 40 seconds. Only once dexInfo is set does it read
 * the quantity. showTopic prices the purchase at quantity times the listing's sale amount and
 * lists any platform details. handleDeeplink names the item in the alert and posts from, id and
 * amount, with CallbackHandler mode 3 getting the response.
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

import java.math.BigDecimal;
import java.util.HashMap;

public class DlMrc402BuyFragment extends DeeplinkFragment {
    public String itemId;
    public String amount;

    public pojoDEX402 dexInfo = null;

    public DlMrc402BuyFragment() {
        super();
        this.networkRequired = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> param = new HashMap<>();

        param.put("server", NetworkUtils.getServer(this.network));
        param.put("from", this.address);
        param.put("id", this.itemId);
        param.put("amount", this.amount);

        String desc = this.amount + " EA";

        // This needs dexInfo, which parseArgs has checked by this point.
        this.alertHelper.setContent(getString(R.string.dialog_request_buy), desc, getString(R.string.alert_desc_buy_nft, this.dexInfo.getMrc402().getName()));
        new HttpRequest("FragmentDLMRC402Buy", 4).send(1, "https://api.wallet.example/v4/protocol/mrc402/buy", new CallbackHandler(3, this), param);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();
        this.itemId = this.getOptionalString("id", true);

        Thread threadDEX = new Thread(new ActionRunnable(15, this));
        threadDEX.start();

        try {
            threadDEX.join(40000L);
        } catch (Exception  e) { }

        // Unlike the other deeplinks, a failed fetch shows error "9000" and returns without
        // throwing, so amount stays null.
        if(this.dexInfo == null) {
            this.showError("9000", "DEX402 Failed to obtain information.");
            return;
        }

        // The quantity must be a whole number from 1 to 99999999.
        this.amount = this.getLong("amount", 1, 99999999, true);
    }

    @Override
    public final void showTopic(){
        super.showTopic();

        this.binding.topicView.setText(this.getString(R.string.label_topic_buy, this.appName));
        ((TextView) this.binding.descView).setText(R.string.label_desc_buy);

        this.postLabel(R.string.label_token_id, this.itemId);
        BigDecimal unitAmount = new BigDecimal(dexInfo.getSaleAmount());
        BigDecimal amountBig = new BigDecimal(this.amount);
        // Example: a sale amount of 2.5 and a quantity of 4 give a total of 10.0.
        BigDecimal totalAmount = amountBig.multiply(unitAmount);

        try {
            this.postTransfer(this.dexInfo.getMrc402().getName(), this.amount, R.string.label_amount_nft, this.dexInfo.getMrc402().getImageUrl());
            // The price row shows the unit price, as a plain string without an exponent.
            this.postDetail(R.string.label_price_nft, this.dexInfo.getMrc010().getId(), this.dexInfo.getMrc010().getSymbol(), this.dexInfo.getMrc010().getName(), unitAmount.toPlainString(), this.dexInfo.getMrc010().getImage());
            this.adapter.refresh();
        } catch (Exception e) {
            this.showError("9000", e.getMessage());
        }

        // The total price row is posted outside the try, so it still appears when the rows above
        // failed.
        this.postLabel(R.string.label_nft_price, WalletUtils.formatDecimal(totalAmount, -1) + " " + this.dexInfo.getMrc010().getSymbol());

        BigDecimal rate = this.dexInfo.getPlatformCommissionRate().isEmpty() ? null : new BigDecimal(this.dexInfo.getPlatformCommissionRate());

        // As for bids, the platform address and commission rows need a non-empty rate string, not
        // a positive value.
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
    }
}
