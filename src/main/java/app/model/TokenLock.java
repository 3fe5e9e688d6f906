/*
 * Realm-stored locked amount with its unlock time, kept in a TokenHolding's lock list. Each lock
 * built from JSON gets a fresh ObjectId as its key, so parsing the same JSON twice yields two
 * distinct rows rather than one replaced row.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.bson.types.ObjectId;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * สำหรับจัดการ Token Lock info
 */
public class TokenLock extends RealmObject {
    /**
     * Column _sn; the no-argument constructor leaves it null.
     */
    @PrimaryKey
    @RealmField(name = "_sn")
    public ObjectId id;
    public String amount;
    public long unlockDate;

    public TokenLock() {
        setAmount("0");
        setUnlockDate(0);
    }

    public TokenLock(JSONObject jsonObject) throws JSONException {
        amount = "0";
        unlockDate = 0;

        // The key comes from new ObjectId(), not from the JSON.
        id = new ObjectId();
        amount = jsonObject.getString("amount");
        // Throws JSONException when amount or unlockDate is missing.
        unlockDate = jsonObject.getLong("unlockDate");
    }

    //Setter
    public void setId(ObjectId id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUnlockDate(long unlockDate) {
        this.unlockDate = unlockDate;
    }

    //Getter
    public ObjectId getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public long getUnlockDate() {
        return unlockDate;
    }

    @Override
    public final String toString() {
        return "\namount => " + getAmount() +
                "unlockDate => " + getUnlockDate();
    }
}
