/*
 * Realm-stored wallet account keyed by server number and address, holding its token holdings and a
 * transaction list. The JSON constructor validates address and server before it builds the key,
 * while the no-argument constructor only sets defaults. updateFrom copies transactions, token id,
 * image and sort from another account and then calls selectCurrentToken with that id, which
 * replaces currentToken when a holding matches. selected and currentToken are @Ignore fields, so
 * they live only in memory and are not persisted.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.util.WalletUtils;

import org.json.JSONObject;

/**
 * สำหรับจัดการ บัญชี
 */
@SuppressWarnings("unused")
public class Account extends RealmObject {
    @Ignore
    public boolean selected; // current [Account] is select
    @Ignore
    public TokenHolding currentToken;
    /**
     * Stored as column _pk; the JSON constructor builds it as server, an underscore and the
     * address.
     */
    @PrimaryKey
    @RealmField(name = "_pk")
    public String pk;
    public String address;
    public String image;
    public String name;
    public int sort;
    public int server;
    public long timestamp;
    /**
     * Stored as column isDel; it starts at 0, and getState and getStatus return the same value.
     */
    @RealmField(name = "isDel")
    public int deleted;
    /**
     * Null after the no-argument constructor until setTokenItems runs; selectCurrentToken iterates
     * it directly, so calling it while the list is null throws NullPointerException.
     */
    public RealmList<TokenHolding> tokenItems;
    public RealmList txItems;
    @RealmField(name = "tokenID")
    public long tokenId;

    public Account() {
        // Defaults are an empty image and name, server 1, and 0 for sort, timestamp, deleted and
        // token id; pk, address and both lists stay null.
        setImage("");
        setName("");
        setSort(0);
        setServer(1);
        setTimestamp(0);
        setDeleted(0);
        setTokenId(0);

        this.selected = false;
        this.currentToken = null;
    }

    /**
     * Throws when the address fails WalletUtils.isAddress, when server is not 1 or 5, or when
     * address, sort, server, name or timestamp is missing, because org.json getters throw on
     * absent keys.
     */
    public Account(JSONObject accountJson) throws Exception {
        image = "";
        name = "";
        sort = 0;
        server = 1;
        timestamp = 0;
        deleted = 0;
        tokenId = 0;

        this.selected = false;
        this.currentToken = null;

        // The address must pass WalletUtils.isAddress before sort or server are read.
        if (WalletUtils.isAddress(accountJson.getString("address"))) {
            address = accountJson.getString("address");
        } else {
            throw new Exception("Address is invalid");
        }
        sort = accountJson.getInt("sort");

        final int serverType = accountJson.getInt("server");
        // Only 1 and 5 pass; for example, server 3 throws before name or timestamp is read.
        if (serverType == 1 || serverType == 5) {
            server = serverType;
        } else {
            throw new Exception("Server type is invalid");
        }

        name = accountJson.getString("name");
        timestamp = accountJson.getLong("timestamp");
        // Both lists start empty here, while the no-argument constructor leaves them null.
        tokenItems = new RealmList<>();
        txItems = new RealmList();
        deleted = 0;
        tokenId = 0;

        // Server 5 and address X give the key 5_X, so the same address on two servers gives two
        // separate rows.
        pk = server + "_" + address;
    }

    /**
     * เลือก token ที่มี id ตรงกับ [id] เป็น currentToken และเก็บ id นั้นไว้
     * ถ้าไม่เจอ จะใช้ token แรกที่มี id เป็น 0 (ถ้ายังไม่มี currentToken)
     */
    public final void selectCurrentToken(final long id) {
        // Holdings are walked in list order, and an exact id match ends the search; only a match
        // stores the id. With ids [0, 7, 9], a search for 9 and no current token first takes the
        // id-0 holding, then replaces it with the id-9 holding and stores 9. A search for 4 leaves
        // the id-0 holding current and tokenId unchanged.
        for (final TokenHolding tokenHolding : this.getTokenItems()) {
            if (tokenHolding.getToken().getId() == id) {
                setTokenId(id);
                currentToken = tokenHolding;
                return;
            }

            // The fallback fills currentToken only when it is empty, so a holding chosen earlier
            // stays current when no id matches.
            if (currentToken == null && tokenHolding.getToken().getId() == 0) {
                // keep default token
                currentToken = tokenHolding;
            }
        }
    }

    /**
     * คัดลอกข้อมูลจาก [clientAccount] แล้วเลือก CurrentToken ใหม่
     */
    public final void updateFrom(Account clientAccount) {

        // Name, address, server, pk and deleted are not copied, so this account keeps its own
        // identity.
        this.setTxItems(clientAccount.getTxItems());
        this.setTokenId(clientAccount.getTokenId());
        this.setImage(clientAccount.getImage());
        this.setSort(clientAccount.getSort());

        // tokenId is already copied above, so a miss keeps the copied id; only currentToken
        // depends on this account's own tokenItems, not on those of clientAccount.
        selectCurrentToken(clientAccount.getTokenId());
    }

    public final boolean isSameAccount(Account account) {
        if (account == null) {
            return false;
        }
        // Compares address and server but not pk; a null address on this account throws
        // NullPointerException.
        return getAddress().equals(account.getAddress()) && getServer() == account.getServer();
    }


    public final int getImageResId() {
        // Image "0" and any unlisted string both map to the first resource; a null image throws
        // NullPointerException, because a switch on a String calls hashCode.
        switch (this.getImage()) {
            case "0":
            default:
                return 2131231038;
            case "1":
                return 2131231039;
            case "2":
                return 2131231040;
            case "3":
                return 2131231041;
            case "4":
                return 2131231042;
            case "5":
                return 2131231043;
            case "6":
                return 2131231044;
        }
    }

    //Setter
    public void setServer(int server) {
        this.server = server;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTokenId(long tokenId) {
        this.tokenId = tokenId;
    }

    public void setTokenItems(RealmList<TokenHolding> tokenItems) {
        this.tokenItems = tokenItems;
    }

    public void setTxItems(RealmList txItems) {
        this.txItems = txItems;
    }

    // Getter
    public String getPk() {
        return pk;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getName() {
        return name;
    }

    public int getServer() {
        return server;
    }

    public int getSort() {
        return sort;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTokenId() {
        return tokenId;
    }

    public RealmList<TokenHolding> getTokenItems() {
        return tokenItems;
    }

    public RealmList getTxItems() {
        return txItems;
    }

    @Override
    public final String toString() {
        // Prints the in-memory selected and currentToken values along with the stored fields.
        return "Account{" +
                "_pk='" + getPk() + '\'' +
                ", address='" + getAddress() + '\'' +
                ", image='" + getImage() + '\'' +
                ", name='" + getName() + '\'' +
                ", sort=" + getSort() +
                ", server=" + getServer() +
                ", timestamp=" + getTimestamp() +
                ", isDel=" + getDeleted() +
                ", tokenItems=" + getTokenItems() +
                ", txItems=" + getTxItems() +
                ", tokenID=" + getTokenId() +
                ", isSelected=" + selected +
                ", CurrentToken=" + currentToken +
                '}';
    }

    // Other names the callers use for the members above.
    public RealmList<TokenHolding> getTokens() {
        return getTokenItems();
    }

    public RealmList<TokenHolding> getHoldings() {
        return getTokenItems();
    }

    public int getState() {
        return getDeleted();
    }

    public int getStatus() {
        return getDeleted();
    }

    public int getIconRes() {
        return getImageResId();
    }

    public long getSelectedTokenId() {
        return getTokenId();
    }

    public final void mergeFrom(Account clientAccount) {
        updateFrom(clientAccount);
    }
}
