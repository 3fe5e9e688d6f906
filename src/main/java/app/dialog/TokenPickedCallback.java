package app.dialog;

import adapter.OnItemClickListener2;
import app.model.TokenHolding;

/**
 * Told which token was picked in a BottomDialog. It is the picker list's row listener too.
 */
public interface TokenPickedCallback extends OnItemClickListener2 {

    void onTokenSelected(TokenHolding item);

    @Override
    default void onItemClick(TokenHolding item) {
        onTokenSelected(item);
    }
}
