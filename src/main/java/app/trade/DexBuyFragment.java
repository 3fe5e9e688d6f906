/*
 * Loads an MRC010 sell order by id, settles how much to buy and what it costs, shows the order for
 * confirmation and posts the purchase to the buy endpoint. parseArgs blocks while a background
 * task fills dexInfo, then derives amountText and totalPrice, which showTopic and handleDeeplink
 * read afterwards. The static helpers remaining, total and postPlatform are also called by
 * DexAcceptSellFragment, so changing them alters both screens.
 */
package app.trade;

import android.widget.TextView;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.runner.ActionRunnable;
import app.util.NetworkUtils;

import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoDEX010;

import java.math.BigDecimal;
import java.util.HashMap;
import app.util.WalletUtils;

/**
 * Deeplink for buying from an MRC010 sell order (tokenBuy, mrc010Buy). The order is loaded by
 * ActionRunnable kind 6 into dexInfo; the reply goes to CctUploadCallback kind 8.
 */
public class DexBuyFragment extends DeeplinkFragment
{
    public String requestId;
    public String amountText;
    public String totalPrice;
    public pojoDEX010 dexInfo = null;

    public DexBuyFragment()
    {
        super();
        networkRequired = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError
    {
        super.parseArgs();
        requestId = getStringLength("id", 40, 40, Boolean.TRUE);

        // The task fills dexInfo on another thread and is waited for at most 40 s.
        Thread thread = new Thread(new ActionRunnable(6, this));
        thread.start();
        try {
            thread.join(40 * 1000);
        } catch (Exception ignored) {}

        // A task still running after the wait is not interrupted; dexInfo is only checked now, and
        // anything the task sets later does not undo this error.
        if (dexInfo == null) throw new DeeplinkError("9900", getString(R.string.dl_order_not_found));

        // Without an amount, all that is left of the order is bought.
        amountText = getDecimal2("amount", dexInfo.getMrc010Item().getDecimal(), false);
        if (amountText.isEmpty()) {
            amountText = remaining(dexInfo).toPlainString();
        }
        // Throws NumberFormatException if the order's sale amount is not numeric; that exception
        // is not turned into a DeeplinkError here.
        totalPrice = total(dexInfo, amountText);
    }

    @Override
    public final void handleDeeplink()
    {
        HashMap<String, String> data = new HashMap<>();
        data.put("server", NetworkUtils.toServerParam(network));
        data.put("from", address);
        data.put("id", requestId);
        data.put("amount", amountText);
        confirmDialog.show(getString(R.string.dialog_request_buy), amountText + " EA",
                getString(R.string.dl_buy_progress_format, dexInfo.getMrc010Item().getName()));

        HttpRequest request = new HttpRequest("FragmentDLMRC010Buy", 4);
        request.send(1, "https://dapp.example/v4/protocol/token/buy", new CctUploadCallback(8, this), data);
    }

    @Override
    public final void showTopic()
    {
        super.showTopic();
        binding.titleText.setText(getString(R.string.dl_buy_title_format, appName));
        binding.descriptionText.setText(R.string.dl_buy_desc);

        try
        {
            postInfo(R.string.token_id, requestId);
            postDetail(R.string.asset, dexInfo.getMrc010Item().getId(), dexInfo.getMrc010Item().getSymbol(),
                    dexInfo.getMrc010Item().getName(), amountText, dexInfo.getMrc010Item().getImage());
            postDetail(R.string.currency, dexInfo.getMrc010().getId(), dexInfo.getMrc010().getSymbol(),
                    dexInfo.getMrc010().getName(), totalPrice, dexInfo.getMrc010().getImage());
            postPlatform(this, dexInfo);
            adapter.refresh();
        }
        catch (Exception ex)
        {
            showError("9000", ex.getMessage());
        }
    }

    /** What is left of an order: its amount less what was already traded (a missing figure counts as zero). */
    static BigDecimal remaining(pojoDEX010 dexInfo)
    {
        BigDecimal traded;
        try {
            // A sell amount that is null or not numeric lands in the catch and counts as nothing
            // traded yet.
            traded = new BigDecimal(dexInfo.getSellAmount());
        } catch (Exception ignored) {
            traded = BigDecimal.ZERO;
        }
        // The order amount itself is not guarded, so a bad value there throws. Example: amount 100
        // and sell amount 30 leave 70; sell amount "abc" leaves 100.
        return new BigDecimal(dexInfo.getAmount()).subtract(traded);
    }

    /** The price of amount at the order's price, cut to the payment token's decimals. */
    static String total(pojoDEX010 dexInfo, String amount)
    {
        BigDecimal total = new BigDecimal(dexInfo.getSaleAmount()).multiply(new BigDecimal(amount));
        // ROUND_FLOOR rounds toward negative infinity, so for a positive product the scaled total
        // never exceeds the exact one. Example: price 0.5 times amount 3 is 1.5, and with 0
        // currency decimals it becomes 1.
        return WalletUtils.formatDecimal(total.setScale(dexInfo.getMrc010().getDecimal(), BigDecimal.ROUND_FLOOR), -1);
    }

    /** The platform rows, as DexUnsellFragment shows them. */
    static void postPlatform(DeeplinkFragment fragment, pojoDEX010 dexInfo)
    {
        // && binds tighter than ||, so the block runs when a name or a URL is present, or when
        // address and commission rate are both present. These are exactly the cases that post at
        // least one row below, so the header never appears alone.
        if (!dexInfo.getPlatformName().isEmpty()
                || !dexInfo.getPlatformUrl().isEmpty()
                || !dexInfo.getPlatformAddress().isEmpty() && !dexInfo.getPlatformCommissionRate().isEmpty())
        {
            fragment.postLineLogin();
            fragment.postStatus(R.string.platform_info);
            if (!dexInfo.getPlatformName().isEmpty())
            {
                fragment.postEvent(R.string.name, dexInfo.getPlatformName());
            }
            if (!dexInfo.getPlatformUrl().isEmpty())
            {
                fragment.postEvent(R.string.website, dexInfo.getPlatformUrl());
            }
            if (!dexInfo.getPlatformAddress().isEmpty() && !dexInfo.getPlatformCommissionRate().isEmpty())
            {
                fragment.postEvent(R.string.address_to, dexInfo.getPlatformAddress());
                // The rate is shown as stored with a percent sign appended, so "2.5" reads as
                // 2.5%.
                fragment.postEvent(R.string.commission_rate, dexInfo.getPlatformCommissionRate() + "%");
            }
        }
    }
}
