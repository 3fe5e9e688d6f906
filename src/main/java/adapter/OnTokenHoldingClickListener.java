/*
 * Callback that receives the TokenHolding of a tapped transfer row.
 */
package adapter;

import app.model.TokenHolding;

public interface OnTokenHoldingClickListener {
    void onItemClick(TokenHolding item);
}
