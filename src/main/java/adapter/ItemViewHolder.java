/*
 * Holds the views of one item_transfer row and turns a tap on its layout_main container into a
 * call to the token-holding listener, passing the TokenHolding at the tapped position. The list
 * and the listener are read back from the dispatcher's target and payload when the tap happens,
 * not stored in this holder.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.R;

import app.dispatch.ActionDispatcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder implements View.OnClickListener {
    public final ImageView tokenIcon;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView amountText;
    public final TextView symbolText;
    public final ImageView thumbIcon;
    public final TextView valueText;
    public final TextView lockSymbolText;
    public final ImageView pendingIcon;
    public final ImageView pendingBadge;

    public final ActionDispatcher clickHelper;

    public ItemViewHolder(View itemView, ActionDispatcher adapter) {
        super(itemView);

        // Only layout_main receives this holder's click listener, and its reference is not kept
        // after the constructor finishes.
        View layoutMain = (ConstraintLayout) itemView.findViewById(R.id.layout_main);

        tokenIcon = (ImageView) itemView.findViewById(R.id.token_icon);
        nameText = (TextView) itemView.findViewById(R.id.name_text);
        detailText = (TextView) itemView.findViewById(R.id.detail_text);
        amountText = (TextView) itemView.findViewById(R.id.amount_text);
        symbolText = (TextView) itemView.findViewById(R.id.symbol_text);

        // thumbIcon is bound to the lock_icon view; together with valueText and lockSymbolText it
        // forms the locked-amount line that TransferAdapter shows or hides.
        thumbIcon = (ImageView) itemView.findViewById(R.id.lock_icon);
        valueText = (TextView) itemView.findViewById(R.id.value_text);
        lockSymbolText = (TextView) itemView.findViewById(R.id.lock_symbol_text);

        pendingIcon = (ImageView) itemView.findViewById(R.id.pending_icon);
        pendingBadge = (ImageView) itemView.findViewById(R.id.pending_badge);

        layoutMain.setOnClickListener(this);

        this.clickHelper = adapter;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns NO_POSITION while the row is being removed or the adapter has
        // pending updates; the tap is dropped in that case rather than indexing the list with -1.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ActionDispatcher dispatcher = this.clickHelper;
        // Assumes the dispatcher was built with a TransferAdapter as target and an
        // OnTokenHoldingClickListener as payload, as TransferAdapter's constructor does.
        TransferAdapter transferAdapter = (TransferAdapter) dispatcher.target;
        ((OnTokenHoldingClickListener) dispatcher.payload).onItemClick(transferAdapter.items.get(position));
    }
}
