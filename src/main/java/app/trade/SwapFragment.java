/*
 * Parses a deeplink that puts items on sale for one payment token, loads each listed item and the
 * tokens they are priced in, shows prices and platform details for confirmation, then posts the
 * request. parseArgs fills token, itemData, items and tokens, which showTopic and handleDeeplink
 * read afterwards. BackgroundTask threads load the items one at a time, then DispatchTask loads
 * any token still mapped to null. The deeplink is rejected unless every item and the requested
 * token were found.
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

/**
 * Deeplink that puts MRC401 items on sale (mrc401Sell). Each itemdata entry (id, amount = the
 * price, platform_*) is loaded by BackgroundTask kind 1 into items, the payment tokens by
 * DispatchTask kind 2 into tokens. The reply goes to CctUploadCallback kind 25.
 */
public class SwapFragment extends DeeplinkFragment {
    public String token;
    public JSONArray itemData;
    public final List<pojoMRC401> items = new ArrayList<>();
    public final HashMap<String, pojoMRC010> tokens = new HashMap<>();

    public SwapFragment() {
        super();
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        // token is read as a decimal value with the bounds "0" and "9999999999". It is also the
        // key checked in tokens at the end.
        token = getDecimalRange("token", "0", "9999999999", true);
        itemData = getItemData();
        if (itemData == null) {
            throw new DeeplinkError("1100", "itemdata is not JSON Array");
        }

        // One lookup at a time: the tasks share items and tokens. Each waits 40 s, then is interrupted and waited out.
        try {
            for (int i = 0; i < itemData.length(); i++) {
                // getJSONObject needs each entry to be an object. A bare value throws, which ends
                // the loop early, and the item count check then rejects the deeplink.
                Thread thread = new Thread(new BackgroundTask(this, itemData.getJSONObject(i), token, tokens, 1));
                thread.start();
                thread.join(40000);
                // A task still running after 40 s is interrupted and then joined without a limit,
                // so lookups never overlap.
                if (thread.isAlive()) {
                    thread.interrupt();
                    thread.join();
                }
            }
            for (String key : new ArrayList<>(tokens.keySet())) {
                // Only keys still null after the item pass are fetched, and each distinct token is
                // fetched once.
                if (tokens.get(key) == null) {
                    Thread thread = new Thread(new DispatchTask(this, key, tokens, 2));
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

        // Loop errors are swallowed, so these two checks decide success. Fewer loaded items than
        // entries gives 9900, and so does a requested token with no record.
        if (items.size() != itemData.length()) {
            throw new DeeplinkError("9900", getString(R.string.dl_items_not_found));
        }
        if (tokens.get(token) == null) {
            throw new DeeplinkError("9900", getString(R.string.dl_token_not_found));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.dl_mrc401_sell_title_format, appName));
        binding.subtitleView.setText(R.string.dl_mrc401_sell_desc);

        try {
            for (pojoMRC401 item : items) {
                postLineLogin();
                postTransfer(item.getId(), "1", R.string.dl_item, item.getImageUrl());
                // Only the requested token is checked in parseArgs. If an item's sale token has no
                // record, getSymbol throws and the catch shows error 9000.
                postEvent(R.string.dl_price, WalletUtils.groupThousands(item.getSaleAmount()) + " " + tokens.get(item.getSaleToken()).getSymbol());
                // The platform name and url are each shown only when non-empty.
                if (!item.getPlatformName().isEmpty()) {
                    postEvent(R.string.label_platform_name, item.getPlatformName());
                }
                if (!item.getPlatformUrl().isEmpty()) {
                    postEvent(R.string.label_platform_url, item.getPlatformUrl());
                }
                // The address and commission are shown only as a pair, when both are set. The rate
                // gets a percent sign, so "2.5" shows as "2.5%".
                if (!item.getPlatformAddress().isEmpty() && !item.getPlatformCommissionRate().isEmpty()) {
                    postEvent(R.string.label_platform_address, item.getPlatformAddress());
                    postEvent(R.string.label_platform_commission, item.getPlatformCommissionRate() + "%");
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
        // The chosen token and the raw itemdata are forwarded exactly as received.
        params.put("token", token);
        params.put("itemdata", itemData.toString());

        confirmDialog.setContentWithValue(getString(R.string.ui_message_deeplink_content),
                getString(R.string.dl_item_count_format, items.size()), getString(R.string.dl_mrc401_sell_progress));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Sell", 4);
        httpRequest.send(1, "https://api.wallet.example/v4/protocol/mrc401/sell", new CctUploadCallback(25, this), params);
    }
}
