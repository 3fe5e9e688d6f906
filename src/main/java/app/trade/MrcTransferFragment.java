/*
 * Deeplink screen that sends an amount of an MRC402 item to another address. parseArgs reads the
 * recipient, the item id (under the key "token"), the amount, the memo and the tag. showTopic
 * lists them and handleDeeplink posts them to the transfer endpoint. A network is required, and
 * the sender address is read under "from" but is not marked mandatory.
 */
package app.trade;

import android.util.Log;
import android.widget.TextView;

import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.text.StringUtil;
import app.util.NetworkUtils;

import co.draralix.metawallet.common.DeeplinkError;

import app.util.WalletUtils;

import java.util.HashMap;
import co.draralix.metawallet.R;

/**
 * MRC Transfer
 */
public class MrcTransferFragment extends DeeplinkFragment {
  public String toAddress;
  public String transactionId;
  public String amount;
  public String tag;
  public String memo;

  public MrcTransferFragment() {
    this.networkRequired = true;
    this.addressKey = "from";
  }

  @Override
  public final void parseArgs() throws DeeplinkError {
    super.parseArgs();
    toAddress = getAddress("address", true);
    transactionId = getOptionalString("token", true);
    amount = getOptionalString("amount", true);
    memo = getOptionalString("memo", false);
    tag = getOptionalString("tag", false);
  }

  @Override
  public final void showTopic() {
    super.showTopic();
    ((TextView) binding.titleText)
        .setText(super.getString(2131886342, appName));
    try {
      postTransfer(transactionId,
          amount,
          2131887017,
          "");

      // Recipient, memo and tag each get a row. Memo and tag are optional and are shown as read.
      postEvent(2131886999, toAddress);

      postEvent(2131886499, memo);

      postEvent(2131886986, tag);

      adapter.refresh();
    } catch (Exception ex) {
      // The exception is logged with its stack trace before the error screen replaces the content.
      Log.i("FragmentDLMRC402Transfer", ex.getLocalizedMessage(), ex);
      super.showError("9000",
          ex.getMessage());
    }
  }

  @Override
  public final void handleDeeplink() {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("server", NetworkUtils.toServerName(this.network));
    params.put("from", this.address);
    params.put("to", toAddress);
    params.put("amount", amount);
    params.put("tag", tag);
    params.put("memo", memo);
    params.put("id", transactionId);
    // The progress dialog shows the amount with the suffix " EA", for example "5 EA", together
    // with a shortened recipient address.
    progressDialog.show(super.getString(2131886134),
        StringUtil.concat(new StringBuilder(), amount, " EA"),
        super.getString(R.string.sending_to_format, WalletUtils.shortAddress(toAddress)));
    final HttpRequest request = new HttpRequest("FragmentDLMRC402Transfer");
    request.send(1,
        new CallbackHandler(7, this),
        "https://dapp.chain-api.example/v4/protocol/mrc402/transfer",
        "",
        params);
  }
}
