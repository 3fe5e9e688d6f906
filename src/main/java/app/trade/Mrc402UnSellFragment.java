/*
 * Deeplink screen that withdraws an MRC402 sale listing. parseArgs reads the asset id, then waits
 * up to 40 seconds on a helper thread and fails unless sellItem is set by then. showTopic shows
 * the amount still listed and the platform details, and handleDeeplink posts the unsell request
 * with server, sender and id. The sender address is mandatory under the key "from".
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.runner.ActionRunnable;
import app.util.NetworkUtils;

import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoDEX402;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * MRC Un Sell
 */
public class Mrc402UnSellFragment extends DeeplinkFragment {
  public String assetId;
  public pojoDEX402 sellItem = null;

  public Mrc402UnSellFragment() {
    super();
    this.networkRequired = true;
    this.addressMandatory = true;
    this.addressKey = "from";
  }

  @Override
  public final void parseArgs() throws DeeplinkError {
    super.parseArgs();
    assetId = getOptionalString("id", true);
    // This is the same blocking pattern as the auction screen: the thread runs on its own, the
    // caller joins it, and an interrupt or timeout just falls through to the null check.
    final Thread thread = new Thread(
        new ActionRunnable(17, this));
    thread.start();
    // Wait up to 40 seconds for the item lookup.
    try {
      thread.join(40000);
    } catch (Exception ex) {
    }
    if (this.sellItem == null)
      throw new DeeplinkError("9900",
          super.getString(2131886692));
  }

  @Override
  public final void showTopic() {
    super.showTopic();
    ((TextView) binding.titleText)
        .setText(super.getString(2131886716,
            super.appName));
    ((TextView) binding.confirmButton)
        .setText(2131886718);
    try {
      postIdRow(2131886337,
          assetId);
      // The shown amount is amount minus sellAmount: amount "10" and sellAmount "3" give "7". An
      // amount that can't be parsed throws to the outer catch.
      final BigDecimal originAmount = new BigDecimal(sellItem.getAmount());
      BigDecimal resellAmount;
      try {
        resellAmount = new BigDecimal(sellItem.getSellAmount());
      } catch (Exception ex) {
        // A null or unparsable sellAmount counts as zero, so with amount "10" the full "10" is
        // shown.
        resellAmount = BigDecimal.ZERO;
      }

      postTransfer(sellItem.getMrc402().getName(),
          originAmount.subtract(resellAmount).toPlainString(),
          2131886274,
          sellItem.getMrc402().getImageUrl());
      // Unlike the auction screen, the platform section also appears when only the address and the
      // commission rate are set, as long as both are.
      if (!sellItem.getPlatformName().isEmpty() ||
          !sellItem.getPlatformUrl().isEmpty() ||
          (!sellItem.getPlatformAddress().isEmpty() &&
              !sellItem.getPlatformCommissionRate().isEmpty())) {
        super.postStatus(2131886926);
        if (!sellItem.getPlatformName().isEmpty())
          postEvent(2131886789,
              sellItem.getPlatformName());
        if (!sellItem.getPlatformUrl().isEmpty())
          postEvent(2131887037,
              sellItem.getPlatformUrl());
        if (!sellItem.getPlatformAddress().isEmpty() &&
            !sellItem.getPlatformCommissionRate().isEmpty()) {
          postEvent(2131886192,
              sellItem.getPlatformAddress());
          postEvent(2131886289,
              new StringBuilder().append(sellItem.getPlatformCommissionRate())
                  .append("%").toString());
        }
      }
      adapter.refresh();
    } catch (Exception ex) {
      // Any exception here, a bad amount included, shows error 9000 with its message.
      super.showError("9000",
          ex.getMessage());
    }
  }

  @Override
  public final void handleDeeplink() {
    final HashMap<String, Object> params = new HashMap<>();
    params.put("server", NetworkUtils.toServerName(this.network));
    params.put("from", this.address);
    params.put("id", assetId);
    progressDialog.show(super.getString(2131886143), assetId,
        String.format(super.getString(2131886713), assetId));
    final HttpRequest request = new HttpRequest("FragmentDLMRC402UnSell", 4);
    request.send(1,
        "https://dapp.chain-api.example/v4/protocol/mrc402/unsell",
        new CallbackHandler(9, this),
        params);
  }
}
