/*
 * Realm-stored holding of one token by one address, with amount, locked amount, balance, sort
 * order, a nested TokenInfo and an optional list of TokenLock entries. The JSON constructor builds
 * the TokenInfo, reads amount and lock_amount, turns each lock_list element into a TokenLock, and
 * then forms the key from the converted type, the address and the token id. Account keeps these in
 * tokenItems and picks one as its current token by token id.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.util.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * สำหรับจัดการ Token data
 */
public class TokenHolding extends RealmObject {

    @PrimaryKey
    @RealmField(name = "_pk")
    public String uniqueKey;
    /**
     * Amounts are kept as strings, each defaulting to "0".
     */
    public String amount;
    public String lockAmount;
    /**
     * Never read from JSON; it stays "0" until setBalance is called.
     */
    public String balance;
    public int sort;
    public TokenInfo token;
    /**
     * Column lockItems; it stays null when the JSON has no lock_list or holds null there.
     */
    @RealmField(name = "lockItems")
    public RealmList<TokenLock> lockList;

    //Constructor
    public TokenHolding() {
        setSort(0);
        setAmount("0");
        setLockAmount("0");
        setBalance("0");
    }

    public TokenHolding(int type, String address, JSONObject json) throws JSONException {
        sort = 0;
        amount = "0";
        lockAmount = "0";
        balance = "0";

        token = new TokenInfo(type, json);
        amount = json.getString("amount");
        lockAmount = json.getString("lock_amount");

        // A missing or null lock_list leaves lockList null rather than empty, so getLockList can
        // return null.
        if (!json.isNull("lock_list")) {
            JSONArray lockJsonArr = json.getJSONArray("lock_list");
            lockList = new RealmList<>();

            // Elements keep their JSON order; an element without amount or unlockDate throws and
            // aborts the whole constructor.
            for (int i = 0; i < lockJsonArr.length(); i++) {
                TokenLock newToken = new TokenLock(lockJsonArr.getJSONObject(i));
                lockList.add(newToken);
            }
        }

        // Same key shape as TokenBalance, for example 1_A_7 for type 1, address A and token 7.
        uniqueKey = NetworkUtils.toServerType(type) + "_"
                + address + "_"
                + token.getId();
    }

    //Setter
    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLockAmount(String lockAmount) {
        this.lockAmount = lockAmount;
    }

    public void setLockList(RealmList<TokenLock> lockList) {
        this.lockList = lockList;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    //Getter
    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getAmount() {
        return amount;
    }

    public String getLockAmount() {
        return lockAmount;
    }

    public RealmList<TokenLock> getLockList() {
        return lockList;
    }

    public String getBalance() {
        return balance;
    }

    public int getSort() {
        return sort;
    }

    public TokenInfo getToken() {
        return token;
    }

    @Override
    public final String toString() {
        // balance and the lock list are not shown.
        return "\ntoken => " + getToken() +
                "sort => " + getSort() +
                "amount => " + getAmount() +
                "lockAmount => " + getLockAmount();
    }

    // Other names the callers use for getToken and sort.
    public TokenInfo getInfo() {
        return getToken();
    }

    public TokenInfo getTokenInfo() {
        return getToken();
    }

    public int getSavedValue() {
        return getSort();
    }
}
