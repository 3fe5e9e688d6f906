package adapter;

/**
 * Immutable row model. The shorter constructors set every unused text field to "" rather than
 * null, and timestamp to 0.
 */
public final class RowData {
    public final int viewType;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String hint;
    public final String code;
    public final String symbol;
    public final String iconUrl;
    public final String note;
    public final long timestamp;
    public final boolean selected;

    /*
     * The names ItemListAdapter binds by, each the same value as a field above: type is viewType,
     * highlighted is selected, value is subtitle, link is detail; for detail rows (type 8) amount is
     * code, description is symbol, name is iconUrl and imageUrl is note.
     */
    public final int type;
    public final boolean highlighted;
    public final String value;
    public final String link;
    public final String amount;
    public final String description;
    public final String name;
    public final String imageUrl;

    public RowData(String title, String subtitle) {
        // Rows built from only a title and subtitle get view type 5 and are not selected.
        this(title, subtitle, "", "", "", "", "", "", 0L, 5, false);
    }

    public RowData(int viewType, String title, String subtitle, boolean selected) {
        this(title, subtitle, "", "", "", "", "", "", 0L, viewType, selected);
    }

    /**
     * A token balance row: amount, token id (kept in timestamp), symbol and name; decimal is not
     * kept.
     */
    public RowData(String title, String subtitle, String detail, String hint, String amount, long tokenId, String symbol, String name, int decimal, int viewType, boolean selected) {
        this(title, subtitle, detail, hint, amount, symbol, name, "", tokenId, viewType, selected);
    }

    /**
     * Here viewType comes after timestamp, unlike the four-argument form, where it comes first.
     */
    public RowData(String title, String subtitle, String detail, String hint, String code, String symbol, String iconUrl, String note, long timestamp, int viewType, boolean selected) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.hint = hint;
        this.code = code;
        this.symbol = symbol;
        this.iconUrl = iconUrl;
        this.note = note;
        this.timestamp = timestamp;
        this.viewType = viewType;
        this.selected = selected;
        this.type = viewType;
        this.highlighted = selected;
        this.value = subtitle;
        this.link = detail;
        this.amount = code;
        this.description = symbol;
        this.name = iconUrl;
        this.imageUrl = note;
    }
}
