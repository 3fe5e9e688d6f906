/*
 * Turns an unauction deeplink into a confirmed POST. parseArgs reads itemdata and runs the lookups
 * one after another on worker threads that fill the shared auctionItems and tokens. It fails
 * unless every item was loaded. showTopic then lists each item with its start price and token
 * symbol, and handleDeeplink sends the server, sender address and raw itemdata.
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
 * Deeplink that ends the auction of MRC401 items (mrc401UnAuction). itemdata lists the items (their ids,
 * or objects with "id"); UnAuctionTokenTask kind 0 loads each into auctionItems and kind 1 the payment
 * tokens into tokens. The reply goes to CctUploadCallback kind 27.
 */
public class BackupFragment extends DeeplinkFragment {
    /**
     * Null until parseArgs succeeds; handleDeeplink sends its JSON text unchanged as itemdata.
     */
    public JSONArray itemData;
    public final List<pojoMRC401> auctionItems = new ArrayList<>();
    public final HashMap<String, pojoMRC010> tokens = new HashMap<>();

    public BackupFragment() {
        super();
        networkRequired = true;
        addressMandatory = true;
        // These base-class flags require a network and a sender address, read from the "from"
        // argument; handleDeeplink sends that address as "from".
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        itemData = getItemData();
        // A null result stops parsing with 1100 before any thread starts.
        if (itemData == null) {
            throw new DeeplinkError("1100", "itemdata is not JSON Array");
        }

        // One lookup at a time: the tasks share auctionItems and tokens. Each waits 40 s, then is interrupted and waited out.
        try {
            for (int i = 0; i < itemData.length(); i++) {
                Object entry = itemData.get(i);
                // An object entry gives its "id" string and any other entry gives its text, so [5,
                // {"id":"7"}] yields "5" then "7"; an object without "id" throws and ends the
                // loop.
                String id = entry instanceof JSONObject ? ((JSONObject) entry).getString("id") : entry.toString();
                Thread thread = new Thread(new UnAuctionTokenTask(this, id, tokens, 0));
                thread.start();
                thread.join(40000);
                // After the 40 s wait, a live thread is interrupted and then joined without limit,
                // so no two lookups ever run at once.
                if (thread.isAlive()) {
                    thread.interrupt();
                    thread.join();
                }
            }
            // Iterates a copy of the keys, since lookups may add to tokens; only keys still mapped
            // to null get a kind 1 lookup.
            for (String key : new ArrayList<>(tokens.keySet())) {
                if (tokens.get(key) == null) {
                    Thread thread = new Thread(new UnAuctionTokenTask(this, key, tokens, 1));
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

        // Exceptions above are swallowed, so this count is the only check: 3 entries with 2 loaded
        // items fail with 9900.
        if (auctionItems.size() != itemData.length()) {
            throw new DeeplinkError("9900", getString(R.string.dl_items_not_found));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.dl_mrc401_unauction_title_format, appName));
        binding.subtitleView.setText(R.string.dl_mrc401_unauction_desc);

        try {
            for (pojoMRC401 item : auctionItems) {
                // An unresolved token leaves the symbol empty, so only the grouped amount shows.
                pojoMRC010 token = tokens.get(item.getAucToken());
                postLineLogin();
                postTransfer(item.getId(), "1", R.string.dl_item, item.getImageUrl());
                postEvent(R.string.label_mrc, WalletUtils.groupThousands(item.getAucStartAmount()) + " " + (token == null ? "" : token.getSymbol()));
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
        params.put("itemdata", itemData.toString());

        confirmDialog.setContentWithValue(getString(R.string.ui_message_deeplink_content),
                getString(R.string.dl_item_count_format, auctionItems.size()), getString(R.string.dl_mrc401_unauction_progress));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401UnAuction", 4);
        httpRequest.send(1, "https://api.wallet.example/v4/protocol/mrc401/unauction", new CctUploadCallback(27, this), params);
    }
}
