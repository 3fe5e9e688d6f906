package app.dialog;

import adapter.OnTokenHoldingClickListener;
import app.model.TokenHolding;

/**
 * Told which token was picked in a BottomDialog. It is the picker list's row listener too.
 */
public interface TokenPickedCallback extends OnTokenHoldingClickListener {

    void onTokenSelected(TokenHolding item);

    @Override
    default void onItemClick(TokenHolding item) {
        onTokenSelected(item);
    }
}
