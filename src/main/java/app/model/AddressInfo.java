/*
 * Holds one address's balance of a token as a Realm object and builds it from a server JSON
 * object. The JSON constructor applies the same defaults as the empty one, then reads the address,
 * checks the server, parses the token from the same JSON and adds any locks. It builds the primary
 * key last because the key needs the token's item id.
 */
package app.model;

import androidx.annotation.NonNull;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import lombok.Getter;
import lombok.Setter;

import app.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressInfo extends RealmObject {

    @PrimaryKey
    @Getter
    @RealmField(name = "_pk")
    public String uniqueKey;

    @Getter @Setter
    public int server;
    @Getter @Setter
    public int sort;

    @Getter @Setter
    public String address;
    @Getter @Setter
    public String amount;
    @Getter @Setter
    public String lockedAmount;
    @Getter @Setter
    @RealmField(name = "mrc402")
    public TokenInfo2 token;
    @Getter @Setter
    @RealmField(name = "lockItems")
    public RealmList<TokenLock> lockList;
    @Getter @Setter
    public String pendingAmount;

    public AddressInfo() {
        // Defaults are server 1, sort 0 and all three amounts "0". The JSON constructor keeps
        // lockedAmount, pendingAmount and sort at these values.
        this.setServer(1);
        this.setSort(0);
        this.setAmount("0");
        this.setLockedAmount("0");
        this.setPendingAmount("0");
    }

    public AddressInfo(@NonNull JSONObject json) throws Exception {
        this.setServer(1);
        this.setSort(0);
        this.setAmount("0");
        this.setLockedAmount("0");
        this.setPendingAmount("0");

        this.setAddress(json.getString("address"));

        int nServer = json.getInt("server");
        // Only servers 1 and 5 pass; any other value throws before the token is parsed.
        if (nServer == 1 || nServer == 5) {
            this.setServer(nServer);
        } else {
            throw new Exception("Server type is invalid");
        }

        // The whole address JSON goes to TokenInfo2, not a nested object, and TokenInfo2 throws
        // unless toNetwork yields 2 or 3.
        TokenInfo2 tokenInfo = new TokenInfo2(NetworkUtils.toNetwork(nServer), json);
        this.setToken(tokenInfo);
        this.setAmount(json.getString("amount"));

        // When lock_list is absent or null, lockList is not assigned here.
        if (!json.isNull("lock_list")) {
            RealmList<TokenLock> lockList = new RealmList<>();
            JSONArray jLocks = json.getJSONArray("lock_list");
            for (int ii = 0; ii < jLocks.length(); ii++) {
                TokenLock objItem = new TokenLock(jLocks.getJSONObject(ii));
                lockList.add(objItem);
            }
            this.setLockList(lockList);
        }

        // For example, server 5, address abc and item T1 give the key 5_abc_T1.
        this.setUniqueKey(nServer + "_" + this.getAddress() + "_" + this.token.getItemId());
    }

    @Override
    public final @NonNull String toString() {
        return "\nmrc402 => " + this.getToken() +
                "sort => " + this.getSort() +
                "amount => " + this.getAmount();
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setLockList(RealmList<TokenLock> lockList) {
        this.lockList = lockList;
    }

    // Other names the callers use for token and amount.
    public TokenInfo2 getMrc402() {
        return token;
    }

    public String getBalance() {
        return amount;
    }
}
