/*
 * Handles a deeplink that buys from a DEX401 listing. parseArgs reads the listing id, fetches the
 * listing on a worker thread, and only then reads the amount. showTopic renders the unit price,
 * the total (amount times unit price) and any platform fee details. handleDeeplink posts the id
 * and amount to the buy endpoint. showTopic and handleDeeplink both dereference dex401, so they
 * depend on the lookup having succeeded.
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
import co.draralix.metawallet.pojo.pojoDEX401;

import java.math.BigDecimal;
import java.util.HashMap;
import app.util.WalletUtils;

public class Dex401BuyFragment extends DeeplinkFragment {
    public String id; // DEX 개설 ID
    public String amount; // Buy Amount
    public pojoDEX401 dex401 = null; // For DEX401 detail

    public Dex401BuyFragment() {
        networkRequired = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        id = getOptionalString("id", true);

        // Looks up the DEX401 details in the background; dex401 stays null on failure
        Thread thread = new Thread(new ActionRunnable(12, this));
        thread.start();

        try {
            // Waits up to 40 seconds for the lookup; an interrupt is ignored and the null check
            // decides.
            thread.join(40000);
        } catch (Exception ignored) {
        }

        // Unlike the other fragments, a failed lookup reports error 9000 and returns without
        // throwing, so amount is never read and stays null.
        if( dex401 == null ) {
            showError("9000", "DEX401 Failed to obtain information.");
            return;
        }

        // The amount is read only after the lookup succeeds, with bounds 1 to 99999999.
        amount = getLong("amount",1, 99999999, true);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        ((TextView) binding.titleView).setText(getFormattedString(R.string.ui_buy_nft_open_title, appName));
        ((TextView) binding.subtitleView).setText(R.string.ui_buy_nft_open_subtitle);

        postText(R.string.ui_dex_id, id);

        // These lines sit outside the try block, so an unparseable sale amount throws out of
        // showTopic. The total is amount times unit price: amount "3" with sale amount "0.5" gives
        // 1.5.
        BigDecimal unitSale = new BigDecimal(dex401.getSaleAmount());
        BigDecimal total = new BigDecimal(amount).multiply(unitSale);

        // Only the detail row is guarded. After error 9000, the method still goes on to post the
        // total and platform rows.
        try {
            postDetail(R.string.ui_mrc010_info, dex401.getMrc010().getId(), dex401.getMrc010().getSymbol(), dex401.getMrc010().getName(),
                    unitSale.toPlainString(), dex401.getMrc010().getImage());
            adapter.refresh();
        } catch (Exception e) {
            showError("9000", e.getMessage());
        }

        postText(R.string.ui_buy_nft_total_price, WalletUtils.formatDecimal(total, -1) + " " + dex401.getMrc010().getSymbol());

        // The result is discarded. This line throws NumberFormatException when a non-empty commission
        // rate is not a number, and that happens before the platform block is posted.
        if (!dex401.getPlatformCommissionRate().isEmpty()) new BigDecimal(dex401.getPlatformCommissionRate());

        // The same visibility rule as elsewhere: name or URL alone is enough, but address and
        // commission only show together.
        if (!dex401.getPlatformName().isEmpty() || !dex401.getPlatformUrl().isEmpty() ||
                (!dex401.getPlatformAddress().isEmpty() && !dex401.getPlatformCommissionRate().isEmpty())) {
            postLineLogin();
            postStatus(R.string.ui_dex_platform_info);
            if(!dex401.getPlatformName().isEmpty()) postEvent(R.string.ui_dex_platform_name, dex401.getPlatformName());
            if(!dex401.getPlatformUrl().isEmpty()) postEvent(R.string.ui_dex_platform_url, dex401.getPlatformUrl());
            if(!dex401.getPlatformAddress().isEmpty() && !dex401.getPlatformCommissionRate().isEmpty()) {
                postEvent(R.string.ui_dex_charge_address, dex401.getPlatformAddress());
                postEvent(R.string.ui_dex_charge_value, WalletUtils.groupThousands(dex401.getPlatformCommissionRate()) + "%");
            }
        }
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> params = new HashMap<>();

        params.put("server", NetworkUtils.getServer(network));
        params.put("from", address);
        params.put("id", id);
        params.put("amount", amount);

        // The dialog shows the amount as "N EA" and names the MRC401 id from the fetched listing,
        // not the link's id.
        alertHelper.setContentWithValue(getString(R.string.ui_message_deeplink_buy_content), amount + " EA", getFormattedString(R.string.ui_message_deeplink_mrc401_open_dex_buy, dex401.getMrc401().getId()));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Buy", 4);
        // The response goes to CctUploadCallback with kind 21.
        httpRequest.post(1, "https://api.wallet.example/v4/protocol/mrc401/buy", new CctUploadCallback(21, this), params);
    }
}
