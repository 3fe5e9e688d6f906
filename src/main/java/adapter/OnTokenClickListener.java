/*
 * Callback that ReserveViewHolder invokes with the TransferHistory of a tapped row.
 */
package adapter;

import app.model.TransferHistory;

public interface OnTokenClickListener {
    void onTokenClick(TransferHistory transferHistory);
}
