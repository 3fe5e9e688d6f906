/*
 * Forwards the address of an entry picked in the address book to the dialog's
 * AddressPickedCallback. Does nothing when the entry or the callback is null.
 */
package app.dialog;

import adapter.ItemClickListener;
import app.model.Contact;

public final class AddressSelectListener implements ItemClickListener {
    public final AddressBookDialog dialog;

    public AddressSelectListener(AddressBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(Contact contact) {
        AddressBookDialog dialog = this.dialog;
        if (contact == null) {
            return;
        }
        AddressPickedCallback listener = dialog.listener;
        if (listener == null) {
            return;
        }
        listener.onAddressPicked(contact.getAddress());
    }
}
