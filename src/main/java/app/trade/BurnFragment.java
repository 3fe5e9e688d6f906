/*
 * Checks a burn deeplink's token, amount and memo, shows them for confirmation, then posts the
 * burn. parseArgs must succeed first, because showTopic and handleDeeplink read the tokenInfo,
 * amount and memo it sets.
 */
package app.trade;

import android.widget.TextView;

import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;
import app.model.TokenHolding;
import app.net.HttpRequest;
import app.util.NetworkUtils;

/**
 * Deeplink screen that validates a burn request for one held token and posts it to the burn
 * endpoint (tokenBurn, mrc010Burn). The reply goes to CctUploadCallback kind 7.
 */
public class BurnFragment extends DeeplinkFragment
{
    public TokenHolding tokenInfo;
    public String amount, memo;

    public BurnFragment()
    {
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError
    {
        super.parseArgs();
        // At most the held amount can be burned.
        tokenInfo = getToken();
        // The lower bound 0 is accepted by the range check, so an amount of "0" is refused
        // separately with 4003 below.
        amount = getDecimalRange("amount", "0", tokenInfo.getAmount(), true);
        memo = getOptionalString("memo", false);
        if (amount.equals("0"))
        {
            throw new DeeplinkError("4003", "amount must be bigger then 0");
        }
    }

    @Override
    public final void handleDeeplink()
    {
        Map<String, String> params = new HashMap<>();
        params.put("server", NetworkUtils.toServerName(network));
        params.put("from", address);
        // The token id is appended to "" so it is sent as text.
        params.put("token", tokenInfo.getToken().getId() + "");
        params.put("amount", amount);
        params.put("memo", memo);

        // Fills the confirmation dialog with the request text, the token name and the progress
        // text naming the token.
        confirmDialog.setContent(getString(R.string.dialog_request_burn), tokenInfo.getToken().getName(), getString(R.string.dl_burn_progress_format, tokenInfo.getToken().getName()));
        HttpRequest request = new HttpRequest("FragmentDLMRC010Burn", 4);
        // POST with form-encoded params; the whole reply envelope, or the error text, reaches
        // CctUploadCallback kind 7.
        request.send(1, "https://api.example/v4/protocol/token/burn", new CctUploadCallback(7, this), params);
    }

    @Override
    public final void showTopic()
    {
        super.showTopic();
        binding.titleText.setText(getString(R.string.dl_burn_title_format, appName));
        binding.messageText.setText(R.string.label_desc_burn);

        try
        {
            postDetail(R.string.dl_amount, tokenInfo.getToken().getId(), tokenInfo.getToken().getSymbol(), tokenInfo.getToken().getName(), amount, tokenInfo.getToken().getImageUrl());
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            showError("9000", e.getMessage());
        }
        // The memo row is posted outside the try, so it is added even when the amount row fails.
        postTxStatus(R.string.dl_memo, memo);
    }
}
