/*
 * A Realm record of item detail values that is filled only through setters. Its one constructor
 * gives every field except the primary key a default, and nothing here parses JSON. uniqueKey
 * stays null until setUniqueKey is called.
 */
package app.model;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import lombok.Getter;
import lombok.Setter;

public class ItemDetail extends RealmObject {

    @PrimaryKey
    @Getter
    @RealmField(name = "_pk")
    public String uniqueKey;
    @Getter
    @Setter
    public int version;
    @Getter
    @Setter
    public String name;
    @Getter
    @Setter
    public TokenInfo wallet;
    @Getter
    @Setter
    public TokenInfo buyerWallet;
    @Getter
    @Setter
    public TokenInfo2 tokenInfo;
    @Getter
    @Setter
    public long blockSn;

    @Getter @Setter
    public long height;

    @Getter @Setter
    public int pageSize;
    @Getter @Setter
    public int saleType;
    @Getter @Setter
    public int status;
    @Getter @Setter
    public String price;
    @Getter @Setter
    public String nonce;

    @Getter @Setter
    public String title;
    @Getter @Setter
    public String description;
    @Getter @Setter
    public String balance;
    @Getter @Setter
    public String fee;
    @Getter @Setter
    public String gas;
    @Getter @Setter
    public String lockAmount;
    @Getter @Setter
    public String unlockAmount;
    @Getter @Setter
    public String frozenAmount;
    @Getter @Setter
    public long expireDate;
    @Getter @Setter
    public long lockedUntil;
    @Getter @Setter
    public long releaseTime;
    @Getter @Setter
    public long startTime;
    @Getter @Setter
    public long endTime;
    @Getter @Setter
    public String note;
    @Getter @Setter
    public String remark;
    @Getter @Setter
    public String memo;
    @Getter @Setter
    public String extra;

    /**
     * Defaults: text fields are empty, amounts, fee, gas and nonce are "0", times and counters are
     * 0, and the three linked objects are null. version, saleType and status are 1, pageSize is
     * 10, and note starts at "0" rather than empty.
     */
    public ItemDetail() {
        this.setVersion(1);
        this.setName("");
        // wallet, buyerWallet and tokenInfo start null, so code that reads them must expect null
        // until a setter fills them.
        this.setWallet(null);
        this.setBuyerWallet(null);
        this.setTokenInfo(null);
        this.setBlockSn(0);
        this.setHeight(0);

        this.setPageSize(10);

        this.setSaleType(1);
        this.setStatus(1);

        this.setPrice("");
        this.setTitle("");
        this.setDescription("");
        this.setBalance("0");
        this.setFee("0");
        this.setGas("0");
        this.setNonce("0");

        this.setLockAmount("0");
        this.setUnlockAmount("0");
        this.setFrozenAmount("0");

        this.setExpireDate(0);
        this.setLockedUntil(0);
        this.setReleaseTime(0);
        this.setStartTime(0);
        this.setEndTime(0);

        this.setRemark("");
        this.setMemo("");
        this.setExtra("");

        this.setNote("0");
    }

    /**
     * Writes only name, blockSn and version, and each label follows the previous value directly,
     * with no separator.
     */
    @Override
    public final @NonNull String toString() {
        return "\nid => " + this.getName() +
                "blocksn => " + this.getBlockSn() +
                "name => " + this.getName() +
                "server => " + this.getVersion();
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

}
