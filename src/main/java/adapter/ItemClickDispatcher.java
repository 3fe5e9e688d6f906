/*
 * Forwards a row tap to an ItemClickListener, passing the Contact at that position in the
 * adapter's filtered items list. ItemAdapter builds one with mode 0 for its main listener and one
 * with mode 1 for an optional ResultHandler, and taps without a position are dropped.
 */
package adapter;

import app.model.Contact;

public final class ItemClickDispatcher {
    public final ItemAdapter adapter;
    public final ItemClickListener listener;
    public final int mode;

    public ItemClickDispatcher(ItemAdapter itemAdapter, ItemClickListener itemClickListener, int mode) {
        this.mode = mode;
        this.adapter = itemAdapter;
        this.listener = itemClickListener;
    }

    public final void dispatchClick(int position) {
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        switch (this.mode) {
            case 0:
                this.listener.onItemSelected((Contact) this.adapter.items.get(position));
                return;
            default:
                this.listener.onItemSelected((Contact) this.adapter.items.get(position));
                return;
        }
    }
}
