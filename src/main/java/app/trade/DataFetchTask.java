/*
 * Fetches token data for a DlMrc402AuctionFragment through a Retrofit DappApi and stores the
 * result on that fragment. The fragment's network picks the server name, and kind picks which
 * record is loaded. A null body or any exception leaves the fragment's field unchanged, with the
 * exception only logged.
 */
package app.trade;

import android.util.Log;

import repository.DappApi;

import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.DataMRC402;

import app.util.NetworkUtils;

/** Kind 0 loads the MRC402 data of the fragment, any other kind its MRC010 data. */
public final class DataFetchTask implements Runnable {
    public final int kind;
    public final DlMrc402AuctionFragment fragment;

    public DataFetchTask(DlMrc402AuctionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 reads auctionId and fills auctionInfo; any other kind reads tokenId and fills
        // tokenInfo.
        if (kind == 0) {
            DataMRC402 dataMRC402;
            DappApi api = this.fragment.appController.getRetrofit().create(DappApi.class);
            try {
                // execute() is synchronous, so run() blocks its calling thread until the response
                // or an exception arrives.
                dataMRC402 = api.getMrc402(NetworkUtils.serverName(this.fragment.network), this.fragment.auctionId).execute().body();
                if (dataMRC402 != null) {
                    this.fragment.auctionInfo = dataMRC402.getData();
                }

            } catch (Exception e) {
                // An error logs at info level under the fragment's tag, and auctionInfo keeps its
                // previous value.
                Log.i("FragmentDLMRC402Auction", e.getLocalizedMessage(), e);
            }
        } else {
            DataMRC010 dataMRC010;
            retrofit2.Call<DataMRC010> call = fragment.appController.getRetrofit().create(DappApi.class).getMrc010(
                    NetworkUtils.serverName(fragment.network), fragment.tokenId);
            try {
                dataMRC010 = call.execute().body();
                if (dataMRC010 != null) {
                    this.fragment.tokenInfo = dataMRC010.getData();
                }

            } catch (Exception e) {
                Log.i("FragmentDLMRC402Auction", e.getLocalizedMessage(), e);
            }
        }
    }
}
