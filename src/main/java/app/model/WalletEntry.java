/*
 * Realm row for one wallet entry keyed by a BSON ObjectId. It holds an address, a type, a creation
 * time, an info object and a list of TokenInfo items.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.bson.types.ObjectId;

public class WalletEntry extends RealmObject {

    /**
     * Primary key stored as column _sn. The constructor does not assign one, so it stays null
     * until setObjectId is called.
     */
    @PrimaryKey
    @RealmField(name = "_sn")
    public ObjectId objectId;
    public String address;
    public int type;
    public long createdTime;
    public ItemInfo info;
    public RealmList<TokenInfo> items;

    /**
     * Sets type 1 and createdTime 0, and leaves items null rather than an empty list. Readers of
     * getItems therefore see null until setItems is called.
     */
    public WalletEntry() {
        setType(1);
        setCreatedTime(0);
        setItems(null);
    }

    public ObjectId getObjectId() {
        return objectId;
    }

    public void setObjectId(ObjectId value) {
        objectId = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long value) {
        createdTime = value;
    }

    public ItemInfo getInfo() {
        return info;
    }

    public void setInfo(ItemInfo value) {
        info = value;
    }

    public RealmList<TokenInfo> getItems() {
        return items;
    }

    public void setItems(RealmList<TokenInfo> value) {
        items = value;
    }

    /**
     * Debug string showing only the ObjectId and the address.
     */
    @Override
    public final String toString() {
        return
                "\n_sn => " + this.getObjectId() + ", address => " +
                        this.getAddress();
    }

}
