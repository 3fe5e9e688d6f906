/*
 * Drives a deeplink that lists MRC402 units for sale at a price in another token. parseArgs
 * validates the arguments, then fetches the MRC402 record and the price token's info on two
 * threads, because the price check needs that token's decimals. showTopic shows the sale, the
 * total, the commission and the net proceeds, plus optional platform rows. handleDeeplink posts
 * the sale to the sell endpoint.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;
import app.util.WalletUtils;

public class SellMrc402Fragment extends DeeplinkFragment {
    public String id;
    public String amount;
    public String token;
    public String price;
    public String platformAddress;
    public String platformCommission;
    public String platformName;
    public String platformUrl;

    /**
     * These two fields are written by SellDataLoader threads and stay null when a fetch fails.
     */
    public pojoMRC010 tokenInfo = null;
    public pojoMRC402 dataMrc402 = null;

    public SellMrc402Fragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> content = new HashMap<>();
        content.put("id", id);
        content.put("server", NetworkUtils.getServerName(this.network));
        content.put("from", address);
        content.put("amount", amount);
        content.put("token", token);
        content.put("price", price);
        content.put("platform_address", platformAddress);
        content.put("platform_commission", platformCommission);
        content.put("platform_name", platformName);
        content.put("platform_url", platformUrl);

        alertHelper.showPrompt(getString(R.string.PROMPT_TITLE), amount + " EA", String.format(getString(R.string.DL_MRC402_SELL_PROMPT), id));

        HttpRequest r = new HttpRequest("FragmentDLMRC402Sell", 4);
        controller.getClass();
        r.execute(1, "https://api.example/v4/protocol/mrc402/sell", new CallbackHandler(6, this), content);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        // The id must be exactly 40 characters. The amount must be at least 1, and the token id
        // must be a decimal string up to 9999999999.
        id = getStringLength("id", 40, 40, true);
        amount = getDecimalRange("amount", "1", "99999999", true);
        token = getDecimalRange("token", "0", "9999999999", true);

        // Both loaders start before either join, so the two fetches overlap. Together they can
        // still hold this call for up to about 80 seconds when both time out.
        Thread t = new Thread(new SellDataLoader(this, 0));
        Thread t2 = new Thread(new SellDataLoader(this, 1));
        t2.start();
        t.start();

        try {
            // Each join waits at most 40 seconds, and an interrupt is ignored. A fetch still
            // running after the wait leaves its field null.
            t2.join(40000L);
            t.join(40000L);
        } catch (Exception ignored) {
        }

        // A missing MRC402 record or a missing token record each stop parsing with error 9900.
        if (dataMrc402 == null)
            throw new DeeplinkError("9900", getString(R.string.DL_MRC402_SELL_NO_MRC402));

        if (tokenInfo == null)
            throw new DeeplinkError("9900", getString(R.string.DL_MRC402_SELL_NO_TOKEN));

        // The price is checked against the token's decimals, so it can only be read once tokenInfo
        // has loaded.
        price = getDecimal2("price", tokenInfo.getDecimal(), true);

        platformAddress = getOptionalString("platform_address", false);
        platformCommission = getOptionalString("platform_commission", false);
        platformName = getOptionalString("platform_name", false);
        platformUrl = getOptionalString("platform_url", false);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.DL_MRC402_SELL_TITLE, appName));
        ((TextView) binding.bodyView).setText(R.string.DL_MRC402_SELL_BODY);

        try {
            // Transfer
            postTransfer(dataMrc402.getName(), amount, R.string.DL_MRC402_SELL_MRC402, dataMrc402.getImageUrl());

            postDetail(R.string.DL_MRC402_SELL_TOKEN, tokenInfo.getId(), tokenInfo.getSymbol()
                    , tokenInfo.getName(), price, tokenInfo.getImage());

            // The gross total is price times amount; for example, price 1.5 and amount 4 give 6.0.
            // A zero total is shown as a plain 0, and other totals lose their trailing zeros, so
            // 6.0 is shown as 6.
            BigDecimal total = new BigDecimal(price).multiply(new BigDecimal(amount));
            postEvent(R.string.AMOUNT, WalletUtils.formatDecimal(total.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                    : total.stripTrailingZeros(), -1) + " " + tokenInfo.getSymbol());

            // The commission percent is the MRC402 record's own commission, plus the platform rate
            // when one is given, plus every holder's share.
            BigDecimal commission = new BigDecimal(dataMrc402.getCommission());
            BigDecimal platformRate = BigDecimal.ZERO;
            if (!platformCommission.isEmpty()) {
                platformRate = new BigDecimal(platformCommission);
                commission = commission.add(platformRate);
            }

            for (String key : dataMrc402.getHolder().keySet()) {
                try {
                    // A holder value that is not a string or not a number is skipped by the empty
                    // catch.
                    String val = (String) dataMrc402.getHolder().get(key);
                    commission = commission.add(new BigDecimal(val));
                } catch (Exception ignored) {
                }
            }

            if (commission.compareTo(BigDecimal.ZERO) > 0) {
                // The fee is floored to the token's decimals. For example, total 6, commission 2.5
                // and 2 decimals give 0.15, which leaves 5.85 as the actual amount.
                BigDecimal c = total.multiply(commission).divide(new BigDecimal("100"), tokenInfo.getDecimal(), RoundingMode.FLOOR);
                BigDecimal balance = total.subtract(c);

                postPair(getString(R.string.DL_MRC402_SELL_COMMISSION,
                                (commission.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : commission.stripTrailingZeros())
                                        .toPlainString()),
                        WalletUtils.formatDecimal(c, tokenInfo.getDecimal()) + " " + tokenInfo.getSymbol());

                // From here on, total holds the net amount, which the actual-amount row below
                // shows. With no commission it stays the gross total.
                total = balance;
            }

            postEvent(R.string.DL_MRC402_SELL_ACTUAL, WalletUtils.formatDecimal(total, tokenInfo.getDecimal()) + " " + tokenInfo.getSymbol());

            // && binds tighter than ||, so the platform block appears for a name, for a URL, or
            // for an address with a positive rate.
            if (!platformName.isEmpty() || !platformUrl.isEmpty() || !platformAddress.isEmpty() && platformRate.compareTo(BigDecimal.ZERO) > 0) {
                postLineLogin();

                postStatus(R.string.DL_MRC402_SELL_PLATFORM);

                if (!platformName.isEmpty()) {
                    postEvent(R.string.DL_MRC402_SELL_PLATFORM_NAME, platformName);
                }

                if (!platformUrl.isEmpty()) {
                    postEvent(R.string.DL_MRC402_DETAILS_URL, platformUrl);
                }

                // The recipient and rate rows need both an address and a positive rate; a name or
                // URL alone shows only their own rows.
                if (!platformAddress.isEmpty() && platformRate.compareTo(BigDecimal.ZERO) > 0) {
                    postEvent(R.string.TO, platformAddress);
                    postEvent(R.string.DL_MRC402_SELL_PLATFORM_COMMISSION, WalletUtils.formatDecimal(platformRate, -1) + "%");
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            // A bad number in the commission or price data, or any other error, is reported as
            // error 9000.
            showError("9000", ex.getMessage());
        }
    }
}
