package app.trade;

import android.util.Log;

import co.draralix.metawallet.pojo.DataMRC401;
import co.draralix.metawallet.pojo.pojoMRC010;
import co.draralix.metawallet.pojo.pojoMRC401;

import repository.DappApi;
import app.util.NetworkUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

/**
 * One Runnable with four untyped slots: kind picks the branch and how source, data, key and extra
 * are cast. A mismatched combination fails with ClassCastException only when run.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;

    public final Object source;
    public final Object data;
    public final Object key;
    public final Object extra;

    /**
     * kind 0 expects an auction fragment, JSON listing, token id and pojoMRC010 map; 1 the same
     * for a sell fragment; any other value does nothing.
     */
    public BackgroundTask(Object source, Object data, Object key, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.data = data;
        this.key = key;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    WalletFragment2 auctionFragment = (WalletFragment2) source;
                    JSONObject token_info = (JSONObject) data;
                    String token_id = (String) key;
                    HashMap<String, pojoMRC010> v_mrc_010_os = (HashMap<String, pojoMRC010>) extra;
                    DappApi dappApi2 = (DappApi) auctionFragment.appController.getApiClient().createDappApi();
                    try {
                        // Any failure, including a missing JSON field from getString, is caught
                        // below and logged, and no item is added.
                        DataMRC401 items = (DataMRC401) dappApi2.getMrc401(NetworkUtils.toServerCode(auctionFragment.network), token_info.getString("id")).execute().body();
                        if (items != null) {
                            pojoMRC401 p = items.getData();
                            // Auction values are copied from the listing JSON as text, unchanged,
                            // onto the fetched token.
                            p.setAucStartAmount(token_info.getString("auction_start_price"));
                            p.setAucBidAmount(token_info.getString("auction_bidding_unit"));
                            p.setAucBuyAmount(token_info.getString("auction_buynow_price"));
                            p.setAucTimestamp(token_info.getString("auction_end_date"));
                            p.setAucToken(token_id);
                            p.setPlatformAddress(token_info.getString("platform_address"));
                            p.setPlatformUrl(token_info.getString("platform_url"));
                            p.setPlatformName(token_info.getString("platform_name"));
                            p.setPlatformCommissionRate(token_info.getString("platform_commission"));

                            auctionFragment.items.add(p);

                            // Reserves the key with a null value; HashMap.putIfAbsent treats a key
                            // mapped to null as absent, so a later put or putIfAbsent can still
                            // fill it.
                            v_mrc_010_os.putIfAbsent(token_id, null);

                            final String icon_token = p.getToken();
                            // An empty token skips the lookup.
                            if (!icon_token.isEmpty()) {
                                final pojoMRC010 os = (pojoMRC010) p.getTokenInfo().get(icon_token);
                                if (os != null) {
                                    // putIfAbsent keeps the first pojoMRC010 stored for a token,
                                    // so a token shared by several items is stored once.
                                    v_mrc_010_os.putIfAbsent(icon_token, os);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.i("FragmentDLMRC401Auction", ex.getLocalizedMessage(), ex);
                    }
                    break;
                case 1:
                    // Same flow as kind 0, but only the sale token and amount are copied; no
                    // auction fields.
                    SwapFragment sellFragment = (SwapFragment) source;
                    JSONObject token_info2 = (JSONObject) data;
                    String token_id2 = (String) key;
                    HashMap<String, pojoMRC010> v_mrc_010_os2 = (HashMap<String, pojoMRC010>) extra;
                    DappApi dappApi3 = (DappApi) sellFragment.appController.getApiClient().createDappApi();
                    try {
                        DataMRC401 items2 = (DataMRC401) dappApi3.getMrc401(NetworkUtils.toServerCode(sellFragment.network), token_info2.getString("id")).execute().body();
                        if (items2 != null) {
                            pojoMRC401 p2 = items2.getData();
                            p2.setSaleToken(token_id2);
                            p2.setSaleAmount(token_info2.getString("amount"));

                            p2.setPlatformAddress(token_info2.getString("platform_address"));
                            p2.setPlatformUrl(token_info2.getString("platform_url"));
                            p2.setPlatformName(token_info2.getString("platform_name"));
                            p2.setPlatformCommissionRate(token_info2.getString("platform_commission"));

                            sellFragment.items.add(p2);

                            v_mrc_010_os2.putIfAbsent(token_id2, null);

                            final String icon_token = p2.getToken();
                            if (!icon_token.isEmpty()) {
                                final pojoMRC010 os = (pojoMRC010) p2.getTokenInfo().get(icon_token);
                                if (os != null) {
                                    v_mrc_010_os2.putIfAbsent(icon_token, os);
                                }
                            }
                        }
                    } catch (Exception ex2) {
                        Log.i("FragmentDLMRC401Sell", ex2.getLocalizedMessage(), ex2);
                    }
                    break;
            }
        } catch (Throwable th) {
            // Rethrows checked throwables unchanged, so run can propagate them without declaring
            // them.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // Erasure makes this cast a no-op at runtime, so th is thrown as it is.
        throw (T) th;
    }



}
