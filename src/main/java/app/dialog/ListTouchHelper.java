package app.dialog;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AddressAdapter;

/**
 * Gestures on one of ServerListDialog's lists (index 0 the first, 1 the second): dragging a row
 * up or down reorders the list, swiping it sideways asks to remove that wallet.
 */
public final class ListTouchHelper extends ItemTouchHelper.SimpleCallback {
    public final ServerListDialog dialog;

    public final Context context;

    public final int index;

    public ListTouchHelper(ServerListDialog dialog, Context context, RecyclerView list, int index) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.dialog = dialog;
        this.context = context;
        this.index = index;
        new ItemTouchHelper(this).attachToRecyclerView(list);
    }

    private AddressAdapter adapter() {
        return index == 0 ? dialog.firstAdapter : dialog.secondAdapter;
    }

    @Override
    public final boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter().moveAddress(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        AddressAdapter adapter = adapter();
        int position = holder.getAdapterPosition();
        // The row comes back at once; it leaves the list only when the reloaded accounts no
        // longer hold it.
        adapter.notifyItemChanged(position);
        dialog.removeServer(adapter.addresses.get(position));
    }
}
