/*
 * Realm row holding a notice's serial number as primary key and its expiry time.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class Notice extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one row per sn.
     */
    @PrimaryKey
    public int sn;
    /**
     * Stored as column expiretime. It stays 0 until setExpireTime is called.
     */
    @RealmField(name = "expiretime")
    public long expireTime;

    public Notice() {
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long value) {
        expireTime = value;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int value) {
        sn = value;
    }

    @Override
    public final String toString() {
        return "Notice{" +
                "sn='" + getSn() + '\'' +
                ", expiretime='" + getExpireTime() + "}";
    }

    // Leaves all fields at their default values.
    public Notice(int ignored) {
    }
}
