package adapter;

import app.model.TokenHolding;

/**
 * Receives the TokenHolding of a tapped TransferAdapter row.
 */
public interface OnItemClickListener2 {
    void onItemClick(TokenHolding item);
}
