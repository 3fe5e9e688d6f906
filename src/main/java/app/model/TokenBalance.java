/*
 * Realm-stored token amount for one address, with the token details kept in a nested TokenInfo
 * built from the same JSON. The key joins the converted server type, the address and the token id,
 * so an address has at most one row per token and server type.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * สำหรับจัดการ Token balance data
 */
public class TokenBalance extends RealmObject {

    @PrimaryKey
    @RealmField(name = "_pk")
    public String tokenId;
    public TokenInfo token;
    /**
     * Kept as a string, defaulting to "0".
     */
    public String amount;

    //Constructor
    public TokenBalance() {
        setAmount("0");
    }

    public TokenBalance(int serverType, String address, JSONObject json) throws JSONException {
        amount = "0";

        // The TokenInfo is built first because the key needs its id; a missing id, name, symbol,
        // decimal, image or amount throws JSONException.
        token = new TokenInfo(serverType, json);
        amount = json.getString("amount");
        // A type that converts to 1, address A and token id 7 give the key 1_A_7.
        tokenId = NetworkUtils.toServerType(serverType) + "_"
                + address + "_"
                + token.getId();
    }

    //Setter
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    //Getter
    public String getTokenId() {
        return tokenId;
    }

    public String getAmount() {
        return amount;
    }

    public TokenInfo getToken() {
        return token;
    }

    @Override
    public final String toString() {
        return "\ntoken => " + getToken() +
                "token_id => " + getTokenId() +
                "amount => " + getAmount();
    }
}
