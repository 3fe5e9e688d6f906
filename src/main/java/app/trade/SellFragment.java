/*
 * Handles a deeplink that lists one MRC401 item for sale. parseArgs checks the 40-character item
 * id, fetches the item on a worker thread, and then writes the link's price and platform fields
 * onto that item. showTopic renders the item, price and platform rows, and handleDeeplink sends
 * those same values from the item object to the sell endpoint. Both later steps depend on
 * parseArgs having set auction.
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

import app.util.WalletUtils;

import java.util.HashMap;

public class SellFragment extends DeeplinkFragment {
    public String id; // Contract address < Sale item id
    public pojoMRC401 auction = null;

    public SellFragment() {
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        // The bounds 40 and 40 require an id of exactly 40 characters.
        id = getStringLength("id",40,40, true);

        // Looks up the item in the background; auction stays null on failure
        Thread thread = new Thread(new ActionRunnable(13, this));
        thread.start();

        try {
            thread.join(40000);
        } catch (Exception ignored) {
        }

        // A failed or timed-out lookup rejects the deeplink with code 9900 before any field is
        // copied onto the item.
        if (auction == null) {
            throw new DeeplinkError("9900", getString(R.string.ui_dex_load_error));
        }

        // The link's price and platform fields go onto the item, as BackgroundTask does for mrc401Sell.
        auction.setSaleAmount(getDecimalRange("price", "0", "", true));
        // These setters overwrite whatever the lookup returned, so the link's values win.
        // handleDeeplink later reads them back from auction, not from separate fields.
        auction.setPlatformAddress(getOptionalString("platform_address", false));
        auction.setPlatformCommissionRate(getOptionalString("platform_commission", false));
        auction.setPlatformName(getOptionalString("platform_name", false));
        auction.setPlatformUrl(getOptionalString("platform_url", false));
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        ((TextView) binding.titleView).setText(getFormattedString(R.string.ui_mrc401_sell_title, appName));
        ((TextView) binding.subtitleView).setText(R.string.ui_mrc401_sell_sub_title);

        try {
            // Exactly one item is sold, matching the "1 EA" shown in the confirmation dialog.
            postTransfer(auction.getId(), "1", R.string.ui_mrc401_auction_sell_wc_mining, auction.getImageUrl());
            postEvent(R.string.dl_price, WalletUtils.groupThousands(auction.getSaleAmount()));
            if (!auction.getPlatformName().isEmpty()) {
                postEvent(R.string.label_platform_name, auction.getPlatformName());
            }
            if (!auction.getPlatformUrl().isEmpty()) {
                postEvent(R.string.label_platform_url, auction.getPlatformUrl());
            }
            // The fee address is shown only with a commission. The commission is shown raw with
            // "%", not digit-grouped as in the other fragments.
            if (!auction.getPlatformAddress().isEmpty() && !auction.getPlatformCommissionRate().isEmpty()) {
                postEvent(R.string.label_platform_address, auction.getPlatformAddress());
                postEvent(R.string.label_platform_commission, auction.getPlatformCommissionRate() + "%");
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

        params.put("id", id);
        params.put("server", NetworkUtils.getServer(network));
        params.put("from", address);
        // Price and platform values come from auction, as written by parseArgs.
        params.put("price", auction.getSaleAmount());
        params.put("platform_address", auction.getPlatformAddress());
        params.put("platform_commission", auction.getPlatformCommissionRate());
        params.put("platform_name", auction.getPlatformName());
        params.put("platform_url", auction.getPlatformUrl());

        alertHelper.setContentWithValue(getString(R.string.ui_message_deeplink_content), "1 EA", String.format(getString(R.string.ui_message_deeplink_mrc401_auction_sell), id));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Sell", 4);
        // The response goes to CctUploadCallback with kind 24.
        httpRequest.post(1, "https://api.wallet.example/v4/protocol/mrc401/sell", new CctUploadCallback(24, this), params);
    }
}
