/*
 * Parses a deeplink that creates items in the collection named by mrc400id, checks that each token
 * named by the items can be loaded, lists the items for confirmation and then posts the request.
 * parseArgs must run first, because it fills mrc400Id, itemData and tokens, which showTopic and
 * handleDeeplink then read. DispatchTask threads fill the shared tokens map one at a time, and a
 * key still mapped to null afterwards rejects the deeplink.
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

import app.util.WalletUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Deeplink that creates MRC401 items in an MRC400 collection (mrc401Create). itemdata lists the
 * items (name, url, imageUrl, and optionally token with amount); DispatchTask kind 1 loads the
 * tokens they name into tokens. The reply goes to CctUploadCallback kind 22.
 */
public class ReceiveFragment extends DeeplinkFragment {
    public String mrc400Id;
    public JSONArray itemData;
    /**
     * Keys are token ids taken from itemdata. A null value means no record has been loaded for
     * that token yet.
     */
    public final HashMap<String, pojoMRC010> tokens = new HashMap<>();

    public ReceiveFragment() {
        super();
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        // Both length bounds are 40, so only a 40-character id passes.
        mrc400Id = getStringLength("mrc400id", 40, 40, true);
        itemData = getItemData();
        if (itemData == null) {
            throw new DeeplinkError("1100", "itemdata is not JSON Array");
        }

        // One lookup at a time: the tasks share tokens. Each waits at most 40 s.
        try {
            for (int i = 0; i < itemData.length(); i++) {
                // putIfAbsent keeps one key per distinct token, so items sharing a token cause one
                // lookup. Items without a token add the empty key.
                tokens.putIfAbsent(itemData.getJSONObject(i).optString("token", ""), null);
            }
            // Removes the empty key left by token-less items, so it gets no lookup and cannot trip
            // the null check below.
            tokens.remove("");
            // Loops over a copy of the key set, so what the tasks put into tokens does not affect
            // the loop.
            for (String key : new ArrayList<>(tokens.keySet())) {
                Thread thread = new Thread(new DispatchTask(this, key, tokens, 1));
                thread.start();
                // After 40 s the join returns even if the task is still running. The thread is not
                // interrupted, and the loop moves on to the next token.
                thread.join(40000);
            }
        } catch (Exception e) {
            // Any failure above is reported with this same 1100 code, whether it is a non-object
            // entry, where getJSONObject throws, or an interrupted join.
            throw new DeeplinkError("1100", "itemdata is not JSON Array");
        }

        // A token whose lookup failed or timed out is still null here, and that rejects the whole
        // deeplink.
        if (tokens.containsValue(null)) {
            throw new DeeplinkError("9900", getString(R.string.dl_token_not_found));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.dl_mrc401_create_title_format, appName));
        binding.subtitleView.setText(R.string.ui_mrc401_create_sub_title);

        try {
            postInfo(R.string.dl_mrc400_id, mrc400Id);
            for (int i = 0; i < itemData.length(); i++) {
                JSONObject item = itemData.getJSONObject(i);
                postLineLogin();
                // Each item is posted with count 1. A missing name or imageUrl falls back to an
                // empty string.
                postTransfer(item.optString("name", ""), "1", R.string.dl_item, item.optString("imageUrl", ""));
                String token = item.optString("token", "");
                if (!token.isEmpty()) {
                    // amount defaults to "0". The symbol lookup relies on parseArgs having
                    // rejected any non-empty token without a record.
                    postEvent(R.string.dl_amount, WalletUtils.groupThousands(item.optString("amount", "0")) + " " + tokens.get(token).getSymbol());
                }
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
        params.put("mrc400id", mrc400Id);
        // itemdata is forwarded as the JSON text received, not rebuilt from the loaded records.
        params.put("itemdata", itemData.toString());

        confirmDialog.setContentWithValue(getString(R.string.ui_message_deeplink_content),
                getString(R.string.dl_item_count_format, itemData.length()), getString(R.string.dl_mrc401_create_progress));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Create", 4);
        httpRequest.send(1, "https://api.wallet.example/v4/protocol/mrc401", new CctUploadCallback(22, this), params);
    }
}
