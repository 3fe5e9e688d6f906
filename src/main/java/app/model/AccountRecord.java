/*
 * Realm-stored record for one address, with a type string, an active flag and three time values,
 * keyed by _pk. It has only a no-argument constructor that sets defaults, so pk and address stay
 * null until callers set them through the setters.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class AccountRecord extends RealmObject {

    /**
     * Stored as column _pk; nothing in this class builds its value.
     */
    @PrimaryKey
    @RealmField(name = "_pk")
    public String pk;
    public String address;
    public String type;
    public boolean active;
    public long lastUpdate;
    public long updateTime;
    public long timestamp;

    //Constructor
    public AccountRecord() {
        setType("");
        // lastUpdate and updateTime start at -1 while timestamp starts at 0, so a fresh record
        // reports -1 for the first two and the type is an empty string.
        setLastUpdate(-1);
        setActive(false);
        setUpdateTime(-1);
        setTimestamp(0);
    }

    //Getter
    public String getPk() {
        return pk;
    }

    public String getAddress() {
        return address;
    }

    public boolean isActive() {
        return active;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    //Setter
    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        // The label reads Account and shows only pk, address, type and timestamp; active,
        // lastUpdate and updateTime are left out.
        return "Account{" +
                "_pk='" + getPk() + '\'' +
                ", address='" + getAddress() + '\'' +
                ", type='" + getType() + '\'' +
                ", timestamp=" + getTimestamp() +
                '}';
    }
}
