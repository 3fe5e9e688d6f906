/*
 * Runs one blocking DappApi lookup and writes its outcome into a results map shared with the
 * caller. Kind 0 fetches the MRC401 item for tokenKey, appends it to the fragment's saleItems, and
 * records in results its sale token and its MRC010 token info. Any other kind fetches the MRC010
 * token for tokenKey and puts it under that key, replacing any earlier value. Retrofit's execute()
 * blocks, so run() has to be called off the Android main thread.
 */
package app.trade;

import android.util.Log;

import app.net.DeeplinkFragment;

import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.DataMRC401;
import co.draralix.metawallet.pojo.pojoMRC010;
import co.draralix.metawallet.pojo.pojoMRC401;

import app.util.NetworkUtils;

import repository.DappApi;

import java.util.HashMap;

public final class UnSellTokenTask implements Runnable {
    public final int kind;
    public final SecureFragment fragment;
    public final String tokenKey;
    public final HashMap results;

    public UnSellTokenTask(SecureFragment fragment, String tokenKey, HashMap results, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.tokenKey = tokenKey;
        this.results = results;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    String tokenKey = this.tokenKey;
                    HashMap results = this.results;
                    SecureFragment fragment = this.fragment;
                    DappApi api = fragment.appController.getRetrofit().create(DappApi.class);
                    try {
                        DataMRC401 body = api.getMrc401(NetworkUtils.getApiNetwork(fragment.network), tokenKey).execute().body();
                        if (body != null) {
                            pojoMRC401 data = body.getData();
                            fragment.saleItems.add(data);
                            // The sale token is added with a null value as a placeholder.
                            // HashMap.putIfAbsent treats a null-mapped key as absent, so a later
                            // putIfAbsent or put can still fill it.
                            results.putIfAbsent(data.getSaleToken(), null);
                            String token = data.getToken();
                            // An empty token skips the lookup, and the item's own token info for
                            // it is stored only when that key has no value yet.
                            if (!token.isEmpty()) {
                                pojoMRC010 tokenInfo = (pojoMRC010) data.getTokenInfo().get(token);
                                if (tokenInfo != null) {
                                    results.putIfAbsent(token, tokenInfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is logged and swallowed; anything already added to saleItems
                        // or results before it stays.
                        Log.i("FragmentDLMRC401UnSell", e.getLocalizedMessage(), e);
                    }
                    return;
                }
            default:
                {
                    String tokenKey = this.tokenKey;
                    HashMap results = this.results;
                    DeeplinkFragment fragment = this.fragment;
                    DappApi api = fragment.appController.getRetrofit().create(DappApi.class);
                    try {
                        DataMRC010 body = api.getMrc010(NetworkUtils.getApiNetwork(fragment.network), tokenKey).execute().body();
                        if (body != null) {
                            results.put(tokenKey, body.getData());
                        }
                    } catch (Exception e) {
                        Log.i("FragmentDLMRC401UnSell", e.getLocalizedMessage(), e);
                    }
                    return;
                }
        }
    }
}
