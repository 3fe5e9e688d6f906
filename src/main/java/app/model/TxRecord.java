/*
 * Realm row for one transaction record: txid, server id, address, token id, amount, type,
 * timestamp, a data string and a code. Only the no-argument constructor exists. Apart from the
 * defaults it sets, every field, including the primary key label, is filled only through the
 * setters.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

public class TxRecord extends RealmObject {

    public String txid;
    @RealmField(name = "server")
    public int serverId;
    public String address;
    public long tokenId;
    public String amount;
    public String type;
    public long timestamp;
    public String data;
    /**
     * Primary key stored as indexKey, the same column name TransferHistory uses for its key. It is
     * null until setLabel is called.
     */
    @PrimaryKey
    @RealmField(name = "indexKey")
    public String label;
    public int code;

    /**
     * Defaults serverId to 1, code to 0, tokenId to 0, amount to "0" and data to empty. txid,
     * address, type and label stay null, and timestamp stays 0.
     */
    public TxRecord() {
        this.setServerId(1);
        this.setCode(0);
        this.setTokenId(0);
        this.setAmount("0");
        this.setData("");
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String value) {
        data = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        code = value;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int value) {
        serverId = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public long getTokenId() {
        return tokenId;
    }

    public void setTokenId(long value) {
        tokenId = value;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String value) {
        txid = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        amount = value;
    }

    /**
     * Debug string that leaves out code and label, with no separators between entries.
     */
    @Override
    public final String toString() {
        return "\n"
                + "+type => "
                + this.getType()
                + "txid => "
                + this.getTxid()
                + "server => "
                + this.getServerId()
                + "address => "
                + this.getAddress()
                + "tokenid => "
                + this.getTokenId()
                + "amount => "
                + this.getAmount()
                + "timestamp => "
                + this.getTimestamp()
                + "data => "
                + this.getData();
    }

}
