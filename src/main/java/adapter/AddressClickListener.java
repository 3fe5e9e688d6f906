/*
 * Receives the account behind a tapped AddressAdapter row.
 */
package adapter;

import app.model.Account;

public interface AddressClickListener {
    void onAddressSelected(Account account);
}
