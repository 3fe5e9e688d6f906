/*
 * Loads an existing MRC010 trade request by id, settles how much to sell and what it fetches,
 * shows both for confirmation and posts the sale to the acceptreqsell endpoint. parseArgs must run
 * before showTopic and handleDeeplink, because both read dexInfo, amountText and totalPrice, which
 * it fills. The remaining-amount, price and platform-row logic comes from DexBuyFragment's static
 * helpers, so the two screens compute these the same way.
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

import java.util.HashMap;

/**
 * Deeplink for selling into an MRC010 buy request (tokenAcceptreqsell, mrc010Acceptreqsell). The
 * request is loaded by ActionRunnable kind 5 into dexInfo; the reply goes to CctUploadCallback
 * kind 6.
 */
public class DexAcceptSellFragment extends DeeplinkFragment
{
    public String requestId;
    public String amountText;
    public String totalPrice;
    public pojoDEX010 dexInfo = null;

    public DexAcceptSellFragment()
    {
        super();
        networkRequired = true;
        // Unlike DexBuyFragment, this screen also requires an address.
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError
    {
        super.parseArgs();
        requestId = getStringLength("id", 40, 40, Boolean.TRUE);

        // The task fills dexInfo on another thread and is waited for at most 40 s.
        Thread thread = new Thread(new ActionRunnable(5, this));
        thread.start();
        try {
            thread.join(40 * 1000);
        } catch (Exception ignored) {}

        // If the task has not finished within the wait, or found no request, dexInfo is still null
        // here and the deeplink fails with 9900.
        if (dexInfo == null) throw new DeeplinkError("9900", getString(R.string.dl_order_not_found));

        // Without an amount, all that is left of the request is sold.
        amountText = getDecimal2("amount", dexInfo.getMrc010Item().getDecimal(), false);
        if (amountText.isEmpty()) {
            // toPlainString keeps exponent notation out of the text, so a remaining 1E+2 is sent
            // and shown as 100.
            amountText = DexBuyFragment.remaining(dexInfo).toPlainString();
        }
        // Computed once here and reused by showTopic, so it always matches the amount settled
        // above.
        totalPrice = DexBuyFragment.total(dexInfo, amountText);
    }

    @Override
    public final void handleDeeplink()
    {
        HashMap<String, String> data = new HashMap<>();
        // Only these four fields are sent; the total price is shown to the user but not posted.
        data.put("server", NetworkUtils.toServerParam(network));
        data.put("from", address);
        data.put("id", requestId);
        data.put("amount", amountText);
        confirmDialog.show(getString(R.string.processing), amountText + " EA",
                getString(R.string.dl_accept_reqsell_progress_format, dexInfo.getMrc010Item().getName()));

        HttpRequest request = new HttpRequest("FragmentDLMRC010AcceptReqSell", 4);
        request.send(1, "https://dapp.example/v4/protocol/token/acceptreqsell", new CctUploadCallback(6, this), data);
    }

    @Override
    public final void showTopic()
    {
        super.showTopic();
        binding.titleText.setText(getString(R.string.dl_accept_reqsell_title_format, appName));
        binding.descriptionText.setText(R.string.dl_accept_reqsell_desc);

        try
        {
            postInfo(R.string.token_id, requestId);
            postDetail(R.string.asset, dexInfo.getMrc010Item().getId(), dexInfo.getMrc010Item().getSymbol(),
                    dexInfo.getMrc010Item().getName(), amountText, dexInfo.getMrc010Item().getImage());
            postDetail(R.string.currency, dexInfo.getMrc010().getId(), dexInfo.getMrc010().getSymbol(),
                    dexInfo.getMrc010().getName(), totalPrice, dexInfo.getMrc010().getImage());
            DexBuyFragment.postPlatform(this, dexInfo);
            adapter.refresh();
        }
        catch (Exception ex)
        {
            // Any failure while building the rows, for example a getter on dexInfo returning null,
            // ends up here as error 9000 with the exception's message.
            showError("9000", ex.getMessage());
        }
    }
}
