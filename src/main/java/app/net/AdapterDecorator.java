package app.net;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import adapter.TransferAdapter;
import app.model.TokenHolding;

/**
 * Drag gestures on the Wallet tab's token list: a row dragged up or down changes places with its
 * neighbour, in the shown list and in the full list behind the search filter. Rows can't be
 * swiped away.
 */
public final class AdapterDecorator extends ItemTouchHelper.Callback {
    public final TransferAdapter adapter;

    public AdapterDecorator(TransferAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView list, RecyclerView.ViewHolder holder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        if (fromPos < 0 || toPos < 0) return false;
        TokenHolding moved = adapter.items.get(fromPos);
        TokenHolding other = adapter.items.get(toPos);
        Collections.swap(adapter.items, fromPos, toPos);
        int allFrom = adapter.extraItems.indexOf(moved);
        int allTo = adapter.extraItems.indexOf(other);
        if (allFrom >= 0 && allTo >= 0) {
            Collections.swap(adapter.extraItems, allFrom, allTo);
        }
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
