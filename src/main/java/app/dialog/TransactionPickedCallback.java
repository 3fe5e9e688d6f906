/*
 * Receives the AddressInfo row picked in OptionsDialog's token-selection list.
 */
package app.dialog;

import app.model.AddressInfo;

public interface TransactionPickedCallback {
    void onItemPicked(AddressInfo transaction);
}
