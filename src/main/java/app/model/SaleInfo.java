package app.model;

import androidx.annotation.NonNull;

import io.realm.RealmObject;

import lombok.Getter;
import lombok.Setter;

/**
 * Embedded Realm object with no primary key that holds one sale's terms; amounts are stored as
 * strings.
 */
public class SaleInfo extends RealmObject {

    @Getter
    public TokenInfo token;
    @Getter
    public String amount;
    @Getter @Setter
    public String bidAmount;
    @Getter @Setter
    public String startAmount;
    @Getter @Setter
    public String maxAmount;
    @Getter @Setter
    public long endTimestamp;
    @Getter @Setter
    public String saleFee;

    /**
     * Fills every string with "" and the end time with 0; token stays null.
     */
    public SaleInfo() {
        this.setAmount("");
        this.setBidAmount("");
        this.setStartAmount("");
        this.setMaxAmount("");
        this.setEndTimestamp(0);
        this.setSaleFee("");
    }

    // Creates an instance without defaults; the caller fills in the fields.
    public SaleInfo(int unused) {}

    /**
     * Requires token to be set, since token.toString() is called directly.
     */
    @Override
    public final @NonNull String toString() {
        return "\ntoken => " + this.getToken().toString() +
                "amount => " + this.getAmount() +
                "bidAmount => " + this.getBidAmount() +
                "startAmount => " + this.getStartAmount() +
                "maxAmount => " + this.getMaxAmount() +
                "endTimestamp => " + this.getEndTimestamp() +
                "saleFee => " + this.getSaleFee();
    }

    /*
     * The names MrcDetailFragment reads the sale terms by: the start price is the main amount of an
     * auction, then the bid and the maximum price, the end time and the sale fee in percent.
     */
    public String getUniqueKey() {
        return this.startAmount;
    }

    public String getSort() {
        return this.bidAmount;
    }

    public String getLockList() {
        return this.maxAmount;
    }

    public long getLockAmount() {
        return this.endTimestamp;
    }

    public String getBalance() {
        return this.saleFee;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
