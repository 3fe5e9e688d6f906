/*
 * Holds one address row and turns taps on its AddressItem into AddressClickListener calls. It
 * reads the tapped account from the AddressAdapter stored as the ActionDispatcher's target.
 */
package adapter;

import android.view.View;

import app.dispatch.ActionDispatcher;
import app.model.Account;

import co.draralix.metawallet.R;
import co.draralix.metawallet.view.AddressItem;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AddressViewHolder extends ViewHolder implements View.OnClickListener {
    public final AddressItem addressItem;
    public final ActionDispatcher listener;

    public AddressViewHolder(View view, ActionDispatcher actionDispatcher) {
        super(view);
        AddressItem addressItem = (AddressItem) view.findViewById(R.id.address_item);
        this.addressItem = addressItem;
        // Turns the status icon on, then re-applies the item's own selectedState through
        // setActive.
        addressItem.showStatusIcon = true;
        addressItem.setActive(addressItem.selectedState);
        addressItem.setOnClickListener(this);
        this.listener = actionDispatcher;
    }

    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        // NO_POSITION means the holder has no live adapter position, for example while it is being
        // removed. The tap is dropped instead of indexing the list with -1.
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        ActionDispatcher actionDispatcher = this.listener;
        ((AddressClickListener) actionDispatcher.payload).onAddressSelected((Account) ((AddressAdapter) actionDispatcher.target).addresses.get(position));
    }
}
