/*
 * Handles a deeplink asking to put an MRC010 token up for sale. parseArgs reads and checks the
 * arguments, waits for two FetchMrc010Task threads, derives total and fills the public fields.
 * showTopic renders a preview from those fields, and handleDeeplink sends them to the reqsell
 * service. parseArgs fails unless both fromToken and toToken are set once the threads have been
 * waited for. The other two methods then read amount, total, the token objects and the platform
 * fields it filled.
 */
package app.trade;

import android.widget.TextView;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;

import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC010;

import app.util.WalletUtils;

import app.util.NetworkUtils;

import app.net.HttpRequest;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;

public class Mrc010SellFragment extends DeeplinkFragment {

    public String mrcId;
    public String amount;
    public String token;
    public String price;
    public String minTradeUnit;

    public String platformAddress;
    public String platformCommission;
    public String platformName;
    public String platformUrl;

    public String total;

    public pojoMRC010 fromToken = null;
    public pojoMRC010 toToken = null;

    public Mrc010SellFragment() {
        super();
        this.networkRequired = true;
        this.addressMandatory = true;
        // The key "from" matches the parameter name under which handleDeeplink sends the address.
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        // All values are the strings parseArgs or the superclass stored, sent unchanged; total is
        // derived for the preview and is not part of the request.
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", mrcId);
        params.put("server", NetworkUtils.getServerParam(network));
        params.put("from", address);
        params.put("amount", amount);
        params.put("token", token);
        params.put("price", price);
        params.put("min_trade_unit", minTradeUnit);
        params.put("platform_address", platformAddress);
        params.put("platform_commission", platformCommission);
        params.put("platform_name", platformName);
        params.put("platform_url", platformUrl);

        // The summary is shown before the request goes out, so it appears whatever the response
        // turns out to be.
        summary.show(getString(R.string.button_sell), amount + " EA", String.format(getString(R.string.trade_message_reqsell), mrcId));

        HttpRequest request = new HttpRequest("FragmentDLMRC010ReqSell", 4);
        request.send(1, "https://dapp.service.example/v4/protocol/token/reqsell", new CctUploadCallback(11, this), params);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        mrcId = getLong("id", 0, 999999999, true);
        token = getDecimalRange("token", "0", "9999999999", true);

        // The two threads run at the same time. Each join waits at most 40 seconds, so this method
        // can block for up to 80 seconds. An interrupted join skips the remaining wait.
        final Thread from = new Thread(new FetchMrc010Task(this, 0));
        final Thread to = new Thread(new FetchMrc010Task(this, 1));

        from.start();
        to.start();
        try {
            from.join(40000L);
            to.join(40000L);
        } catch (Exception ignored) {
        }

        // A thread still running after its timeout is not stopped; whatever it has not set by now
        // counts as missing, and the deeplink is rejected with code 9900.
        if (fromToken == null || toToken == null) {
            throw new DeeplinkError("9900", getString(R.string.message_loading_mrc010_fail));
        }

        // The allowed decimal places for amount come from fromToken and for price from toToken, so
        // these reads must follow the null check above.
        amount = getDecimal2("amount", fromToken.getDecimal(), true);
        price = getDecimal2("price", toToken.getDecimal(), true);

        minTradeUnit = getLong("min_trade_unit", 1, 100000000, false);
        // When getLong returns an empty string for this optional argument, the unit defaults to 1.
        if (minTradeUnit.isEmpty()) {
            minTradeUnit = "1";
        }

        // Only powers of ten from 1 to 100000000 are accepted; any other value, such as 50, is
        // rejected with code 1109.
        switch (minTradeUnit) {
            case "1":
            case "10":
            case "100":
            case "1000":
            case "10000":
            case "100000":
            case "1000000":
            case "10000000":
            case "100000000": {
                // total is price times 10 to fromToken's decimals, divided by the unit and floored
                // to 8 places: price 0.5, decimals 2 and unit 10 give 0.5 × 100 / 10 = 5.00000000.
                total = new BigDecimal(price).multiply(new BigDecimal("10").pow(fromToken.getDecimal())).divide(new BigDecimal(minTradeUnit), 8, RoundingMode.FLOOR).toPlainString();
                new BigDecimal(minTradeUnit).divide(new BigDecimal("10").pow(fromToken.getDecimal()), fromToken.getDecimal(), RoundingMode.FLOOR).toPlainString();
                break;
            }
            default: throw new DeeplinkError("1109", "Invalid value");
        }

        // showTopic calls isEmpty on each of these, so a null here would send the preview to the
        // error path.
        platformAddress = getOptionalString("platform_address", false);
        platformCommission = getOptionalString("platform_commission", false);
        platformName = getOptionalString("platform_name", false);
        platformUrl = getOptionalString("platform_url", false);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleText.setText(getString(R.string.inputform_text_sellmrc010, appName));
        ((TextView) binding.statusText).setText(R.string.trade_title_sell_pending);
        try {
            postDetail(R.string.label_quote, fromToken.getId(), fromToken.getSymbol(), fromToken.getName(), amount, fromToken.getImage());
            postDetail(R.string.label_base, toToken.getId(), toToken.getSymbol(), toToken.getName(), total, toToken.getImage());

            // The displayed total is total multiplied by amount, so total 5 and amount 3 show 15.
            BigDecimal totalValue = new BigDecimal(total);
            BigDecimal amountValue = new BigDecimal(amount);
            totalValue = totalValue.multiply(amountValue);

            // A zero result is swapped for an unscaled zero before formatting, so it does not
            // carry the scale the multiplication left.
            postEvent(R.string.title_total, WalletUtils.formatDecimal(totalValue.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) :
                    totalValue.stripTrailingZeros(), -1) + " " + toToken.getSymbol());

            BigDecimal commission = BigDecimal.ZERO;
            BigDecimal commissionValue = BigDecimal.ZERO;
            // An empty commission counts as zero; a non-numeric one throws and is reported through
            // showError with code 9000.
            if (!platformCommission.isEmpty()) {
                commission = new BigDecimal(platformCommission);
            }
            if (commission.compareTo(BigDecimal.ZERO) > 0) {
                // Commission is a percentage of the total, floored to toToken's decimals and added
                // to it: total 15, commission 2.5 and 4 decimals give 0.3750 and a grand total of
                // 15.3750.
                commissionValue = totalValue.multiply(commission).divide(new BigDecimal("100"), toToken.getDecimal(), RoundingMode.FLOOR);
                totalValue = totalValue.add(commissionValue);

                postPair(getString(R.string.preview_commission, (commission.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) :
                                commission.stripTrailingZeros()).toPlainString()),
                        WalletUtils.formatDecimal(commissionValue, toToken.getDecimal()) + " " + toToken.getSymbol());
            }

            postEvent(R.string.total_amount, WalletUtils.formatDecimal(totalValue, toToken.getDecimal()) + " " + toToken.getSymbol());

            // The broker block appears when a name or URL is given, or when an address comes with
            // a positive commission; an address with a zero commission alone shows nothing.
            if (!platformName.isEmpty() || !platformUrl.isEmpty() || (!platformAddress.isEmpty() && commission.compareTo(BigDecimal.ZERO) > 0)) {
                postLineLogin();
                postStatus(R.string.msg_broker);
                if (!platformName.isEmpty()) {
                    postEvent(R.string.title_platform, platformName);
                }
                if (!platformUrl.isEmpty()) {
                    postEvent(R.string.title_url, platformUrl);
                }
                if (!platformAddress.isEmpty() && commission.compareTo(BigDecimal.ZERO) > 0) {
                    postEvent(R.string.title_address, platformAddress);
                    postEvent(R.string.label_commission, WalletUtils.formatDecimal(commission, -1) + "%");
                }
            }
            // Any exception above, such as a null token or a non-numeric amount, skips this
            // refresh and goes to showError with code 9000.
            adapter.notifyDataSetChanged();
        } catch (final Exception e) {
            showError("9000", e.getMessage());
        }
    }
}
