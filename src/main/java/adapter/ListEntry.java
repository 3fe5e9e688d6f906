/*
 * Plain data holder for one row of a mixed list. Each constructor fills a different subset of
 * fields and fixes type, so readers should check type before trusting a field; fields a
 * constructor does not set stay null or zero.
 */
package adapter;

import java.util.ArrayList;

import app.model.TokenHolding;

public final class ListEntry {
    public String address;
    public String balance;
    public long id;
    public int index;
    public final int labelRes;
    public String name;
    public String symbol;
    public final String tag;
    public String text;
    public final int type;
    public ArrayList<TokenHolding> children;

    public ListEntry(int labelRes, String text) {
        this.tag = null;
        this.labelRes = labelRes;
        this.text = text;
        this.type = 1;
    }

    /**
     * Builds a type 9 entry. balance starts as an empty string, while every other constructor
     * leaves it null.
     */
    public ListEntry(String name, String text, int labelRes, String symbol) {
        this.tag = null;
        this.labelRes = labelRes;
        this.name = name;
        this.balance = "";
        this.text = text;
        this.symbol = symbol;
        this.type = 9;
    }

    public ListEntry(int labelRes, long id, String address, String name, String text, String symbol) {
        this.tag = null;
        this.labelRes = labelRes;
        this.text = text;
        this.id = id;
        this.address = address;
        this.name = name;
        this.symbol = symbol;
        this.type = 5;
    }

    /**
     * Builds a type 5 entry like the one above, but id, address, name and symbol come from the
     * holding's token and labelRes is a fixed value. A null holding or token throws here.
     */
    public ListEntry(String text, TokenHolding tokenHolding) {
        this.tag = null;
        this.labelRes = 2131887024;
        this.id = tokenHolding.getToken().getId();
        this.address = tokenHolding.getToken().getAddress();
        this.name = tokenHolding.getToken().getName();
        this.text = text;
        this.symbol = tokenHolding.getToken().getSymbol();
        this.type = 5;
    }

    public ListEntry(String text, int labelRes, int type) {
        this.tag = null;
        this.labelRes = labelRes;
        this.text = text;
        this.type = type;
    }

    /**
     * The only constructor that sets tag, and it fixes labelRes at 0.
     */
    public ListEntry(int type, String tag, String text) {
        this.labelRes = 0;
        this.tag = tag;
        this.text = text;
        this.type = type;
    }

    /**
     * Builds a type 8 entry that stores the given list of holdings with an index, keeping the
     * reference as passed.
     */
    public ListEntry(ArrayList<TokenHolding> children, int labelRes, int index) {
        this.tag = null;
        this.labelRes = labelRes;
        this.children = children;
        this.index = index;
        this.type = 8;
    }
}
