package app.dialog;

import app.model.Account;

/**
 * Receives the account tapped in one of ServerListDialog's two lists.
 */
public interface ServerListListener {
    void onAccountSelected(Account account);
}
