/*
 * Shows contacts in a RecyclerView. setItems keeps the full list in allItems and runs
 * currentFilter through a mode-1 ListFilter, which publishes the matches into items, the list that
 * is bound and counted. Each row shows the address as its title and the name as its subtitle, and
 * hides the subtitle when the name is empty. Taps reach listeners through the ItemClickDispatcher
 * objects handed to each ContactViewHolder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Contact;
import app.trade.ResultHandler;

import co.draralix.metawallet.R;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.View;

public final class ItemAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
    public final ArrayList allItems = new ArrayList();
    public final ListFilter itemFilter = new ListFilter(this, 1);
    public final ItemClickDispatcher clickListener;
    /**
     * Stays null unless a ResultHandler is given, and is passed to every ContactViewHolder as it
     * is.
     */
    public ItemClickDispatcher optionalClick = null;
    public String currentFilter = "";

    public ItemAdapter(ItemClickListener itemClickListener, ResultHandler resultHandler) {
        this.clickListener = new ItemClickDispatcher(this, itemClickListener, 0);
        if (resultHandler != null) {
            this.optionalClick = new ItemClickDispatcher(this, resultHandler, 1);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder itemSortComparator, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) itemSortComparator;
        Contact contact = (Contact) this.items.get(position);
        TextView titleView = contactViewHolder.titleView;
        TextView subtitleView = contactViewHolder.subtitleView;
        titleView.setText(contact.getAddress());
        // The non-empty path sets the subtitle visible again because a recycled holder may have
        // hidden it for an earlier contact.
        if (contact.getName().isEmpty()) {
            subtitleView.setVisibility(View.GONE);
            return;
        }
        subtitleView.setText(contact.getName());
        subtitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_token, viewGroup, false), this.clickListener, this.optionalClick);
    }

    public final void setItems(List<Contact> list) {
        // items is cleared at once and refilled only when the asynchronous filter publishes. This
        // notifyDataSetChanged therefore first draws an empty list.
        this.items.clear();
        ArrayList arrayList = this.allItems;
        arrayList.clear();
        arrayList.addAll(list);
        String str = this.currentFilter;
        this.itemFilter.filter(str);
        this.currentFilter = str;
        this.items.size();
        notifyDataSetChanged();
    }
}
