/*
 * Parses a deeplink that ends the sale of items, loads each listed item and the tokens they are
 * priced in, shows each item with its price for confirmation, then posts the request. parseArgs
 * fills itemData, saleItems and tokens, which showTopic and handleDeeplink read afterwards. Item
 * lookups run first, one thread at a time; a second pass then loads only the tokens still mapped
 * to null.
 */
package app.trade;

import android.widget.TextView;

import app.callbacks.CctUploadCallback;
import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.util.NetworkUtils;

import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;
import co.draralix.metawallet.pojo.pojoMRC010;
import co.draralix.metawallet.pojo.pojoMRC401;

import app.util.WalletUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Deeplink that ends the sale of MRC401 items (mrc401Unsell). itemdata lists the items (their ids,
 * or objects with "id"); UnSellTokenTask kind 0 loads each into saleItems and kind 1 the payment
 * tokens into tokens. The reply goes to CctUploadCallback kind 28.
 */
public class SecureFragment extends DeeplinkFragment {
    public JSONArray itemData;
    /**
     * Filled by the item lookups. Its size is compared with itemData to detect any item that
     * failed to load.
     */
    public final List<pojoMRC401> saleItems = new ArrayList<>();
    public final HashMap<String, pojoMRC010> tokens = new HashMap<>();

    public SecureFragment() {
        super();
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        itemData = getItemData();
        if (itemData == null) {
            throw new DeeplinkError("1100", "itemdata is not JSON Array");
        }

        // One lookup at a time: the tasks share saleItems and tokens. Each waits 40 s, then is interrupted and waited out.
        try {
            for (int i = 0; i < itemData.length(); i++) {
                Object entry = itemData.get(i);
                // An entry may be an object with an id field or a bare value used as text, so 5
                // and {"id":"5"} both give "5".
                String id = entry instanceof JSONObject ? ((JSONObject) entry).getString("id") : entry.toString();
                Thread thread = new Thread(new UnSellTokenTask(this, id, tokens, 0));
                thread.start();
                thread.join(40000);
                // A task still running after 40 s is interrupted and then joined without a limit,
                // so the next lookup never overlaps it.
                if (thread.isAlive()) {
                    thread.interrupt();
                    thread.join();
                }
            }
            for (String key : new ArrayList<>(tokens.keySet())) {
                // Only tokens left null after the item pass get a lookup, and each distinct key
                // gets at most one.
                if (tokens.get(key) == null) {
                    Thread thread = new Thread(new UnSellTokenTask(this, key, tokens, 1));
                    thread.start();
                    thread.join(40000);
                    if (thread.isAlive()) {
                        thread.interrupt();
                        thread.join();
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Errors in the loops are swallowed, so this count is the only failure check. With 3
        // entries and 2 loaded items it throws 9900. Tokens that fail to load do not reject the
        // deeplink.
        if (saleItems.size() != itemData.length()) {
            throw new DeeplinkError("9900", getString(R.string.dl_items_not_found));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.dl_mrc401_unsell_title_format, appName));
        binding.subtitleView.setText(R.string.dl_mrc401_unsell_desc);

        try {
            for (pojoMRC401 item : saleItems) {
                // A token with no record is null here, and its price is shown with an empty symbol
                // instead of failing.
                pojoMRC010 token = tokens.get(item.getSaleToken());
                postLineLogin();
                postTransfer(item.getId(), "1", R.string.dl_item, item.getImageUrl());
                postEvent(R.string.dl_price, WalletUtils.groupThousands(item.getSaleAmount()) + " " + (token == null ? "" : token.getSymbol()));
            }
            adapter.refresh();
        } catch (Exception e) {
            showError("9000", e.getMessage());
        }
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> params = new HashMap<>();

        params.put("server", NetworkUtils.getServer(network));
        params.put("from", address);
        // itemdata is forwarded as received, in either the id or the object form.
        params.put("itemdata", itemData.toString());

        confirmDialog.setContentWithValue(getString(R.string.ui_message_deeplink_content),
                getString(R.string.dl_item_count_format, saleItems.size()), getString(R.string.dl_mrc401_unsell_progress));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401UnSell", 4);
        httpRequest.send(1, "https://api.wallet.example/v4/protocol/mrc401/unsell", new CctUploadCallback(28, this), params);
    }
}
