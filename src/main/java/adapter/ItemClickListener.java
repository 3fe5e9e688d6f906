/*
 * Receives the Contact behind a tapped ItemAdapter row.
 */
package adapter;

import app.model.Contact;

public interface ItemClickListener {
    void onItemSelected(Contact contact);
}
