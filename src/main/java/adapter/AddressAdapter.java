/*
 * Feeds a RecyclerView with wallet accounts. setAddresses keeps the full list in allAddresses and
 * runs filterText through a mode-0 ListFilter. That filter publishes the matching subset into
 * addresses, which is the list that is counted, bound and clicked. Each row shows one token amount
 * chosen by selectedId, plus the account's address, name and icon, and marks the row active when
 * its address equals currentAddress. Taps go from AddressViewHolder through the shared
 * ActionDispatcher to the AddressClickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.dispatch.ActionDispatcher;
import app.model.Account;
import app.model.TokenHolding;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.view.AddressItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AddressAdapter extends RecyclerView.Adapter {
    public final ListFilter filter;
    public final ActionDispatcher clickListener;
    public String currentAddress;
    public String defaultName;
    public long selectedId;
    public String filterText;
    public final ArrayList<Account> addresses;
    public final ArrayList<Account> allAddresses;

    /**
     * The dispatcher carries this adapter as its target and the listener as its payload.
     * AddressViewHolder casts them back to exactly those types on a click, so both types must stay
     * as they are.
     */
    public AddressAdapter(AddressClickListener addressClickListener) {
        AppController controller = AppController.getInstance();
        this.selectedId = 0L;
        this.filterText = "";
        this.addresses = new ArrayList<>();
        this.allAddresses = new ArrayList<>();
        this.filter = new ListFilter(this, 0);
        this.clickListener = new ActionDispatcher(this, 2, addressClickListener);
        this.defaultName = controller.getString(R.string.wallet_default_name);
        // This class reads currentAddress only here. onBindViewHolder calls equals on it, so it
        // must be non-null whenever rows are bound.
        this.currentAddress = controller.getCurrentAddress();
    }

    @Override
    public final int getItemCount() {
        return this.addresses.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder itemSortComparator, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) itemSortComparator;
        Account account = this.addresses.get(position);
        TokenHolding tokenHolding = null;
        // Picks the holding whose token id equals selectedId and falls back to the first holding.
        // With selectedId at its default of 0 and no token with id 0, the first holding is used.
        // An account with no holdings shows the amount "0".
        if (account.getTokenItems().size() > 0) {
            Iterator<TokenHolding> it = account.getTokenItems().iterator();
            while (true) {
                if (it.hasNext()) {
                    TokenHolding next = it.next();
                    if (next.getToken().getId() == this.selectedId) {
                        tokenHolding = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (tokenHolding == null) {
                tokenHolding = (TokenHolding) account.getTokenItems().get(0);
            }
        }
        String amount = tokenHolding != null ? tokenHolding.getAmount() : "0";
        AddressItem addressItem = addressViewHolder.addressItem;
        addressItem.setAddress(amount, this.defaultName);
        addressItem.setTitle(account.getAddress());
        addressItem.setSubtitle(account.getName());
        addressItem.setIconResource(account.getImageResId());
        addressItem.setActive(this.currentAddress.equals(account.getAddress()));
        addressItem.setValueMode(account.getDeleted());
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_list, viewGroup, false), this.clickListener);
    }

    /**
     * addresses is emptied at once and refilled only when the filter publishes. The
     * notifyDataSetChanged below therefore first draws an empty list, and the filter's own publish
     * sends a second notification.
     */
    public final void setAddresses(List<Account> list) {
        this.addresses.clear();
        ArrayList<Account> arrayList = this.allAddresses;
        arrayList.clear();
        arrayList.addAll(list);
        filterAddresses(this.filterText);
        notifyDataSetChanged();
    }

    // Moves an entry in the visible list and mirrors the move in the unfiltered list.
    public final void moveAddress(int from, int to) {
        // Example: visible [B, D], full [A, B, C, D], moveAddress(0, 1). Accounts are matched by
        // address, so fromIndex is 1 and toIndex is 3. The full list becomes [A, C, D, B] and the
        // visible list becomes [D, B]. If either address is absent from the full list, only the
        // visible list moves. If an address appears twice, the last match wins.
        ArrayList<Account> arrayList = this.addresses;
        Account account = arrayList.get(from);
        Account targetAccount = arrayList.get(to);
        int fromIndex = -1;
        int toIndex = -1;
        int index = 0;
        ArrayList<Account> allList;
        while (true) {
            allList = this.allAddresses;
            if (index >= allList.size()) {
                break;
            }
            if (allList.get(index).getAddress().equals(account.getAddress())) {
                fromIndex = index;
            }
            if (allList.get(index).getAddress().equals(targetAccount.getAddress())) {
                toIndex = index;
            }
            index++;
        }
        if (fromIndex > -1 && toIndex > -1) {
            Account movedAccount = allList.get(fromIndex);
            allList.remove(fromIndex);
            allList.add(toIndex, movedAccount);
        }
        arrayList.remove(from);
        arrayList.add(to, account);
        notifyItemMoved(from, to);
    }

    /**
     * Filter.filter queues the work on a worker thread. The returned count is therefore the size
     * of addresses before this query's results are published.
     */
    public final int filterAddresses(String str) {
        this.filter.filter(str);
        this.filterText = str;
        return this.addresses.size();
    }

    /** The name the search fields call. */
    public final int setQuery(String str) {
        return filterAddresses(str);
    }
}
