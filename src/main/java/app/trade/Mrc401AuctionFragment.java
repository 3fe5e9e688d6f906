/*
 * Validates an MRC401 auction deeplink, runs background lookups one after another to resolve each
 * itemdata entry and then each token still unresolved in tokens, shows a block of rows per item
 * and posts the request to the auction endpoint. parseArgs fills items and tokens and fails unless
 * every entry was loaded and the deeplink's token resolved. showTopic and handleDeeplink then read
 * those collections. The request carries the itemdata array as received, not the loaded items.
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
 * Deeplink that puts MRC401 items on auction (mrc401Auction). Each itemdata entry (id,
 * auction_start_price, auction_bidding_unit, auction_buynow_price, auction_end_date, platform_*)
 * is loaded by BackgroundTask kind 0 into items, the payment tokens by DispatchTask kind 0 into
 * tokens. The reply goes to CctUploadCallback kind 19.
 */
public class Mrc401AuctionFragment extends DeeplinkFragment {
    public String token;
    public JSONArray itemData;
    public final List<pojoMRC401> items = new ArrayList<>();
    public final HashMap<String, pojoMRC010> tokens = new HashMap<>();

    public Mrc401AuctionFragment() {
        super();
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        token = getDecimalRange("token", "0", "9999999999", true);
        itemData = getItemData();
        if (itemData == null) {
            // Raised before any lookup starts, so a malformed itemdata never starts a thread.
            throw new DeeplinkError("1100", "itemdata is not JSON Array");
        }

        // One lookup at a time: the tasks share items and tokens. Each waits 40 s, then is interrupted and waited out.
        try {
            for (int i = 0; i < itemData.length(); i++) {
                Thread thread = new Thread(new BackgroundTask(this, itemData.getJSONObject(i), token, tokens, 0));
                thread.start();
                thread.join(40000);
                if (thread.isAlive()) {
                    thread.interrupt();
                    // With no timeout, this join holds parseArgs until the interrupted task
                    // actually ends, however long that takes.
                    thread.join();
                }
            }
            // The keys are copied first, so the tasks may change tokens while this loop runs; only
            // entries still null get a DispatchTask.
            for (String key : new ArrayList<>(tokens.keySet())) {
                if (tokens.get(key) == null) {
                    Thread thread = new Thread(new DispatchTask(this, key, tokens, 0));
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

        if (items.size() != itemData.length()) {
            // Example: three itemdata entries with only two loaded items fail here, even if the
            // missing one merely timed out.
            throw new DeeplinkError("9900", getString(R.string.dl_items_not_found));
        }
        if (tokens.get(token) == null) {
            // Only the deeplink's own token is checked here; tokens used by single items are
            // looked up again when showTopic reads their symbols.
            throw new DeeplinkError("9900", getString(R.string.dl_token_not_found));
        }
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.dl_mrc401_auction_title_format, appName));
        binding.subtitleView.setText(R.string.dl_mrc401_auction_desc);

        try {
            for (pojoMRC401 item : items) {
                // A null entry for the item's auction token throws here, and the catch below turns
                // it into error 9000.
                String symbol = tokens.get(item.getAucToken()).getSymbol();
                postLineLogin();
                postTransfer(item.getId(), "1", R.string.ui_mrc401_auction_sell_wc_mining, item.getImageUrl());
                postEvent(R.string.label_mrc, WalletUtils.groupThousands(item.getAucStartAmount()) + " " + symbol);
                postEvent(R.string.label_value_bid, WalletUtils.groupThousands(item.getAucBidAmount()) + " " + symbol);
                if (!item.getAucBuyAmount().isEmpty()) {
                    postEvent(R.string.label_value_buy_now, WalletUtils.groupThousands(item.getAucBuyAmount()) + " " + symbol);
                }
                if (item.getAucTimestamp().isEmpty()) {
                    postEvent(R.string.label_end_time, getString(R.string.message_endless_auction));
                } else {
                    // The end date is parsed as a long; a non-numeric value throws
                    // NumberFormatException, which is also reported as 9000.
                    postEvent(R.string.label_end_time, WalletUtils.formatDateTime(getContext(), Long.parseLong(item.getAucTimestamp())));
                }
                if (!item.getPlatformName().isEmpty()) {
                    postEvent(R.string.label_platform_name, item.getPlatformName());
                }
                if (!item.getPlatformUrl().isEmpty()) {
                    postEvent(R.string.label_platform_url, item.getPlatformUrl());
                }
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
        params.put("token", token);
        // itemdata goes out as the original JSON text, so the loaded items serve only the display
        // and the count check.
        params.put("itemdata", itemData.toString());

        confirmDialog.setContentWithValue(getString(R.string.ui_message_deeplink_content),
                getString(R.string.dl_item_count_format, items.size()), getString(R.string.dl_mrc401_auction_progress));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Auction", 4);
        httpRequest.send(1, "https://api.wallet.example/v4/protocol/mrc401/auction", new CctUploadCallback(19, this), params);
    }
}
