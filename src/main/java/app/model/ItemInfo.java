/*
 * A Realm record of one item, built either empty or from a server JSON object. The JSON
 * constructor sets the defaults, reads the id, checks the server, then reads the remaining fields
 * and a nested token object. Last, it derives the primary key from the server and the item id.
 * Every JSON key it reads is required, so a missing one stops construction with a JSONException.
 */
package app.model;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import lombok.Getter;
import lombok.Setter;

import app.util.NetworkUtils;

import org.json.JSONObject;

public class ItemInfo extends RealmObject {

    @PrimaryKey
    @Getter
    @RealmField(name = "_pk")
    public String uniqueKey;

    @Getter @Setter
    @RealmField(name = "id")
    public String itemId;
    @Getter @Setter
    @RealmField(name = "blocksn")
    public long blockSn;
    @Getter @Setter
    public int server;
    @Getter @Setter
    public String owner;
    @Getter
    public TokenInfo token;
    @Getter @Setter
    public String category;
    @Getter @Setter
    public String name;
    @Getter @Setter
    public String url;
    @Getter @Setter
    public String imageUrl;
    @Getter @Setter
    public int count;
    /**
     * Stored in column timestamp. Both constructors leave it at 0, and setSyncTime is its only
     * setter.
     */
    @Getter
    @RealmField(name = "timestamp")
    public long syncTime;
    @Getter @Setter
    public int deleteFlag;

    /**
     * imageUrl starts null, unlike the other text fields, which start empty.
     */
    public ItemInfo() {
        this.setServer(1);
        this.setBlockSn(0);
        this.setOwner("");
        this.setName("");
        this.setCategory("");
        this.setUrl("");
        this.setImageUrl(null);
        this.setCount(0);
        this.setSyncTime(0);
        this.setDeleteFlag(0);
    }

    public ItemInfo(@NonNull JSONObject json) throws Exception {
        this.setServer(1);
        this.setBlockSn(0);
        this.setOwner("");
        this.setName("");
        this.setCategory("");
        this.setUrl("");
        this.setImageUrl(null);
        this.setCount(0);
        this.setSyncTime(0);
        this.setDeleteFlag(0);

        this.setItemId(json.getString("id"));

        int nServer = json.getInt("server");
        // Only servers 1 and 5 pass; any other value throws before the remaining fields are read.
        if (nServer == 1 || nServer == 5) {
            this.setServer(nServer);
        } else {
            throw new Exception("Server type is invalid");
        }
        this.setBlockSn(json.getLong("blockSn"));
        this.setOwner(json.getString("owner"));

        // Unlike AddressInfo, this reads the token from the nested token object and parses it as
        // TokenInfo for the network that toNetwork returns.
        JSONObject jToken = json.getJSONObject("token");
        TokenInfo tokenInfo = new TokenInfo(NetworkUtils.toNetwork(nServer), jToken);
        this.setToken(tokenInfo);

        this.setName(json.getString("name"));
        this.setCategory(json.getString("category"));
        this.setUrl(json.getString("url"));
        this.setImageUrl(json.getString("imageUrl"));
        this.setCount(json.getInt("count"));
        this.setSyncTime(0);

        // The key is server_id. For example, server 1 and id abc give 1_abc, so the same id on
        // servers 1 and 5 makes two separate rows.
        this.setUniqueKey(this.getServer() + "_" + this.getItemId());
    }

    @Override
    public final @NonNull String toString() {
        return "\nid => " + this.getItemId() +
                "blocksn => " + this.getBlockSn() +
                "category => " + this.getCategory() +
                "name => " + this.getName() +
                "owner => " + this.getOwner() +
                "server => " + this.getServer() +
                "url => " + this.getUrl();
    }

    /** The item id, under the name the NFT screens read. */
    public String getId() {
        return this.itemId;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setToken(TokenInfo token) {
        this.token = token;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

}
