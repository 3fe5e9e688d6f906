package app.trade;

import android.util.Log;

import retrofit2.Call;
import app.util.NetworkUtils;
import co.draralix.metawallet.pojo.DataMRC010;
import co.draralix.metawallet.pojo.DataMRC402;
import repository.DappApi;

/**
 * A Runnable that fetches one of two records for SellMrc402Fragment on a background thread and
 * stores the result in a field of that fragment. Mode 0 loads the MRC402 data for the fragment's
 * id; any other mode loads MRC010 token info for its token. A failed call is only logged, which
 * leaves the field null for the caller to check.
 */
public final class SellDataLoader implements Runnable {
    public final int mode;
    public final SellMrc402Fragment fragment;

    public SellDataLoader(final SellMrc402Fragment f, final int mode) {
        this.mode = mode;
        fragment = f;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DappApi api = (DappApi) fragment.controller.getApiClient().getDappApi();

                try {
                    // execute() blocks, so this has to run off the main thread; parseArgs starts
                    // it on its own Thread.
                    DataMRC402 res = api.getMrc402(NetworkUtils.getApiServer(fragment.network), fragment.id).execute().body();
                    if (res != null) {
                        // The field is set only on a non-null body, so an empty reply leaves
                        // dataMrc402 null.
                        fragment.dataMrc402 = res.getData();
                    }
                } catch (Exception ex) {
                    // Errors are logged and swallowed; parseArgs finds the field still null and
                    // raises error 9900.
                    Log.i("FragmentDLMRC402Sell", ex.getLocalizedMessage(), ex);
                }
                break;
            }

            // Every mode other than 0 takes this branch and fetches the token named by
            // fragment.token.
            default: {
                Call<DataMRC010> ac = fragment.controller.getApiClient().getDappApi()
                        .getMrc010(NetworkUtils.getApiServer(fragment.network), fragment.token);

                try {
                    DataMRC010 res = ac.execute().body();
                    if (res != null) {
                        fragment.tokenInfo = res.getData();
                    }
                } catch (Exception ex) {
                    Log.i("FragmentDLMRC402Sell", ex.getLocalizedMessage(), ex);
                }
                break;
            }
        }
    }
}
