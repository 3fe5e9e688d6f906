/*
 * Drives a deeplink that mints more units of an existing MRC402 token. parseArgs validates the id,
 * amount and optional memo. showTopic lists the mint as a transfer row plus an optional memo row.
 * handleDeeplink prompts with the id and posts id, amount, memo, server and sender to the mint
 * endpoint.
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;

public class MintMrc402Fragment extends DeeplinkFragment {
    public String id;
    public String amount;
    public String memo;

    public MintMrc402Fragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> content = new HashMap<>();
        content.put("server", NetworkUtils.getServerName(this.network));
        content.put("from", address);

        content.put("id", id);
        content.put("memo", memo);
        content.put("amount", amount);

        // The title uses the mint prompt string; the id is filled into the message and the last
        // text is left empty.
        alertHelper.showPrompt(getString(R.string.PROMPT_MINT_TITLE), getString(R.string.DL_MRC402_MINT_PROMPT, id), "");

        HttpRequest r = new HttpRequest("FragmentDLMRC402Mint", 4);
        controller.getClass();
        r.execute(1, "https://api.example/v4/protocol/mrc402/mint", new CallbackHandler(5, this), content);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        id = getOptionalString("id", true);
        // The range check accepts "0", so a zero amount is rejected separately with error 4003.
        amount = getDecimalRange("amount", "0", "99999999", true);
        if (amount.equals("0"))
            throw new DeeplinkError("4003", "amount must be bigger then 0");

        // Read as optional; showTopic calls isEmpty on it, so it is expected to be an empty string
        // when absent rather than null.
        memo = getOptionalString("memo", false);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.DL_MRC402_MINT_TITLE, appName));
        ((TextView) binding.bodyView).setText(R.string.DL_MRC402_MINT_BODY);

        try {
            // Transfer
            postTransfer(id, amount, R.string.DL_MRC402_MINT_EA, "");

            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            showError("9000", ex.getMessage());
        }

        // The memo row is added only for a non-empty memo.
        if (!memo.isEmpty())
            postEvent(R.string.DL_MRC402_MINT_MEMO, memo);
    }
}
