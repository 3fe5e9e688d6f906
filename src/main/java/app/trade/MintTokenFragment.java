/*
 * Handles a mint deeplink for a token the user already holds. parseArguments resolves the holding
 * and checks the amount, showDetails shows the token and amount, and sendRequest posts server,
 * sender, token id, amount and memo with a progress dialog. The last two methods read only fields
 * that parseArguments sets, so it must run first.
 */
package app.trade;

import android.widget.TextView;

import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;
import app.model.TokenHolding;
import app.net.HttpRequest;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;

public class MintTokenFragment extends DeeplinkFragment
{
    public TokenHolding token;
    public String amount, memo;

    public MintTokenFragment()
    {
        networkRequired = true;
        // Unlike token creation, this request requires an address.
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArguments() throws DeeplinkError
    {
        super.parseArguments();
        token = getToken();
        // The upper bound is the holding's own amount, so asking to mint more than is held fails
        // at this check.
        amount = getDecimalRange("amount", "0", token.getAmount(), true);
        memo = getOptionalString("memo", false);
        // The range accepts "0", so zero is turned away here with code 4003. The test matches only
        // the exact text "0".
        if (amount.equals("0"))
        {
            throw new DeeplinkError("4003", "amount must be bigger then 0");
        }
    }

    @Override
    public final void sendRequest()
    {
        Map<String, String> params = new HashMap<>();
        params.put("server", NetworkUtils.toServerName(network));
        params.put("from", address);
        // Concatenating with "" turns the numeric id into text, so 42 becomes "42".
        params.put("token", token.getToken().getId() + "");
        params.put("amount", amount);
        params.put("memo", memo);

        confirmDialog.setContent(getString(R.string.lottie_mint_progress), token.getToken().getName(), getString(R.string.mint_progress_format, token.getToken().getName()));
        HttpRequest request = new HttpRequest("FragmentDLMRC010Mint", 4);
        controller.getClass();
        request.send(1, "https://api.example/v4/protocol/token/mint", new CctUploadCallback(10, this), params);

    }

    @Override
    public final void showDetails()
    {
        super.showDetails();
        TextView text = (TextView) binding.titleText;
        text.setText(getString(R.string.mint_title_format, appName));
        text = (TextView) binding.messageText;
        text.setText(2131886553);

        try
        {
            postDetail(R.string.label_mint_token, token.getToken().getId(), token.getToken().getSymbol(), token.getToken().getName(), amount, token.getToken().getImageUrl());
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            showError("9000", e.getMessage());
        }
        // This sits outside the try, so the memo row is posted even when building the detail row
        // failed.
        postTxStatus(2131886499, memo);
    }
}
