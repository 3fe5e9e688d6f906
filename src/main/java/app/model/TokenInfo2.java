/*
 * A Realm record of one token, built either empty or from a token JSON object and a network
 * number. The JSON constructor sets defaults, reads the required scalars, fills optional text
 * fields, and normalises the amounts and the image and video URLs. It then checks the network,
 * fills the reserve, holder and socialmedia lists, and builds the primary key from server and item
 * id. Child entries receive the item id and network, so itemId must be read before the lists are
 * built.
 */
package app.model;

import androidx.annotation.NonNull;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import lombok.Getter;
import lombok.Setter;

import app.util.NetworkUtils;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfo2 extends RealmObject {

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
    public String name;
    @Getter @Setter
    public String url;
    @Getter @Setter
    public String imageUrl;
    @Getter @Setter
    public String information;
    @Getter @Setter
    public String creator;
    @Getter @Setter
    public String commission;
    @Getter @Setter
    public String data;
    @Getter @Setter
    public int decimal;
    /**
     * socialmedia, totalSupply, holder and reserve get only Lombok getters; their setters are
     * written out below.
     */
    @Getter
    public RealmList<ServerInfo> socialmedia;
    @Getter @Setter
    public long expireDate;
    @Getter
    public String totalSupply;
    @Getter @Setter
    public String meltedAmount;
    @Getter @Setter
    public String copyrightRegistrar;
    @Getter @Setter
    public String copyrightCountry;
    @Getter @Setter
    public String copyrightNumber;
    @Getter @Setter
    public long count;
    @Getter @Setter
    public long lastUpdate;
    @Getter
    public RealmList<CommissionEntry> holder;
    @Getter
    public RealmList<TokenBalance> reserve;
    @Getter @Setter
    public String videoUrl;
    @Getter @Setter
    public int flag;

    /**
     * Every list starts empty rather than null, and every text field starts empty except creator,
     * itemId and uniqueKey, which stay null.
     */
    public TokenInfo2() {
        this.setServer(1);
        this.setName("");
        this.setUrl("");
        this.setImageUrl("");
        this.setInformation("");
        this.setData("");
        this.setSocialmedia(new RealmList<>());
        this.setHolder(new RealmList<>());
        this.setReserve(new RealmList<>());
        this.setExpireDate(0);
        this.setCommission("");
        this.setTotalSupply("");
        this.setMeltedAmount("");
        this.setCopyrightRegistrar("");
        this.setCopyrightCountry("");
        this.setCopyrightNumber("");
        this.setVideoUrl("");
        this.setDecimal(0);
        this.setBlockSn(0);
        this.setFlag(0);
        this.setCount(0);
        this.setLastUpdate(0);
    }

    public TokenInfo2(int network, @NonNull JSONObject json) throws Exception {
        this.setServer(1);
        this.setName("");
        this.setUrl("");
        this.setImageUrl("");
        this.setInformation("");
        this.setData("");

        // The loops below add to these lists, so the lists must exist first. When a key is absent
        // or null, its list stays empty.
        this.socialmedia = new RealmList<>();
        this.holder = new RealmList<>();
        this.reserve = new RealmList<>();

        this.setExpireDate(0);
        this.setCommission("");
        this.setTotalSupply("");
        this.setMeltedAmount("");
        this.setCopyrightRegistrar("");
        this.setCopyrightCountry("");
        this.setCopyrightNumber("");
        this.setVideoUrl("");
        this.setDecimal(0);
        this.setBlockSn(0);
        this.setFlag(0);
        this.setCount(0);
        this.setLastUpdate(0);

        // These ten keys are required; a missing one throws JSONException.
        this.setBlockSn(json.getLong("blockSn"));
        this.setCreator(json.getString("creator"));
        this.setDecimal(json.getInt("decimal"));
        this.setCommission(json.getString("commission"));
        this.setExpireDate(json.getLong("expireDate"));
        this.setItemId(json.getString("id"));
        this.setUrl(json.getString("url"));
        this.setImageUrl(json.getString("imageUrl"));
        this.setName(json.getString("name"));
        this.setTotalSupply(json.getString("totalSupply"));

        // These five keys may be absent or null, in which case their empty defaults stay.
        if (!json.isNull("data")) {
            this.setData(json.getString("data"));
        }
        if (!json.isNull("information")) {
            this.setInformation(json.getString("information"));
        }
        if (!json.isNull("copyrightRegistrar")) {
            this.setCopyrightRegistrar(json.getString("copyrightRegistrar"));
        }
        if (!json.isNull("copyrightCountry")) {
            this.setCopyrightCountry(json.getString("copyrightCountry"));
        }
        if (!json.isNull("copyrightNumber")) {
            this.setCopyrightNumber(json.getString("copyrightNumber"));
        }

        // An empty meltedAmount or totalSupply becomes "0"; any other value is kept as given.
        String sMeltedAmount = json.getString("meltedAmount");
        if (sMeltedAmount.isEmpty()) sMeltedAmount = "0";
        this.setMeltedAmount(sMeltedAmount);
        if (this.getTotalSupply().isEmpty()) this.setTotalSupply("0");

        // An .mp4 image URL is first kept as the video URL. The image URL itself is cleared later
        // unless a thumbnail replaces it.
        if (this.getImageUrl().endsWith(".mp4")) {
            this.setVideoUrl(this.getImageUrl());
        }
        // data is parsed as JSON, and a type of video with a non-empty thumbnail replaces imageUrl
        // with that thumbnail. Any JSON error, including a missing type or thumbnail key, is
        // swallowed and leaves the URLs as they were.
        if (this.getData() != null && !this.getData().isEmpty()) {
            try {
                JSONObject data = new JSONObject(this.getData());
                String type = data.getString("type");
                if (type.equals("video") && !data.getString("thumbnail").isEmpty()) {
                    if (this.getImageUrl().endsWith(".mp4")) {
                        this.setVideoUrl(this.getImageUrl());
                    }
                    this.setImageUrl(data.getString("thumbnail"));
                }
            } catch (JSONException e) {
            }
        }
        // For example, a.mp4 with thumbnail T.PNG ends as videoUrl a.mp4 and imageUrl T.PNG,
        // because the check ignores case. a.mp4 without a thumbnail ends with an empty imageUrl.
        // Any URL not ending in jpeg, jpg, gif, webp or png is cleared.
        String lowCaseUrl = this.getImageUrl().toLowerCase(Locale.ROOT);
        if (!lowCaseUrl.endsWith(".jpeg") &&
                !lowCaseUrl.endsWith(".jpg") &&
                !lowCaseUrl.endsWith(".gif") &&
                !lowCaseUrl.endsWith(".webp") &&
                !lowCaseUrl.endsWith(".png")) {
            this.setImageUrl("");
        }

        // The network is checked only here, after the fields above are filled. Only 2 and 3 pass,
        // and server then comes from toServer.
        if (network == 2 || network == 3) {
            this.setServer(NetworkUtils.toServer(network));

        } else {
            throw new Exception("Server type is invalid");
        }

        // Each reserve element becomes a TokenBalance tagged with the network and item id. A JSON
        // error stops the loop but keeps the entries already added.
        if (!json.isNull("reserve")) {
            try {
                JSONArray jReserve = json.getJSONArray("reserve");
                for (int ii = 0; ii < jReserve.length(); ii++) {
                    JSONObject json_ = jReserve.getJSONObject(ii);
                    TokenBalance tokenBalance = new TokenBalance(network, this.getItemId(), json_);
                    this.reserve.add(tokenBalance);
                }
            } catch (JSONException ignored) {
            }
        }

        // holder is an object, not an array: each key and its string value become one
        // CommissionEntry.
        if (!json.isNull("holder")) {
            try {
                JSONObject jHolder = json.getJSONObject("holder");
                for (Iterator<?> it = jHolder.keys(); it.hasNext(); ) {
                    final String key = (String) it.next();
                    final String value = jHolder.getString(key);
                    CommissionEntry commissionEntry = new CommissionEntry(this.getItemId(), key, network, value);
                    this.holder.add(commissionEntry);
                }
            } catch (JSONException ignored) {
            }
        }

        // socialmedia is read the same way, one ServerInfo per key, with the same handling of
        // errors.
        if (!json.isNull("socialmedia")) {
            try {
                JSONObject jSocialmedia = json.getJSONObject("socialmedia");
                for (Iterator<?> it = jSocialmedia.keys(); it.hasNext(); ) {
                    final String key = (String) it.next();
                    final String value = jSocialmedia.getString(key);
                    ServerInfo serverItem = new ServerInfo(this.getItemId(), key, network, value);
                    this.socialmedia.add(serverItem);
                }
            } catch (JSONException ignored) {
            }
        }

        // The key is server_id, where server comes from toServer rather than the JSON. For
        // example, if toServer returns 1 and the id is T1, the key is 1_T1.
        this.setUniqueKey(this.getServer() + "_" + this.getItemId());
    }

    @Override
    public final @NonNull String toString() {
        return "\nid => " + this.getItemId() +
                "blocksn => " + this.getBlockSn() +
                "name => " + this.getName() +
                "creator => " + this.getCreator() +
                "server => " + this.getServer() +
                "url => " + this.getUrl();
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setSocialmedia(RealmList<ServerInfo> socialmedia) {
        this.socialmedia = socialmedia;
    }

    public void setHolder(RealmList<CommissionEntry> holder) {
        this.holder = holder;
    }

    public void setReserve(RealmList<TokenBalance> reserve) {
        this.reserve = reserve;
    }

    public void setTotalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    // Other names the callers use for itemId, imageUrl and reserve.
    public String getId() {
        return itemId;
    }

    public String getKey() {
        return itemId;
    }

    public String getTokenId() {
        return itemId;
    }

    public String getImage() {
        return imageUrl;
    }

    /** The name, as the MRC402 transfer result shows it. */
    public String getDisplayName() {
        return name;
    }

    /**
     * Returns the reserve list itself rather than a copy.
     */
    public RealmList<TokenBalance> getComponents() {
        return reserve;
    }
}
