/*
 * Loads MRC010 token data for an Mrc010SellFragment and writes the result straight into that
 * fragment's fields. Type 0 looks up owner.mrcId and stores it in fromToken; any other type looks
 * up owner.token and stores it in toToken. Both cases use the server id derived from
 * owner.network.
 */
package app.trade;

import android.util.Log;

import co.draralix.metawallet.pojo.DataMRC010;

import app.util.NetworkUtils;
import repository.DappApi;

public final class FetchMrc010Task implements Runnable
{
    public final int type;
    public final Mrc010SellFragment owner;

    public FetchMrc010Task(Mrc010SellFragment parent, int type)
    {
        this.type = type;
        this.owner = parent;
    }

    @Override
    public final void run()
    {
        switch (this.type)
        {
            case 0:
            {
                // Fetch source token data.
                DappApi api = owner.controller.getRetrofit().create(DappApi.class);
                try
                {
                    // execute() is a blocking Retrofit call, so this task must not run on the
                    // Android main thread.
                    DataMRC010 item = api.getMrc010(NetworkUtils.toServerId(owner.network), owner.mrcId).execute().body();
                    // An empty response body leaves the earlier value of fromToken in place.
                    if (item != null)
                    {
                        owner.fromToken = item.getData();
                    }
                }
                catch (Exception e)
                {
                    // Network or parse failures are only logged under the sell screen's tag; the
                    // field keeps its old value and nothing is rethrown.
                    Log.i("FragmentDLMRC010ReqSell", e.getLocalizedMessage(), e);
                }
                return;
            }
            default:
            {
                // Fetch target token data.
                DappApi api = owner.controller.getRetrofit().create(DappApi.class);
                try
                {
                    DataMRC010 item = api.getMrc010(NetworkUtils.toServerId(owner.network), owner.token).execute().body();
                    if (item != null)
                    {
                        owner.toToken = item.getData();
                    }
                }
                catch (Exception e)
                {
                    Log.i("FragmentDLMRC010ReqSell", e.getLocalizedMessage(), e);
                }
            }
        }
    }
}
