/*
 * Wraps one SaleItem, which may be null, as a list entry.
 */
package adapter;

import app.model.SaleItem;

public final class MrcItemWrapper {
    public final SaleItem item;

    public MrcItemWrapper(SaleItem item) {
        this.item = item;
    }
}
