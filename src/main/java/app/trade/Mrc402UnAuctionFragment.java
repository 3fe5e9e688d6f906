/*
 * Deeplink screen that cancels an MRC402 auction for one asset. parseArgs reads the asset id and
 * blocks on a helper thread until it ends or 40 seconds pass, and it fails unless auctionItem is
 * set by then. showTopic lists the item and its platform details, and handleDeeplink posts the
 * cancel request with server, sender address and id. A network is required, and the sender address
 * is mandatory under the key "from".
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.runner.ActionRunnable;
import app.util.NetworkUtils;

import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoDEX402;

import java.util.HashMap;

/**
 * MRC Un Auction
 */
public class Mrc402UnAuctionFragment extends DeeplinkFragment {
  public String assetId;
  public pojoDEX402 auctionItem = null;

  public Mrc402UnAuctionFragment() {
    super();
    this.networkRequired = true;
    this.addressMandatory = true;
    this.addressKey = "from";
  }

  @Override
  public final void parseArgs() throws DeeplinkError {
    super.parseArgs();
    assetId = getOptionalString("id", true);
    // The lookup runs on its own thread, but the caller joins it, so parseArgs still returns only
    // after that thread ends or the wait times out.
    final Thread thread = new Thread(
        new ActionRunnable(16, this));
    thread.start();
    // Wait up to 40 seconds for the item lookup.
    try {
      // A timed-out join does not stop the thread. An interrupt ends the wait early and is
      // ignored, so the null check below decides either way.
      thread.join(40000);
    } catch (Exception ex) {
    }
    // If auctionItem is still null at this moment, the deeplink fails with code 9900 instead of
    // showing an empty screen.
    if (this.auctionItem == null)
      throw new DeeplinkError("9900",
          super.getString(2131886692));

  }

  @Override
  public final void showTopic() {
    super.showTopic();
    ((TextView) binding.titleText)
        .setText(super.getString(2131886710,
            super.appName));
    ((TextView) binding.confirmButton)
        .setText(2131886712);
    try {
      postIdRow(2131886337,
          assetId);
      postTransfer(auctionItem.getMrc402().getName(),
          auctionItem.getAmount(),
          2131886274,
          auctionItem.getMrc402().getImageUrl());
      // The platform section and its header appear when a platform name or URL is set. Address and
      // commission appear only inside it, and only when both are set.
      if (!auctionItem.getPlatformName().isEmpty() ||
          !auctionItem.getPlatformUrl().isEmpty()) {
        super.postStatus(2131886926);
        if (!auctionItem.getPlatformName().isEmpty())
          postEvent(2131886789,
              auctionItem.getPlatformName());
        if (!auctionItem.getPlatformUrl().isEmpty())
          postEvent(2131887037,
              auctionItem.getPlatformUrl());
        if (!auctionItem.getPlatformAddress().isEmpty() &&
            !auctionItem.getPlatformCommissionRate().isEmpty()) {
          postEvent(2131886192,
              auctionItem.getPlatformAddress());
          postEvent(2131886289,
              new StringBuilder().append(auctionItem.getPlatformCommissionRate())
                  .append("%").toString());
        }
      }
      adapter.refresh();
    } catch (Exception ex) {
      // Any exception while building the rows, such as a null getter result, shows error 9000 with
      // its message instead.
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
    progressDialog.show(super.getString(2131886116), assetId,
        String.format(super.getString(2131886707), assetId));
    final HttpRequest request = new HttpRequest("FragmentDLMRC402UnAuction", 4);
    request.send(1,
        "https://dapp.chain-api.example/v4/protocol/mrc402/unauction",
        new CallbackHandler(8, this),
        params);
  }
}
