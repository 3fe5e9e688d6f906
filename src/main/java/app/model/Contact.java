/*
 * Realm-stored saved address with a display name, a count and a timestamp, keyed as converted
 * server type, an underscore and the address. The JSON constructor checks the address with
 * WalletUtils.isAddress and throws before anything else is read, while the field constructor
 * stores its values without checks. Both constructors run the server type through
 * NetworkUtils.toServerType before they build the key.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.util.WalletUtils;

import app.util.NetworkUtils;

import org.json.JSONObject;

/**
 * สำหรับจัดการ address ที่บันทึกไว้
 */
public class Contact extends RealmObject {
    @PrimaryKey
    @RealmField(name = "_pk")
    public String id;
    public String address;
    public int count;
    @RealmField(name = "server")
    public int type;
    public String name;
    /**
     * A boxed Long; every constructor sets it to 0, so it is null only after setTimestamp(null).
     */
    public Long timestamp;

    //Constructor
    public Contact() {
        setType(1);
        setName("");
        setCount(0);
        setTimestamp(0L);
    }

    /**
     * Throws when the address fails the check or when address or timestamp is missing; name is
     * optional.
     */
    public Contact(int serverType, JSONObject contactJson) throws Exception {
        type = 1;
        name = "";
        count = 0;
        timestamp = 0L;

        // The address must pass WalletUtils.isAddress before any other key is read.
        if (WalletUtils.isAddress(contactJson.getString("address"))) {
            address = contactJson.getString("address");
        } else {
            throw new Exception("Invalid Address");
        }

        int newType = NetworkUtils.toServerType(serverType);
        this.type = newType;

        // A missing name or a JSON null keeps the empty default, because isNull is true in both
        // cases.
        if (!contactJson.isNull("name")) {
            name = contactJson.getString("name");
        }

        timestamp = contactJson.getLong("timestamp");

        // A converted type of 5 and address A give the id 5_A.
        id = newType + "_" + address;
    }

    public Contact(String address, int serverType, String name, int count, long timestamp) {
        type = 1;
        this.name = "";
        this.count = 0;
        this.timestamp = 0L;

        this.address = address;
        this.type = NetworkUtils.toServerType(serverType);
        this.count = count;
        this.name = name;
        this.timestamp = timestamp;

        // Built from the already converted type, so the key matches the one the JSON constructor
        // would make for the same address.
        id = this.type + "_" + this.address;
    }

    //Getter
    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    //Setter
    public void setId(String id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        return "\naddress => " + getAddress() +
                "name => " + getName() +
                "count => " + getCount() +
                "timestamp => " + getTimestamp();
    }
}
