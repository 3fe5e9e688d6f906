/*
 * Handles an unsell deeplink for a DEX listing. parseArgs reads a 40-character id, runs an
 * ActionRunnable on a worker thread and waits for dexInfo, checks the listing's minimum trade unit
 * and derives receiveAmount. showTopic draws the listing from dexInfo and receiveAmount.
 * handleDeeplink shows a progress popup and posts server, from address and id to the unsell URL.
 * Both showTopic and handleDeeplink read fields that parseArgs sets.
 */
package app.trade;

import android.widget.TextView;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;
import app.net.HttpRequest;
import app.runner.ActionRunnable;

import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoDEX010;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import app.util.WalletUtils;

public class DexUnsellFragment extends DeeplinkFragment
{
    public String receiveAmount;

    public pojoDEX010 dexInfo = null;

    public String tokenId;

    /**
     * Sets base-class flags before parsing: a network is required and an address is mandatory,
     * read from the argument named from, which handleDeeplink sends under the same key.
     */
    public DexUnsellFragment () 
    {
        super();
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs () throws DeeplinkError
    {
        super.parseArgs();
        // Both length bounds are 40, so the id argument must be exactly 40 characters.
        tokenId = getStringLength("id", 40, 40, Boolean.TRUE);

        Thread thread = new Thread(new ActionRunnable(8, this));
        thread.start();

        // Blocks for at most 40 seconds; a timeout or interrupt falls through to the null check
        // below instead of failing here.
        try {
            thread.join(40 * 1000);
        } catch (Exception ignored) {}

        // If dexInfo is still unset after the wait, parsing fails with code 9900.
        if (dexInfo == null) throw new DeeplinkError("9900", getString(R.string.invalid_value));
        // Only these exact strings, powers of ten from 1 to 100000000, pass; forms such as 1.0, 01
        // or 1000000000 fail with code 1109, which also keeps the divisor below nonzero.
        switch (dexInfo.getMin_trade_unit()) 
        {
            case "1":
            case "10":
            case "100":
            case "1000":
            case "10000":
            case "100000":
            case "1000000":
            case "10000000":
            case "100000000": break;
            default: throw new DeeplinkError("1109", "Invalid value");
        } 

        receiveAmount = new BigDecimal(dexInfo.getSaleAmount())
                .multiply(BigDecimal.TEN.pow(dexInfo.getMrc010Item().getDecimal()))
                .divide(new BigDecimal(dexInfo.getMin_trade_unit()), 0, BigDecimal.ROUND_FLOOR)
                .toPlainString();
        // Scales the sale amount up by the item token's decimals, divides by the minimum trade
        // unit and floors to the currency token's decimals: sale 5, item decimals 2, unit 100 and
        // currency decimals 4 give 500 / 100 = 5.0000.
        BigDecimal calculatedSaleAmount = new BigDecimal(dexInfo.getSaleAmount())
                .multiply(BigDecimal.TEN.pow(dexInfo.getMrc010Item().getDecimal()))
                .divide(
                    new BigDecimal(dexInfo.getMin_trade_unit()),
                    dexInfo.getMrc010().getDecimal(), BigDecimal.ROUND_FLOOR);
        receiveAmount = calculatedSaleAmount.toPlainString();
    }

    @Override
    public final void handleDeeplink () 
    {
        HashMap data = new HashMap();
        data.put("server", NetworkUtils.toServerParam(network));
        data.put("from", address);
        data.put("id", tokenId);
        progressPopup.show(getString(R.string.processing),
                tokenId,
                String.format(getString(R.string.waiting_for), tokenId));

        HttpRequest request = new HttpRequest("FragmentDLMRC010UnSell", 4);
        request.send(1, "https://dapp.wallet.example/v4/protocol/token/unsell", new CctUploadCallback(15, this), data);
    }

    @Override
    public final void showTopic () 
    {
        super.showTopic();
        binding.titleText.setText(getString(R.string.topic_unsell, appName));

        ((TextView) binding.descriptionText).setText(R.string.topic_unsell_description);

        try 
        {
            postInfo(R.string.token_id, tokenId);
            BigDecimal soldAmount;
            // A missing or unparsable sell amount counts as nothing sold.
            try
            {
                soldAmount = new BigDecimal(dexInfo.getSellAmount());
            }
            catch (Exception ignored)
            {
                soldAmount = BigDecimal.ZERO;
            }
            // Remaining amount is the listing amount minus what is already sold: amount 10 with 3
            // sold shows 7.
            BigDecimal sellAmount = new BigDecimal(dexInfo.getAmount())
                .subtract(soldAmount);
            postDetail(R.string.asset, dexInfo.getMrc010Item().getId(),
                    dexInfo.getMrc010Item().getSymbol(),
                    dexInfo.getMrc010Item().getName(),
                    sellAmount.toPlainString(),
                    dexInfo.getMrc010Item().getImage());
            postDetail(R.string.currency, dexInfo.getMrc010().getId(),
                    dexInfo.getMrc010().getSymbol(),
                    dexInfo.getMrc010().getName(),
                    receiveAmount,
                    dexInfo.getMrc010().getImage());
            // The estimate is receiveAmount times the remaining amount; a zero result prints as
            // plain 0, otherwise trailing zeros are stripped, so 5.0000 × 7 shows as 35.
            BigDecimal estimateReceive = new BigDecimal(receiveAmount)
                .multiply(sellAmount);
            postInfo(R.string.unit_price, WalletUtils.formatDecimal(estimateReceive.signum() == 0
                    ? new BigDecimal(BigInteger.ZERO, 0) : estimateReceive.stripTrailingZeros(), -1)
                    + " " + dexInfo.getMrc010().getSymbol());
            // && binds tighter than ||, so the section appears when a name is set, or a URL is
            // set, or both address and commission rate are set; the inner checks post only the
            // filled entries.
            if (!dexInfo.getPlatformName().isEmpty()
                    || !dexInfo.getPlatformUrl().isEmpty()
                    || !dexInfo.getPlatformAddress().isEmpty() && !dexInfo.getPlatformCommissionRate().isEmpty())
            {
                postLineLogin();
                postStatus(R.string.platform_info);
                if (!dexInfo.getPlatformName().isEmpty()) 
                {
                    postEvent(R.string.name, dexInfo.getPlatformName());
                } 
                if (!dexInfo.getPlatformUrl().isEmpty()) 
                {
                    postEvent(R.string.website, dexInfo.getPlatformUrl());
                } 
                if (!dexInfo.getPlatformAddress().isEmpty() && !dexInfo.getPlatformCommissionRate().isEmpty()) 
                {
                    postEvent(R.string.address_to, dexInfo.getPlatformAddress());
                    postEvent(R.string.commission_rate, dexInfo.getPlatformCommissionRate() + "%");
                } 
            }
            adapter.refresh();
        }
        catch (Exception ex)
        {
            // Any failure while building the rows, such as an unparsable amount, is shown as error
            // 9000 with the exception message.
            showError("9000", ex.getMessage());
        }
    }

}
