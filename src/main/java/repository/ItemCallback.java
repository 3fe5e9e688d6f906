/*
 * Handles the HTTP reply for an address's item list on one server. Mode 0 passes the data object
 * to an AccountSync run as an asynchronous Realm transaction. Any other mode synchronously
 * refreshes the stored SaleItem rows: it marks all existing rows, writes the returned ones and
 * deletes the rows still marked.
 */
package repository;

import app.model.ItemInfo;
import app.model.SaleItem;
import app.net.ResponseListener;
import app.trade.CallbackHandler;

import android.util.Log;

import co.draralix.metawallet.AppController;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemCallback implements ResponseListener {

    /**
     * 0 selects the AccountSync route. RemoteRepository passes 0 for MRC402 items and 1 for NFT
     * items.
     */
    public final int mode;
    public final RepositoryCallback callback;
    public final RemoteRepository repository;
    public final String address;
    public final int serverId;

    public ItemCallback(RemoteRepository repository, RepositoryCallback callback, String address, int serverId, int mode){
        this.mode = mode;
        this.repository = repository;
        this.callback = callback;
        this.address = address;
        this.serverId = serverId;
    }

    @Override
    public void onResponse(boolean error, JSONObject response, String reqId) {
        RepositoryCallback callback = this.callback;
        // A failed request reports 4 and a reply without a data object reports 3; in both cases
        // nothing is written.
        if(error) {
            callback.report(4);
        }else {
            JSONObject result;
            try {
                result = response.getJSONObject("data");
            } catch (Exception e) {
                e.getLocalizedMessage();
                callback.report(3);
                return;
            }
            String address = this.address;
            int serverId = this.serverId;
            switch(mode) {
                case 0:
                    // CallbackHandler is given as the success callback and the error lambda does
                    // nothing. A failure thrown inside AccountSync.execute therefore reaches the
                    // caller only through the report that execute makes before throwing.
                    AppController.getRealm().executeTransactionAsync(new AccountSync(address, serverId, result, callback), new CallbackHandler(22, callback), failure -> { });
                    break;
                default: {
                    Realm realm = AppController.getRealm();
                    realm.beginTransaction();
                    RealmQuery<SaleItem> query = realm.where(SaleItem.class);
                    query.equalTo("owner", address);
                    query.equalTo("server", NetworkUtils.serverKey(serverId));
                    // Items still marked 9900 after the refresh are removed below
                    query.findAll().setInt("isDel", 9900);
                    try {
                        JSONArray array = result.getJSONArray("items");
                        for(int i=0; i<array.length(); i++) {
                            SaleItem item = new SaleItem(array.getJSONObject(i));
                            // deleteFlag is set to 0 before insertOrUpdate writes this copy over
                            // any stored row with the same key.
                            item.deleteFlag = 0;
                            RealmQuery<ItemInfo> groupQuery = realm.where(ItemInfo.class);
                            groupQuery.equalTo("id", item.groupId);
                            groupQuery.equalTo("server", item.server);
                            ItemInfo group = groupQuery.findFirst();
                            // Items whose group ItemInfo is not already stored are skipped. A
                            // previously stored item skipped this way keeps its mark and is
                            // deleted below.
                            if(group != null) {
                                item.mrc400Item = group;
                                realm.insertOrUpdate(item);
                            }
                        }
                    } catch (Exception e) {
                        // Cancelling also rolls back the 9900 marks, so after a failure the stored
                        // rows stay as they were.
                        realm.cancelTransaction();
                        Log.i("NftRepository", e.getLocalizedMessage(), e);
                        e.getLocalizedMessage();
                        callback.report(2);
                        return;
                    }
                    // Only rows for this owner and server that still carry the mark are deleted.
                    RealmQuery<SaleItem> deleted = realm.where(SaleItem.class);
                    deleted.equalTo("owner", address);
                    deleted.equalTo("server", NetworkUtils.serverKey(serverId));
                    deleted.equalTo("isDel", 9900);
                    deleted.findAll().deleteAllFromRealm();
                    realm.commitTransaction();
                    callback.report(1);
                    break;
                }
            }
        }
    }

}
