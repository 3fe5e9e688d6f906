/*
 * Handles a deeplink that burns a quantity of an item. parseArgs requires an id and an amount from
 * 0 to 99999999, rejects "0", and reads an optional memo. showTopic shows the item and amount,
 * plus a memo row when a memo is given. handleDeeplink fills confirmDialog rather than alertHelper
 * and posts the burn with CallbackHandler mode 2.
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;

public class DlMrc402BurnFragment extends DeeplinkFragment {
    public String itemId;
    public String memo;

    public String amount;

    public DlMrc402BurnFragment() {
        super();
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> param = new HashMap<>();

        param.put("server", NetworkUtils.getServer(this.network));
        param.put("from", this.address);
        param.put("id", this.itemId);
        param.put("memo", this.memo);
        param.put("amount", this.amount);

        this.confirmDialog.setContent(getString(R.string.dialog_request_burn), getString(R.string.alert_desc_burn_nft, this.itemId), "");
        new HttpRequest("FragmentDLMRC402Burn", 4).send(1, "https://api.wallet.example/v4/protocol/mrc402/burn", new CallbackHandler(2, this), param);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        this.itemId = this.getOptionalString("id", true);
        // The range allows "0" so that the check below can report it with its own code, "4003".
        this.amount = this.getDecimalRange("amount", "0", "99999999", true);

        // The comparison is on the string, so only the exact text "0" is rejected here.
        if(this.amount.equals("0"))
            throw new DeeplinkError("4003", "amount must be bigger then 0");

        this.memo = this.getOptionalString("memo", false);
    }

    @Override
    public final void showTopic(){
        super.showTopic();

        this.binding.topicView.setText(this.getString(R.string.label_topic_burn, this.appName));
        ((TextView) this.binding.descView).setText(R.string.label_desc_burn);

        try {
            // An empty image string is passed, since no item data is fetched for a burn.
            this.postTransfer(this.itemId, this.amount, R.string.action_burn, "");
            this.adapter.refresh();
        } catch (Exception e) {
            this.showError("9000", e.getMessage());
        }

        // This runs outside the try, so a memo row is still posted when building the transfer row
        // failed. An empty memo adds no row.
        if(!this.memo.isEmpty()) {
            this.postEvent(R.string.action_memo, this.memo);
        }
    }
}
