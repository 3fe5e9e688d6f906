/*
 * Drives a deeplink that transfers a token to another address. parseArgs reads the recipient
 * address, the token holding, the amount (read with that token's decimals) and the optional memo
 * and tag. showTopic lists these values, and handleDeeplink posts the transfer. handleDeeplink
 * builds its request from the raw deeplink arguments in args, not from the parsed fields. The
 * parsed values feed only the display and the summary.
 */
package app.trade;

import android.util.Log;
import android.widget.TextView;

import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.callbacks.CctUploadCallback;
import adapter.ListEntry;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import app.util.NetworkUtils;
import app.util.WalletUtils;
import app.model.TokenHolding;

import java.util.HashMap;

public class TransferMrc010Fragment extends DeeplinkFragment {
    /**
     * The recipient from the "address" argument; the sender is the inherited address field.
     */
    public String address2;
    public String amount;
    public String memo;
    public String tag;
    /**
     * The holding of the token being sent; it gives the decimals used to read amount, plus the
     * symbol and id that are displayed.
     */
    public TokenHolding wallet;

    public TransferMrc010Fragment() {
        this.networkRequired = true;
        this.addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {

        super.parseArgs();

        address2 = getAddress("address", Boolean.TRUE);

        // Loaded before amount, because amount is read with this token's decimal count.
        this.wallet = getToken();

        amount = getDecimal2("amount", wallet.getToken().getDecimal(), Boolean.TRUE);
        memo = getOptionalString("memo", Boolean.FALSE);
        tag = getOptionalString("tag", Boolean.FALSE);
    }

    @Override
    public final void handleDeeplink() {

        final HashMap<String, String> params = new HashMap<>();

        params.put("server", NetworkUtils.getServerName(network));

        params.put("from", address);
        params.put("to", this.args.getString("address"));

        params.put("amount", this.args.getString("amount"));

        // If the tag, memo or token argument is missing, it is sent as an empty string; "to" and
        // "amount" have no default.
        params.put("tag", this.args.getString("tag", ""));
        params.put("memo", this.args.getString("memo", ""));

        params.put("tokenId", this.args.getString("token", ""));

        // The summary pairs the amount with the token symbol and shows the recipient in shortened
        // form.
        transactionSummary.show(getString(R.string.msg_deeplink_transfer_mrc010_token), amount + " " + this.wallet.getToken().getSymbol(), getString(R.string.msg_trade_mrc402_token, WalletUtils.shortAddress(address2)));

        final HttpRequest request = new HttpRequest("FragmentDLMRC010Transfer");
        this.controller.getClass();
        request.send(1, new CctUploadCallback(13, this), "https://dapp.example/v4/protocol/transfer", "", params);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        ((TextView) binding.informationView).setText(getString(R.string.msg_deeplink_transfer_mrc010_information, appName));

        // Preselects the token being transferred in the loading dialog's adapter, using its id and
        // symbol.
        loadingDialog.adapter.selectedId = wallet.getToken().getId();
        loadingDialog.adapter.defaultName = wallet.getToken().getSymbol();

        try {
            // The amount row is built from the parsed amount and the holding; address, memo and
            // tag follow as plain rows.
            adapter.add(new ListEntry(amount, wallet));

            postEvent(R.string.msg_address, address2);
            postEvent(R.string.msg_memo, memo);
            postEvent(R.string.msg_tag, tag);

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure while building rows is logged and then shown as error 9000.
            Log.i("FragmentDLMRC010Transfer", e.getLocalizedMessage(), e);

            showError("9000", e.getMessage());
        }
    }
}
