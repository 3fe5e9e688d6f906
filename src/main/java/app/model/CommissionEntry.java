/*
 * Realm-stored commission value for one address, keyed by a string built from the converted server
 * type, the id and the address. The four-argument constructor runs type through
 * NetworkUtils.toServerType before it builds the key, so both the stored type and the key use the
 * converted value, not the raw argument.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.util.NetworkUtils;

/**
 * สำหรับจัดการ commission data
 */
public class CommissionEntry extends RealmObject {

    public String id;
    @PrimaryKey
    @RealmField(name = "_pk")
    public String uniqueKey;
    /**
     * The field is named type in Java, but the column is named server.
     */
    @RealmField(name = "server")
    public int type;
    public String address;
    public String commission;

    //Constructor
    public CommissionEntry() {
        setType(1);
        setAddress("");
        setCommission("");
    }

    public CommissionEntry(String id, String address, int type, String commission) {
        this.type = 1;
        this.address = "";
        this.commission = "";

        this.id = id;
        this.type = NetworkUtils.toServerType(type);
        this.address = address;
        this.commission = commission;

        // The builder already holds the converted type and an underscore, and appendAll receives
        // the id, another underscore and the address.
        uniqueKey = NetworkUtils.appendAll(new StringBuilder().append(this.type).append("_"), this.id, "_", address);
    }

    //Getter
    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getAddress() {
        return address;
    }

    public String getCommission() {
        return commission;
    }

    //Setter
    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueKey(String unique_key) {
        this.uniqueKey = unique_key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    @Override
    public final String toString() {
        // Entries are joined with no separator between them, and type and uniqueKey are not shown.
        return "\nid => " + getId() +
                "address => " + getAddress() +
                "commission => " + getCommission();
    }
}
