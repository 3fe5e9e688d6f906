/*
 * Receives the address of an entry picked in AddressBookDialog.
 */
package app.dialog;

public interface AddressPickedCallback {
    void onAddressPicked(String address);
}
