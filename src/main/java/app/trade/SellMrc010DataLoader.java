/*
 * Fetches MRC010 token data for a SellMrc010Fragment on the calling thread. Index 0 requests the
 * token named by owner.itemId and stores it in owner.baseToken; any other index requests
 * owner.token and stores it in owner.quoteToken.
 */
package app.trade;

import android.util.Log;

import co.draralix.metawallet.pojo.DataMRC010;

import retrofit2.Call;

import app.util.NetworkUtils;

import repository.DappApi;

public final class SellMrc010DataLoader implements Runnable {
    public final int index;
    public final SellMrc010Fragment owner;

    public SellMrc010DataLoader(SellMrc010Fragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // execute blocks until the response arrives, so this must run on a worker thread, since
        // Android rejects network calls on the main thread.
        switch (index) {
            case 0: {
                SellMrc010Fragment owner = this.owner;
                DappApi api = owner.appController.getRetrofit().create(DappApi.class);

                try {
                    DataMRC010 body = (DataMRC010) api.getMrc010(
                            NetworkUtils.getApiServer(owner.network),
                            owner.itemId
                    ).execute().body();
                    // An empty body or any failure leaves the owner's field untouched, so the
                    // caller has to check it after the run; failures are only logged.
                    if (body != null) {
                        owner.baseToken = body.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010Sell",
                            e.getLocalizedMessage(), e);
                }
                break;
            }
            default: {
                SellMrc010Fragment owner = this.owner;
                DappApi api = owner.appController.getRetrofit().create(DappApi.class);

                Call<DataMRC010> call = api.getMrc010(
                        NetworkUtils.getApiServer(owner.network),
                        owner.token
                );

                try {
                    DataMRC010 body = call.execute().body();
                    if (body != null) {
                        owner.quoteToken = body.getData();
                    }
                } catch (Exception e) {
                    Log.i("FragmentDLMRC010Sell",
                            e.getLocalizedMessage(), e);
                }
                break;
            }
        }
    }
}
