/*
 * Drives a deeplink that cancels an existing token sale. parseArgs checks the 40-character sale
 * id, loads the sale on a worker thread and derives the displayed quantity. showTopic lists the
 * sale, and handleDeeplink posts the cancellation with only the sender and the sale id. parseArgs
 * must come first, because both later methods read the sale and the values derived from it. While
 * parseArgs waits for the sale, the calling thread can be blocked for up to 40 seconds.
 */
package app.trade;

import android.widget.TextView;

import app.net.DeeplinkFragment;
import app.runner.ActionRunnable;
import app.callbacks.CctUploadCallback;
import app.net.HttpRequest;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoDEX010;
import app.util.NetworkUtils;
import app.util.WalletUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public class UnReqSellMrc010Fragment extends DeeplinkFragment {
    /**
     * The sale id from the "id" argument; getStringLength is called with both bounds set to 40.
     */
    public String saleId;
    /**
     * Expected to be set while parseArgs waits; if it is still null after the wait, a busy server
     * is reported.
     */
    public pojoDEX010 sale = null;

    public String saleQuantity;
    public String totalPrice;

    public UnReqSellMrc010Fragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {

        super.parseArgs();

        saleId = getStringLength("id", 40, 40, Boolean.TRUE);

        Thread t1 = new Thread(new ActionRunnable(7, this));
        t1.start();

        try {
            // The join returns after 40 seconds even if the worker is still running. An
            // interruption is ignored, and the outcome is judged by the null check below.
            t1.join(40 * 1000);
        } catch (Exception ignored) {
        }

        if (sale == null) {
            throw new DeeplinkError("9900", getString(R.string.msg_server_busy));
        }

        // The sale's min_trade_unit must be one of the nine powers of ten; any other value raises
        // error 1109, even though the sale was loaded from the server.
        switch (sale.getMin_trade_unit()) {
            case "1":
            case "10":
            case "100":
            case "1000":
            case "10000":
            case "100000":
            case "1000000":
            case "10000000":
            case "100000000":
                // saleQuantity = saleAmount × 10^itemDecimals / min_trade_unit, floored to 8
                // places; for example, 1.5 with 2 decimals and a unit of 10 gives 150 / 10 =
                // 15.00000000.
                saleQuantity = new BigDecimal(sale.getSaleAmount()).multiply(new BigDecimal("10").pow(sale.getMrc010Item().getDecimal())).divide(new BigDecimal(sale.getMin_trade_unit()), 8, RoundingMode.FLOOR).toPlainString();
                // The total price is taken from the sale as given and is not recomputed here.
                totalPrice = sale.getCalcTotalPrice();
                break;
            default:
                throw new DeeplinkError("1109", "Invalid value");
        }
    }

    @Override
    public final void handleDeeplink() {

        final HashMap<String, String> params = new HashMap<>();

        params.put("server", NetworkUtils.getServerName(network));

        params.put("from", this.address);
        params.put("id", this.saleId);

        // The summary shows the sale id both as the amount line and inside the message.
        transactionSummary.show(getString(R.string.msg_deeplink_unreqsell_mrc010_token), this.saleId, String.format(getString(R.string.msg_unreqsell_mrc010_token), saleId));

        HttpRequest request = new HttpRequest("FragmentDLMRC010UnReqSell", 4);
        controller.getClass();
        request.post(1, "https://dapp.example/v4/protocol/token/unreqsell", new CctUploadCallback(14, this), params);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        ((TextView) binding.informationView).setText(getString(R.string.msg_deeplink_unreqsell_mrc010_information, appName));
        ((TextView) binding.termsView).setText(R.string.msg_deeplink_unreqsale_terms);


        try {
            postField(R.string.hint_sales_id, this.saleId);

            // The first detail is the item token with the sale's amount; the second is the payment
            // token with the derived quantity.
            postDetail(R.string.hint_token_id, sale.getMrc010Item().getId(), sale.getMrc010Item().getSymbol(), sale.getMrc010Item().getName(), sale.getAmount(), sale.getMrc010Item().getImage());

            postDetail(R.string.title_quantity, sale.getMrc010().getId(), sale.getMrc010().getSymbol(), sale.getMrc010().getName(), saleQuantity, sale.getMrc010().getImage());

            // The total price string is grouped by thousands and followed by the payment token's
            // symbol.
            postField(R.string.msg_deeplink_payment, WalletUtils.groupThousands(totalPrice) + " " + sale.getMrc010().getSymbol());

            // The commission rate is only checked for being non-empty, so an address with a rate
            // of 0 is still shown, unlike on the sell screen.
            if (!sale.getPlatformName().isEmpty() || !sale.getPlatformUrl().isEmpty() || (!sale.getPlatformAddress().isEmpty() && !sale.getPlatformCommissionRate().isEmpty())) {

                postLineLogin();
                postStatus(R.string.title_platform_information);

                if (!sale.getPlatformName().isEmpty())
                    postEvent(R.string.msg_platform_name, sale.getPlatformName());

                if (!sale.getPlatformUrl().isEmpty())
                    postEvent(R.string.msg_platform_url, sale.getPlatformUrl());

                if (!sale.getPlatformAddress().isEmpty() && !sale.getPlatformCommissionRate().isEmpty()) {
                    postEvent(R.string.msg_platform_address, sale.getPlatformAddress());
                    postEvent(R.string.msg_platform_commission_rate, sale.getPlatformCommissionRate() + "%");
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure while building rows, such as a null platform field, ends in error 9000.
            showError("9000", e.getMessage());
        }
    }
}
