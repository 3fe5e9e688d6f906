package app.net;

import android.util.Log;
import android.widget.ImageView;

import app.callbacks.MultiRoleCallback;
import app.model.AuctionSale;

import co.draralix.metawallet.AppController;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.RemoteRepository;
import repository.RepositoryCallback;

/**
 * Two roles, chosen by the constructor. As a Volley error listener it shows the error image of a
 * failed SVG load. As a ResponseListener it stores the MRC402 market listings (AuctionSale) of one
 * server type and reports 4 on a failed request, 3 without data, 2 when an item can't be read and
 * 1 when all are stored.
 */
public final class NftRepositoryCallback implements Response.ErrorListener, ResponseListener {
    public final MultiRoleCallback imageCallback;
    public final int errorRes;
    public final ImageView imageView;
    public final RemoteRepository repository;
    public final int serverType;
    public final RepositoryCallback callback;

    public NftRepositoryCallback(MultiRoleCallback imageCallback, int errorRes, ImageView imageView) {
        this.imageCallback = imageCallback;
        this.errorRes = errorRes;
        this.imageView = imageView;
        this.repository = null;
        this.serverType = 0;
        this.callback = null;
    }

    public NftRepositoryCallback(RemoteRepository repository, int serverType, RepositoryCallback callback) {
        this.imageCallback = null;
        this.errorRes = 0;
        this.imageView = null;
        this.repository = repository;
        this.serverType = serverType;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (imageView != null) {
            imageView.setImageResource(errorRes);
        }
    }

    @Override
    public void onResponse(boolean error, JSONObject response, String message) {
        if (error) {
            callback.report(4);
            return;
        }
        JSONArray items;
        try {
            items = response.getJSONObject("data").getJSONArray("items");
        } catch (Exception e) {
            callback.report(3);
            return;
        }
        Realm realm = AppController.getRealm();
        realm.beginTransaction();
        try {
            for (int i = 0; i < items.length(); i++) {
                realm.insertOrUpdate(new AuctionSale(serverType, items.getJSONObject(i)));
            }
        } catch (Exception e) {
            realm.cancelTransaction();
            Log.i("MRC402DEX", e.getLocalizedMessage(), e);
            callback.report(2);
            return;
        }
        realm.commitTransaction();
        callback.report(1);
    }
}
