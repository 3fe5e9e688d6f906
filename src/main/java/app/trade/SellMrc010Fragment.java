/*
 * Drives a deeplink that lists a token for sale. parseArgs reads and checks the request, loads the
 * base and quote token details, and derives the displayed quantity and unit amount. showTopic
 * lists these values for the user, and handleDeeplink posts the sell request. parseArgs must run
 * first, because the other two methods read the fields it sets. While parseArgs waits for two
 * loader threads to fill baseToken and quoteToken, the calling thread is blocked. Amounts are
 * BigDecimal strings scaled by each token's decimal count. The platform fields are optional and
 * are tested for emptiness before use.
 */
package app.trade;

import android.util.Log;
import android.widget.TextView;

import app.net.DeeplinkFragment;
import app.callbacks.CctUploadCallback;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC010;
import app.util.NetworkUtils;
import app.util.WalletUtils;
import app.net.HttpRequest;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;

public class SellMrc010Fragment extends DeeplinkFragment {
    public String itemId;
    public pojoMRC010 baseToken = null;
    public pojoMRC010 quoteToken = null;

    public String amount;
    public String token;
    public String price;
    /**
     * The smallest tradable unit, in raw base-token units; it must be one of the powers of ten
     * from 1 to 100000000.
     */
    public String minTradeUnit;
    public String platformCommission;
    public String platformAddress;
    public String platformName;
    public String platformUrl;
    /**
     * Derived in parseArgs as price × 10^baseDecimals / minTradeUnit, floored to the quote token's
     * decimals.
     */
    public String quantity;
    /**
     * minTradeUnit expressed in whole base tokens; for example, 10 with 2 decimals gives 0.10.
     */
    public String unitAmount;

    public SellMrc010Fragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {

        super.parseArgs();

        itemId = getLong("id", 0, 999999999, Boolean.TRUE);
        token = getDecimalRange("token", "0", "9999999999", Boolean.TRUE);

        // Both loaders start before either join, so the two fetches overlap. Each join waits up to
        // 40 seconds, so the total wait can reach 80 seconds.
        Thread t1 = new Thread(new SellMrc010DataLoader(this, 0));
        Thread t2 = new Thread(new SellMrc010DataLoader(this, 1));

        t1.start();
        t2.start();

        try {
            t1.join(40 * 1000);
            t2.join(40 * 1000);
        } catch (final Exception e) {
            // An interruption is only logged; whether parsing goes on is decided by the null
            // checks below.
            Log.i("FragmentDLMRC010Sell", e.getLocalizedMessage(), e);
        }

        // A token that has not been set by the end of the wait is reported as a busy server.
        if (null == this.baseToken)
            throw new DeeplinkError("9900", getString(R.string.msg_server_busy));

        if (null == this.quoteToken)
            throw new DeeplinkError("9900", getString(R.string.msg_server_busy));

        // amount is read with the base token's decimal count and price with the quote token's,
        // which is why both tokens must be loaded first.
        amount = getDecimal2("amount", this.baseToken.getDecimal(), Boolean.TRUE);
        price = getDecimal2("price", this.quoteToken.getDecimal(), Boolean.TRUE);

        minTradeUnit = getLong("min_trade_unit", 1, 100000000, Boolean.FALSE);
        // An empty min_trade_unit defaults to 1.
        if (minTradeUnit.isEmpty())
            minTradeUnit = "1";

        // Only the nine powers of ten from 1 to 100000000 are accepted; any other value raises
        // error 1109.
        switch (minTradeUnit) {
            case "1":
            case "10":
            case "100":
            case "1000":
            case "10000":
            case "100000":
            case "1000000":
            case "10000000":
            case "100000000":
                final BigDecimal tuValue = new BigDecimal(price).multiply(new BigDecimal("10").pow(this.baseToken.getDecimal()));
                // Example: price 2 with 2 base decimals gives 2 × 100 = 200; a unit of 10 then
                // gives a quantity of 20, and a unit of 100 gives 2.
                quantity = tuValue.divide(new BigDecimal(minTradeUnit), this.quoteToken.getDecimal(), RoundingMode.FLOOR).toPlainString();
                // Dividing by 10^baseDecimals at the base token's scale, a unit of 10 with 2
                // decimals gives "0.10".
                unitAmount = new BigDecimal(minTradeUnit).divide(new BigDecimal("10").pow(this.baseToken.getDecimal()), this.baseToken.getDecimal(), RoundingMode.FLOOR).toPlainString();
                break;
            default:
                throw new DeeplinkError("1109", "Invalid value");
        }

        platformAddress = getOptionalString("platform_address", Boolean.FALSE);
        platformCommission = getOptionalString("platform_commission", Boolean.FALSE);
        platformName = getOptionalString("platform_name", Boolean.FALSE);
        platformUrl = getOptionalString("platform_url", Boolean.FALSE);
    }

    @Override
    public final void handleDeeplink() {

        final HashMap<String, String> params = new HashMap<>();

        params.put("id", this.itemId);

        params.put("server", NetworkUtils.getServerName(network));

        params.put("from", this.address);

        params.put("amount", amount);
        params.put("token", token);
        params.put("price", price);

        params.put("min_trade_unit", minTradeUnit);
        params.put("platform_address", platformAddress);
        params.put("platform_commission", platformCommission);
        params.put("platform_name", platformName);
        params.put("platform_url", platformUrl);

        // The summary shows the raw amount with an "EA" suffix and the item id in the trade
        // message, before the request is sent.
        transactionSummary.show(getString(R.string.msg_deeplink_sell_mrc010_token), amount + " EA", String.format(getString(R.string.msg_trade_mrc010_token), itemId));

        HttpRequest request = new HttpRequest("FragmentDLMRC010Sell", 4);
        controller.getClass();
        request.post(1, "https://dapp.example/v4/protocol/token/sell", new CctUploadCallback(12, this), params);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        ((TextView) binding.informationView).setText(getString(R.string.msg_deeplink_sell_mrc010_information, appName));
        ((TextView) binding.termsView).setText(R.string.msg_deeplink_sale_terms);

        try {
            postDetail(R.string.title_item, this.baseToken.getId(), this.baseToken.getSymbol(), this.baseToken.getName(), amount, this.baseToken.getImage());
            postDetail(R.string.title_quantity, this.quoteToken.getId(), this.quoteToken.getSymbol(), this.quoteToken.getName(), quantity, this.quoteToken.getImage());

            // Payment is quantity × amount; for example, quantity 20 and amount 3 give 60. Zero
            // prints as 0, and other values drop trailing zeros before formatting.
            BigDecimal vrd = new BigDecimal(quantity).multiply(new BigDecimal(amount));
            postEvent(R.string.msg_deeplink_payment, WalletUtils.formatDecimal(vrd.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : vrd.stripTrailingZeros(), -1) + " " + this.quoteToken.getSymbol());

            postEvent(R.string.msg_deeplink_quantity, WalletUtils.groupThousands(unitAmount));

            BigDecimal cD = BigDecimal.ZERO;

            // An empty commission means none. A value that is not a number throws here, and the
            // catch below turns it into error 9000.
            if (!this.platformCommission.isEmpty())
                cD = new BigDecimal(this.platformCommission);

            if (cD.compareTo(BigDecimal.ZERO) > 0) {

                // commission = payment × rate / 100, floored to the quote decimals. For example,
                // payment 50 at 2.5% gives 1.25, which leaves 48.75.
                final BigDecimal pC = vrd.multiply(cD).divide(new BigDecimal("100"), this.quoteToken.getDecimal(), RoundingMode.FLOOR);

                // From here on, vrd holds the payment after commission, and that is what the sales
                // price line shows.
                vrd = vrd.subtract(pC);

                postPair(getString(R.string.msg_deeplink_platform_commission, (cD.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : cD.stripTrailingZeros()).toPlainString()),
                        WalletUtils.formatDecimal(pC, this.quoteToken.getDecimal()) + " " + this.quoteToken.getSymbol());
            }

            postEvent(R.string.msg_deeplink_sales_price, WalletUtils.formatDecimal(vrd, this.quoteToken.getDecimal()) + " " + this.quoteToken.getSymbol());

            // The platform block appears when a name or a URL is given, or when an address comes
            // with a positive commission; an address with zero commission is not shown.
            if (!this.platformName.isEmpty() || !this.platformUrl.isEmpty() || (!this.platformAddress.isEmpty() && cD.compareTo(BigDecimal.ZERO) > 0)) {

                postLineLogin();
                postStatus(R.string.title_platform_information);

                if (!this.platformName.isEmpty())
                    postEvent(R.string.msg_platform_name, this.platformName);

                if (!this.platformUrl.isEmpty())
                    postEvent(R.string.msg_platform_url, this.platformUrl);

                if (!this.platformAddress.isEmpty() && cD.compareTo(BigDecimal.ZERO) > 0) {
                    postEvent(R.string.msg_platform_address, this.platformAddress);
                    postEvent(R.string.msg_platform_commission_rate, WalletUtils.formatDecimal(cD, -1) + "%");
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            showError("9000", e.getMessage());
        }
    }
}
