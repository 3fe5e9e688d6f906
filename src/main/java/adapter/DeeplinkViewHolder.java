/*
 * Holds one deeplink row. It finds the DeeplinkItem view and registers itself as that view's click
 * listener. On a tap it resolves the current adapter position and reads the ListEntry at that
 * position from the items of the ItemListAdapter that the CctUploadCallback carries as its target.
 */
package adapter;

import android.view.View;

import app.callbacks.CctUploadCallback;

import co.draralix.metawallet.R;
import co.draralix.metawallet.view.DeeplinkItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DeeplinkViewHolder extends ViewHolder implements View.OnClickListener {
    public final DeeplinkItem deeplinkItem;
    public final CctUploadCallback listener;

    public DeeplinkViewHolder(View view, CctUploadCallback cctUploadCallback) {
        super(view);
        this.deeplinkItem = (DeeplinkItem) view.findViewById(R.id.deeplink_item);
        this.deeplinkItem.setOnClickListener(this);
        this.listener = cctUploadCallback;
    }

    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        // Taps on a holder without a valid position are ignored.
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        CctUploadCallback cctUploadCallback = this.listener;
        ListEntry entry = (ListEntry) ((ItemListAdapter) cctUploadCallback.target).items.get(position);
    }
}
