/*
 * Plain Realm holder for one coin's market figures: symbol, icon, market cap, percent, price and
 * volume24h. It has no primary key and no column renames. price is kept as a string while the
 * other figures are doubles.
 */
package app.model;

import io.realm.RealmObject;

public class CoinMarket extends RealmObject {

    public String symbol;
    public String icon;
    public double marketCap;
    public double percent;
    public String price;
    public double volume24h;

    /**
     * Starts every field empty or zero. Nothing in this class fills them otherwise, so values
     * arrive only through the setters.
     */
    public CoinMarket() {
        setSymbol("");
        setIcon("");
        setPercent(0);
        setMarketCap(0);
        setVolume24h(0);
        setPrice("");
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        this.icon = value;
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

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String value) {
        this.symbol = value;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public void setVolume24h(double volume24h) {
        this.volume24h = volume24h;
    }

    /**
     * Debug string listing all six fields, with no separators between entries.
     */
    @Override
    public final String toString() {
        return "\nsymbol => "
                + this.getSymbol()
                + "icon => "
                + this.getIcon()
                + "percent => "
                + this.getPercent()
                + "marketcap => "
                + this.getMarketCap()
                + "volume24 => "
                + this.getVolume24h()
                + "price => "
                + this.getPrice();
    }

}
