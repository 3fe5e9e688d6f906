/*
 * Caches one coin's price quote for one currency as a Realm row keyed by id and currency. The
 * parsing constructor builds the key from its id and currency arguments and copies symbol,
 * percent, volume, price and market cap from the JSON. It also derives numericId from the id
 * string and stamps the row with the device time of parsing. Parsing the same id and currency
 * again yields the same key, so a newer quote targets the same row.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPrice extends RealmObject {
    /**
     * Primary key column _pk in the form id_currency. The no-argument constructor leaves it unset.
     */
    @PrimaryKey
    @RealmField(name = "_pk")
    public String key;
    public String currency;
    public String symbol;
    /**
     * Stored as column token. Holds the numeric form of the id argument, or 0 when that id is not
     * a whole number.
     */
    @RealmField(name = "token")
    public long numericId;
    @RealmField(name = "marketcap")
    public double marketCap;
    public double percent;
    public String price;
    /**
     * Stored as timestamp. Holds milliseconds from System.currentTimeMillis at parse time, not a
     * value from the server.
     */
    @RealmField(name = "timestamp")
    public long updateTime;
    @RealmField(name = "volume24")
    public double volume24h;

    public CoinPrice() {
        setCurrency("");
        setSymbol("");
        setNumericId(0);
        setPercent(0);
        setMarketCap(0);
        setVolume24h(0);
        setPrice("");
        setUpdateTime(0);
    }

    /**
     * Throws JSONException when symbol, per, volume_24h, price or marketcap is missing or not
     * convertible. In that case the key has already been assigned, but the object is never
     * returned.
     */
    public CoinPrice(String currency, String id, JSONObject jsonObject) throws JSONException {
        super();
        this.currency = "";
        this.symbol = "";
        this.numericId = 0;
        this.percent = 0;
        this.marketCap = 0;
        this.volume24h = 0;
        this.price = "";
        this.updateTime = 0;
        this.key = id + "_" + currency;

        this.currency = currency;
        this.symbol = jsonObject.getString("symbol");
        // The JSON key per fills the percent field.
        this.percent = jsonObject.getDouble("per");
        this.volume24h = jsonObject.getDouble("volume_24h");
        this.price = jsonObject.getString("price");
        this.marketCap = jsonObject.getDouble("marketcap");
        // A non-numeric id such as "abc" leaves numericId at 0, while the key still reads "abc_"
        // followed by the currency.
        try {
            this.numericId = Long.parseLong(id);
        } catch (Exception err) {
            this.numericId = 0;
        }
        this.updateTime = System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String value) {
        this.symbol = value;
    }

    public double getMarketCap() {
        return marketCap;
    }

    public void setMarketCap(double value) {
        this.marketCap = value;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double value) {
        this.percent = value;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String value) {
        this.price = value;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long value) {
        this.updateTime = value;
    }

    public long getNumericId() {
        return numericId;
    }

    public void setNumericId(long numericId) {
        this.numericId = numericId;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public void setVolume24h(double value) {
        this.volume24h = value;
    }

    /**
     * Prints the symbol under the label icon, with no separators between entries.
     */
    @Override
    public final String toString() {
        return "\ncurrency => "
                + this.getCurrency()
                + "icon => "
                + this.getSymbol()
                + "percent => "
                + this.getPercent()
                + "marketcap => "
                + this.getMarketCap()
                + "volume24 => "
                + this.getVolume24h()
                + "price => "
                + this.getPrice();
    }

    // Other name the callers use for getSymbol.
    public String getCurrencySymbol() {
        return getSymbol();
    }
}
