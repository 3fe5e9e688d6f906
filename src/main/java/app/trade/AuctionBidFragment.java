/*
 * Handles an auction bid deeplink in three steps that must run in order. parseArgs reads the item
 * id and bid amount, then loads the auction on a worker thread and throws if nothing arrived.
 * showTopic renders the item id and any platform details from that auction. handleDeeplink sends
 * the sender address, amount and id to the bid endpoint. Both later steps read fields that only a
 * successful parseArgs sets.
 */
package app.trade;

import android.widget.TextView;

import app.callbacks.CctUploadCallback;
import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.runner.ActionRunnable;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC401;

import java.util.HashMap;
import app.util.WalletUtils;

public class AuctionBidFragment extends DeeplinkFragment {
    public String id;
    public String amount;
    public pojoMRC401 auction = null;

    /**
     * addressKey is "from", the same key under which handleDeeplink sends address.
     */
    public AuctionBidFragment() {
        networkRequired = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        id = getOptionalString("id", true);
        amount = getDecimal2("amount", 8, true);

        // Looks up the auction in the background; auction stays null on failure
        Thread thread = new Thread(new ActionRunnable(11, this));
        thread.start();

        try {
            // Waits at most 40 seconds; an interrupt is ignored because the null check below
            // decides the outcome either way.
            thread.join(40000);
        } catch (Exception ignored) {
        }

        // Lookup failed or the wait timed out: the deeplink is rejected with code 9900, so
        // showTopic never runs with a null auction.
        if (auction == null) {
            throw new DeeplinkError("9900", getString(R.string.ui_dex_load_error));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();
        ((TextView) binding.titleView).setText(getFormattedString(R.string.ui_auction_bid_title, appName));
        ((TextView) binding.subtitleView).setText(R.string.ui_auction_bid_sub_title);

        try {
            postText(R.string.ui_mrc401data_tid, id);

            // The platform block appears if a name or URL is present, or if both address and
            // commission are. An address without a commission shows neither of those two rows.
            if (!auction.getPlatformName().isEmpty() || !auction.getPlatformUrl().isEmpty() ||
                    (!auction.getPlatformAddress().isEmpty() && !auction.getPlatformCommissionRate().isEmpty()) ) {
                postLineLogin();
                postStatus(R.string.ui_dex_platform_info);
                if(!auction.getPlatformName().isEmpty()) postEvent(R.string.ui_dex_platform_name, auction.getPlatformName());
                if(!auction.getPlatformUrl().isEmpty()) postEvent(R.string.ui_dex_platform_url, auction.getPlatformUrl());
                if(!auction.getPlatformAddress().isEmpty() && !auction.getPlatformCommissionRate().isEmpty()) {
                    postEvent(R.string.ui_dex_charge_address, auction.getPlatformAddress());
                    postEvent(R.string.ui_dex_charge_value, WalletUtils.groupThousands(auction.getPlatformCommissionRate()) + "%");
                }
            }
            adapter.refresh();
        } catch (Exception e) {
            showError("9000", e.getMessage());
            return;
        }
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> params = new HashMap<>();

        params.put("server", NetworkUtils.getServer(network));
        params.put("from", address);
        params.put("amount", amount);
        params.put("id", id);

        alertHelper.setContentWithValue(getString(R.string.ui_message_deeplink_content), id, String.format(getString(R.string.ui_message_deeplink_mrc401_auction_bid), id));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401AuctionBid", 4);
        // The server response is handed to CctUploadCallback with kind 20.
        httpRequest.post(1, "https://api.wallet.example/v4/protocol/mrc401/auctionbid", new CctUploadCallback(20, this), params);
    }
}
