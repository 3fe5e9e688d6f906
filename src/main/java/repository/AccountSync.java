/*
 * Applies server data for one wallet address and server to the local Realm database, in one of two
 * roles chosen by the constructor. Built with a RemoteRepository, it is the HTTP listener whose
 * onResponse runs one synchronous transaction. That transaction updates the stored Account's name,
 * token holdings and transfer history, stores attached MRC402 token info and decrypted contacts,
 * then commits. Built with a JSONObject, it is a Realm.Transaction whose execute replaces the
 * AddressInfo rows for that address and server. Each role must only be used through its own
 * constructor.
 */
package repository;

import app.model.Account;
import app.model.AddressInfo;
import app.model.Contact;
import app.model.TokenHolding;
import app.model.TokenInfo2;
import app.model.TransferHistory;
import app.net.ResponseListener;

import android.util.Log;

import co.draralix.metawallet.AppController;

import io.realm.Realm;
import io.realm.RealmQuery;

import library.version.TaggedWrapper;

import java.util.HashMap;

import app.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import app.util.WalletUtils;

public final class AccountSync implements Realm.Transaction, ResponseListener{

    public final RepositoryCallback callback;
    public final String address;
    public final int serverId;
    /**
     * Holds either a RemoteRepository or a JSONObject. onResponse and execute cast it without
     * checks, so calling the method that does not match the constructor throws ClassCastException.
     */
    public final Object payload;

    public AccountSync(RemoteRepository repository, RepositoryCallback callback, String address, int serverId){
        this.payload = repository;
        this.callback = callback;
        this.address = address;
        this.serverId = serverId;
    }

    public AccountSync (String address, int serverId, JSONObject result, RepositoryCallback callback) {
        this.address = address;
        this.serverId = serverId;
        this.payload = result;
        this.callback = callback;
    }

    @Override
    public void execute(Realm realm) {

        JSONObject result = (JSONObject) payload;
        RepositoryCallback callback = this.callback;

        // All stored AddressInfo rows for this address and server are deleted first, so the items
        // in the reply fully replace them, and rows missing from the reply disappear.
        RealmQuery<AddressInfo> equalToValue = realm.where(AddressInfo.class);
        String address = this.address;
        equalToValue.equalTo("address", address);
        equalToValue.equalTo("server", NetworkUtils.serverKey(serverId));
        equalToValue.findAll().deleteAllFromRealm();

        try {
            JSONArray array = result.getJSONArray("items");
            for(int i=0; i<array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AddressInfo info = new AddressInfo(item);
                // Entries whose amount is the exact string 0 are not stored. Since the old rows
                // were already deleted, a holding that drops to 0 vanishes.
                if(!info.amount.equals("0"))
                    realm.insertOrUpdate(info);
            }
        } catch (Exception e) {
            Log.i("NftRepository", e.getLocalizedMessage(), e);
            e.getLocalizedMessage();
            // After reporting 2 the exception is rethrown, so Realm rolls back the whole
            // transaction, including the deletion above.
            callback.report(2);
            throw new RuntimeException(e);
        }
        // This report is made inside the transaction, before Realm commits it.
        callback.report(1);
    }



    @Override
    public void onResponse(boolean error, JSONObject response, String reqId) {
        RemoteRepository repo = (RemoteRepository) payload;
        AppController p = (AppController) repo.context;
        RepositoryCallback callback = this.callback;
        // A failed request reports 4 and writes nothing; a reply without a data object reports 3.
        if(error) {
            callback.report(4);
            return;
        }
        JSONObject result;
        try {
            result = response.getJSONObject("data");
        } catch (Exception e) {
            e.getLocalizedMessage();
            callback.report(3);
            return;
        }
        Realm realm = AppController.getRealm();
        // Every early return below cancels this transaction first; only the final commit keeps the
        // changes.
        realm.beginTransaction();
        RealmQuery<Account> equalToValue = realm.where(Account.class);
        String accountAddress = address;
        equalToValue.equalTo("address", accountAddress);
        int serverId = this.serverId;
        equalToValue.equalTo("server", NetworkUtils.serverKey(serverId));
        Account account = equalToValue.findFirst();
        if(account==null) {
            callback.report(3);
            realm.cancelTransaction();
            return;
        }

        try {
            account.setName(result.getString("name"));
            // Sort positions are saved by token id before the list is cleared, so a token returned
            // again keeps its place; a new token gets 0 from getOrDefault.
            HashMap<Long, Integer> sortMap = new HashMap<>();
            for(TokenHolding holding: account.getTokenItems()) {
                sortMap.put(holding.getToken().getId(), holding.getSort());
            }
            // The list is cleared before tokenItems is read. If that array is missing, the outer
            // catch only logs, and the account is left with no holdings while the sync continues.
            account.getTokenItems().clear();
            JSONArray array = result.getJSONArray("tokenItems");
            for(int i=0; i<array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                try {
                    // A bad entry only skips itself; the rest of the list is still built.
                    int token = NetworkUtils.serverIndex(account.getServer());
                    TokenHolding holding = new TokenHolding(token, account.getAddress(), item);
                    Integer o = sortMap.getOrDefault(holding.token.getId(), 0);
                    if(o!=null)
                        holding.sort = o;
                    account.getTokenItems().add(holding);
                    new TaggedWrapper(5).loadImage(holding.token.getImageUrl(), null, 0,0,null);
                } catch (Exception e) {
                    // an entry that fails is skipped
                }
            }
        } catch (Exception e) {
            Log.i("UserRepository", e.getLocalizedMessage(), e);
        }

        try {
            JSONArray array = result.getJSONArray("txItems");
            for(int i=0; i<array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TransferHistory txInfo = new TransferHistory(serverId, accountAddress, item);
                if(!txInfo.type.isEmpty()) {
                    // Entries with an empty type are ignored. contains relies on TransferHistory
                    // equality, so a transfer already stored is not added twice.
                    if(!account.getTxItems().contains(txInfo)) {
                        account.getTxItems().add(txInfo);
                    }
                    // Token info is stored only for entries that have a non-empty item id and a
                    // non-null mrc402 object.
                    if(!txInfo.itemId.isEmpty() && !item.isNull("mrc402")) {
                        JSONObject mrc402 = item.getJSONObject("mrc402");
                        TokenInfo2 info = new TokenInfo2(serverId, mrc402);
                        realm.insertOrUpdate(info);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the transfer list cancels the whole transaction, which also drops the
            // name and holdings changes made above.
            realm.cancelTransaction();
            Log.i("UserRepository", e.getLocalizedMessage(), e);
            e.getLocalizedMessage();
            callback.report(2);
            return;
        }

        // When the updated account is the app's current wallet, the current wallet is set to this
        // object before the commit.
        if(account.isSameAccount(p.currentWallet))
            p.setCurrentWallet(account);

        try {
            String hash = response.getString("AppHASH");
            String data = result.getString("addressBook");
            // The address book is decrypted with a key computed by WalletUtils.md5Hex from the
            // reply's AppHASH. A missing field, failed decryption or bad JSON cancels everything
            // and reports 2, while a single bad contact is skipped.
            String secret = WalletUtils.md5Hex(hash);
            String dec = AppController.decrypt(data, secret);
            JSONArray array = new JSONArray(dec);
            for(int i=0; i<array.length(); i++) {
                try {
                    JSONObject item = array.getJSONObject(i);
                    Contact contact = new Contact(serverId, item);
                    realm.insertOrUpdate(contact);
                } catch (Exception e) {
                    // an entry that fails is skipped
                }
            }
        } catch (Exception e) {
            realm.cancelTransaction();
            Log.i("UserRepository", e.getLocalizedMessage(), e);
            e.getLocalizedMessage();
            callback.report(2);
            return;
        }
        // Reports 1 only after the commit has returned.
        realm.commitTransaction();
        callback.report(1);
    }

}
