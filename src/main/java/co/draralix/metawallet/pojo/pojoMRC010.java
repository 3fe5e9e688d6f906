package co.draralix.metawallet.pojo;

/**
 * An MRC010 token as the dapp API sends it: id, name, symbol, image URL and number of decimals.
 */
public class pojoMRC010 {

	private long id;
	private String name;
	private String symbol;
	private String image;
	private int decimal;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getImage() {
		return image;
	}

	public int getDecimal() {
		return decimal;
	}

	@Override
	public String toString() {
		return "ClassPojo [id = " + id + ", name = " + name + ", symbol = " + symbol + ", image = " + image + ", decimal = " + decimal + "]";
	}
}
