/*
 * Turns deeplink arguments into a token-creation request. parseArguments checks and stores each
 * field, showDetails shows them to the user, and sendRequest posts them as form parameters while a
 * confirm dialog shows progress. parseArguments has to run first, because the other two methods
 * read only the fields it fills.
 */
package app.trade;

import android.widget.TextView;

import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;
import java.util.Map;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;

public class CreateTokenFragment extends DeeplinkFragment
{
    public String name, category, symbol, totalSupply, information, imageUrl;
    public String decimal;
    public String url;

    public CreateTokenFragment()
    {
        // Switches inherited from the base class: a network must be given, and the sender address
        // is read under the "from" key.
        networkRequired = true;
        addressKey = "from";
    }

    @Override
    public final void parseArguments() throws DeeplinkError
    {
        // The base call runs first so network and address are set before the token fields are
        // checked; any failing check throws DeeplinkError and stops parsing at that field.
        super.parseArguments();
        name = getStringLength("name", 1, 64, true);
        category = getOptionalString("category", false);
        symbol = getStringLength("symbol", 2, 8, true);
        decimal = getLong("decimal", 0, 8, true);
        // The upper bound, 10^22, is larger than Long.MAX_VALUE and is given as a decimal string,
        // as is the lower bound.
        totalSupply = getDecimalRange("totalSupply", "0", "10000000000000000000000", true);
        url = getOptionalString("url", false);
        imageUrl = getOptionalString("imageUrl", true);
        information = getOptionalString("information", false);
    }

    @Override
    public final void sendRequest()
    {
        Map<String, String> params = new HashMap<>();
        params.put("server", NetworkUtils.toServerName(network));
        params.put("from", address);
        params.put("name", name);
        params.put("category", category);
        params.put("symbol", symbol);
        params.put("decimal", decimal);
        params.put("totalSupply", totalSupply);
        params.put("url", url);
        params.put("image", imageUrl);
        params.put("information", information);

        // The dialog's second line joins supply and symbol, so totalSupply "1000" with symbol
        // "ABC" shows "1000 ABC".
        confirmDialog.setContent(getString(R.string.lottie_request_progress), totalSupply + " " + symbol, String.format(getString(R.string.label_token_create), name));
        HttpRequest request = new HttpRequest("FragmentDLMRC010Create", 4);
        controller.getClass();
        // The reply goes to a CctUploadCallback created with kind 9; MintTokenFragment uses kind
        // 10 with the same callback class.
        request.send(1, "https://api.example/v4/protocol/token", new CctUploadCallback(9, this), params);
    }

    @Override
    public final void showDetails()
    {
        super.showDetails();
        TextView text = (TextView) binding.titleText;
        text.setText(getString(R.string.token_create_title_format, appName));
        text = (TextView) binding.messageText;
        text.setText(2131886546);

        // Any exception while posting the rows goes to showError with code "9000", and the adapter
        // is then not refreshed.
        try
        {
            postDetail(2131886541, -1L, symbol, name, totalSupply, imageUrl);
            postEvent(2131886275, category);
            postEvent(2131886326, decimal);
            postEvent(2131887037, url);
            postEvent(2131886410, information);
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            showError("9000", e.getMessage());
        }
    }
}
