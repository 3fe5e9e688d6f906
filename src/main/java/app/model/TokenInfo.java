/*
 * Realm-stored token description keyed as id, an underscore and the server type, so the same id
 * under two server types gives two rows. One JSON constructor accepts only server 1 or 5 read from
 * the JSON itself, the other takes the type as an argument and converts it with
 * NetworkUtils.toServerType, and the value constructor converts its type the same way. In both
 * JSON constructors owner is optional, and balance starts at 0 and is never read from JSON. The
 * trailing getters return the same fields under other names.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * สำหรับจัดการ Token information
 */
public class TokenInfo extends RealmObject {

    /**
     * Comes first in this class's key and last in the TokenBalance and TokenHolding keys.
     */
    public long id;
    @PrimaryKey
    @RealmField(name = "_pk")
    public String primaryKey;
    /**
     * Stored as column server.
     */
    @RealmField(name = "server")
    public int type;
    public String name;
    public String symbol;
    public String owner;
    public int decimal;
    public String image;
    /**
     * Never set from JSON; it stays 0 until setBalance is called.
     */
    public long balance;

    //Constructor
    public TokenInfo() {
        setType(1);
        setName("");
        setSymbol("");
        setOwner("");
        setDecimal(0);
        setImage("");
        setBalance(0);
    }

    /**
     * Throws when server is not 1 or 5, or when id, server, name, symbol, decimal or image is
     * missing.
     */
    public TokenInfo(JSONObject json) throws Exception {
        type = 1;
        name = "";
        symbol = "";
        owner = "";
        decimal = 0;
        image = "";
        balance = 0L;

        id = json.getLong("id");

        int serverType = json.getInt("server");
        // The raw value is kept without toServerType; for example, server 3 throws here.
        if (serverType == 1 || serverType == 5) {
            type = serverType;
        } else {
            throw new Exception("Server type is invalid");
        }

        name = json.getString("name");
        symbol = json.getString("symbol");
        decimal = json.getInt("decimal");
        image = json.getString("image");
        // getString throws when owner is missing, and catching that keeps the empty default.
        try {
            owner = json.getString("owner");
        } catch (Exception e) {
            // not have owner info
        }
        // Id 7 and type 1 give 7_1; the id comes first here, the reverse of the type-first keys in
        // the other model classes.
        primaryKey = id + "_" + type;
    }

    /**
     * Any serverType is accepted here and converted, and the type comes from the argument, not
     * from the JSON.
     */
    public TokenInfo(int serverType, JSONObject json) throws JSONException {
        type = 1;
        name = "";
        symbol = "";
        owner = "";
        decimal = 0;
        image = "";
        balance = 0L;

        id = json.getLong("id");
        type = NetworkUtils.toServerType(serverType);
        name = json.getString("name");
        symbol = json.getString("symbol");
        decimal = json.getInt("decimal");
        image = json.getString("image");

        try {
            owner = json.getString("owner");
        } catch (Exception e) {
            // not have owner info
        }
        primaryKey = id + "_" + type;
    }

    /**
     * name, symbol and image are stored as given, null included; owner starts empty and balance at
     * 0.
     */
    public TokenInfo(long id, int type, String name, String symbol, int decimal, String image) {
        balance = 0L;
        owner = "";

        this.id = id;
        this.type = NetworkUtils.toServerType(type);
        this.decimal = decimal;
        this.image = image;
        this.name = name;
        this.symbol = symbol;
        primaryKey = this.id + "_" + this.type;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    //Getter
    public String getPrimaryKey() {
        return primaryKey;
    }

    public int getDecimal() {
        return decimal;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getBalance() {
        return balance;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public int getType() {
        return type;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public final String toString() {
        return "id => " + getId() +
                ", name => " + getName() +
                ", owner => " + getOwner() +
                ", symbol => " + getSymbol() +
                ", image => " + getImage() +
                ", decimal => " + getDecimal();
    }

    // Other names the callers use for the getters above.
    public long getTokenId() {
        return getId();
    }

    /**
     * Same value as getId and getTokenId.
     */
    public long getUnitCount() {
        return getId();
    }

    public int getDecimals() {
        return getDecimal();
    }

    public String getImageUrl() {
        return getImage();
    }

    public String getIconUrl() {
        return getImage();
    }

    public String getLogoUrl() {
        return getImage();
    }

    public String getAddress() {
        return getOwner();
    }

    // AddressItem shows the balance of the holding whose token id equals its type attribute
    // (0, the coin, by default), with the token's symbol beside it.
    public int getImageResId() {
        // Narrowing the long id to int keeps only its low 32 bits.
        return (int) getId();
    }

    /**
     * Returns the symbol string; the numeric server type is read through getType.
     */
    public String getServer() {
        return getSymbol();
    }
}
