/*
 * Click listener for a ContactViewHolder. Mode 0 sends the holder's adapter position to its
 * primaryClick dispatcher, and any other mode sends it to removeClick. The position is read at
 * click time, so it reflects inserts and moves, and NO_POSITION is screened by the dispatcher.
 */
package adapter;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener {
    public final int mode;
    public final ContactViewHolder holder;

    public ItemClickHandler(ContactViewHolder contactViewHolder, int mode) {
        this.mode = mode;
        this.holder = contactViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position;
        switch (this.mode) {
            case 0:
                ContactViewHolder primaryHolder = this.holder;
                position = primaryHolder.getAdapterPosition();
                primaryHolder.primaryClick.dispatchClick(position);
                return;
            default:
                ContactViewHolder removeHolder = this.holder;
                position = removeHolder.getAdapterPosition();
                removeHolder.removeClick.dispatchClick(position);
                return;
        }
    }
}
