/*
 * A single Filter class serving several adapters, where mode chooses both the owner's type and the
 * element type. performFiltering reads the owner's unfiltered source list and returns the matches
 * in FilterResults.values. publishResults clears the owner's displayed list, copies those values
 * into it, and calls notifyDataSetChanged. Owners start this cycle with Filter.filter, which runs
 * performFiltering on a worker thread and publishResults on the thread that created the filter. A
 * null or empty query copies the whole source; any other query is a case-insensitive substring
 * test on two or three fields of each element.
 */
package adapter;

import android.util.Log;
import android.widget.Filter;

import app.model.Account;
import app.model.AddressInfo;
import app.model.Contact;
import app.model.SaleItem;
import app.model.TokenHolding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class ListFilter extends Filter {
    // Selects which adapter and item type this filter works on.
    public final int mode;
    /**
     * The adapter whose lists are read and replaced. It is cast to the type that mode requires, so
     * a mismatched adapter and mode throw ClassCastException on the first filter.
     */
    public final RecyclerView.Adapter owner;

    /**
     * Mode 0 expects an AddressAdapter, 1 an ItemAdapter, 2, 4 and 5 a MainAdapter, and 3 an
     * TokenBalanceAdapter. Any other value expects a TransferAdapter.
     */
    public ListFilter(RecyclerView.Adapter backendFactory, int mode) {
        super();
        this.mode = mode;
        this.owner = backendFactory;
    }

    /**
     * Builds a fresh match list on each call and never changes the source list. The sources by
     * mode are allAddresses, allItems, pending, pendingItems, pending, pending, and extraItems for
     * the default.
     */
    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        switch (this.mode) {
            case 0:
                AddressAdapter addressAdapter = (AddressAdapter) this.owner;
                ArrayList addressSource = addressAdapter.allAddresses;
                ArrayList addressMatches = new ArrayList();
                // The length check runs before trim. A query of only spaces therefore goes to the
                // else branch, trims to an empty string, and matches every element whose fields
                // can be read. Example: the query "  AbC " becomes "abc" and matches the name
                // "xABCy".
                if (charSequence == null || charSequence.length() == 0) {
                    addressMatches.addAll(addressSource);
                } else {
                    String addressQuery = charSequence.toString().toLowerCase().trim();
                    Iterator addressIterator = addressSource.iterator();
                    while (addressIterator.hasNext()) {
                        Account account = (Account) addressIterator.next();
                        // An account that matches on both name and address is added once, because
                        // the || stops at the first hit.
                        if (account.getName().toLowerCase().contains(addressQuery) || account.getAddress().toLowerCase().contains(addressQuery)) {
                            addressMatches.add(account);
                        }
                    }
                }
                // count is left unset, since publishResults reads only values.
                FilterResults addressResults = new FilterResults();
                addressResults.values = addressMatches;
                return addressResults;
            // Applies the mode 0 rule to contacts from ItemAdapter.allItems.
            case 1:
                ItemAdapter itemAdapter = (ItemAdapter) this.owner;
                ArrayList contactSource = itemAdapter.allItems;
                ArrayList contactMatches = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    contactMatches.addAll(contactSource);
                } else {
                    String contactQuery = charSequence.toString().toLowerCase().trim();
                    Iterator contactIterator = contactSource.iterator();
                    while (contactIterator.hasNext()) {
                        Contact contact = (Contact) contactIterator.next();
                        if (contact.getName().toLowerCase().contains(contactQuery) || contact.getAddress().toLowerCase().contains(contactQuery)) {
                            contactMatches.add(contact);
                        }
                    }
                }
                FilterResults contactResults = new FilterResults();
                contactResults.values = contactMatches;
                return contactResults;
            case 2:
                MainAdapter mainAdapter = (MainAdapter) this.owner;
                // MainAdapter.pending holds a different element type per mode: MrcItemWrapper
                // here, Account in mode 4 and NftCardEntry in mode 5.
                ArrayList saleSource = mainAdapter.pending;
                ArrayList saleMatches = new ArrayList();
                // An empty query copies every wrapper, including those whose item is null. A
                // non-empty query skips those wrappers.
                if (charSequence == null || charSequence.length() == 0) {
                    saleMatches.addAll(saleSource);
                } else {
                    String saleQuery = charSequence.toString().toLowerCase().trim();
                    Iterator saleIterator = saleSource.iterator();
                    while (saleIterator.hasNext()) {
                        MrcItemWrapper mrcItemWrapper = (MrcItemWrapper) saleIterator.next();
                        SaleItem saleItem = mrcItemWrapper.item;
                        if (saleItem != null) {
                            // The item id is tested first and the name from getMrc400Item second.
                            // Because of the else-if, a wrapper that matches both is added once.
                            if (saleItem.getItemId().toLowerCase().contains(saleQuery)) {
                                saleMatches.add(mrcItemWrapper);
                            } else if (mrcItemWrapper.item.getMrc400Item().getName().toLowerCase().contains(saleQuery)) {
                                saleMatches.add(mrcItemWrapper);
                            }
                        }
                    }
                }
                FilterResults saleResults = new FilterResults();
                saleResults.values = saleMatches;
                return saleResults;
            // Matches AddressInfo elements of TokenBalanceAdapter.pendingItems on the token's name
            // or token id.
            case 3:
                TokenBalanceAdapter balanceAdapter = (TokenBalanceAdapter) this.owner;
                ArrayList infoSource = balanceAdapter.pendingItems;
                ArrayList infoMatches = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    infoMatches.addAll(infoSource);
                } else {
                    String infoQuery = charSequence.toString().toLowerCase().trim();
                    Iterator infoIterator = infoSource.iterator();
                    while (infoIterator.hasNext()) {
                        AddressInfo addressInfo = (AddressInfo) infoIterator.next();
                        // Any exception while reading an element, such as a null token, is logged
                        // and skips only that element; the loop continues with the next one.
                        try {
                            // The token id is compared case-insensitively, like the name.
                            if (addressInfo.getToken().getName().toLowerCase().contains(infoQuery) || addressInfo.getToken().getTokenId().toLowerCase().contains(infoQuery)) {
                                infoMatches.add(addressInfo);
                            }
                        } catch (Exception e) {
                            Log.i("AdapterMRC402", e.getLocalizedMessage(), e);
                        }
                    }
                }
                FilterResults infoResults = new FilterResults();
                infoResults.values = infoMatches;
                return infoResults;
            // Applies the mode 0 rule to Account elements of MainAdapter.pending.
            case 4:
                MainAdapter accountAdapter = (MainAdapter) this.owner;
                ArrayList accountSource = accountAdapter.pending;
                ArrayList accountMatches = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    accountMatches.addAll(accountSource);
                } else {
                    String accountQuery = charSequence.toString().toLowerCase().trim();
                    Iterator accountIterator = accountSource.iterator();
                    while (accountIterator.hasNext()) {
                        Account mainAccount = (Account) accountIterator.next();
                        if (mainAccount.getName().toLowerCase().contains(accountQuery) || mainAccount.getAddress().toLowerCase().contains(accountQuery)) {
                            accountMatches.add(mainAccount);
                        }
                    }
                }
                FilterResults accountResults = new FilterResults();
                accountResults.values = accountMatches;
                return accountResults;
            // Matches NftCardEntry elements of MainAdapter.pending on their mrcId and title
            // fields.
            case 5:
                MainAdapter entryAdapter = (MainAdapter) this.owner;
                ArrayList entrySource = entryAdapter.pending;
                ArrayList entryMatches = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    entryMatches.addAll(entrySource);
                } else {
                    String entryQuery = charSequence.toString().toLowerCase().trim();
                    Iterator entryIterator = entrySource.iterator();
                    while (entryIterator.hasNext()) {
                        NftCardEntry entry = (NftCardEntry) entryIterator.next();
                        // mrcId is tested before title, and the else-if keeps a matching entry
                        // from being added twice.
                        if (entry.mrcId.toLowerCase().contains(entryQuery)) {
                            entryMatches.add(entry);
                        } else if (entry.title.toLowerCase().contains(entryQuery)) {
                            entryMatches.add(entry);
                        }
                    }
                }
                FilterResults entryResults = new FilterResults();
                entryResults.values = entryMatches;
                return entryResults;
            // Any mode other than 0 to 5 lands here and treats the owner as a TransferAdapter
            // whose extraItems hold TokenHolding elements.
            default:
                TransferAdapter transferAdapter = (TransferAdapter) this.owner;
                ArrayList holdingSource = transferAdapter.extraItems;
                ArrayList holdingMatches = new ArrayList();
                if (charSequence == null || charSequence.length() == 0) {
                    holdingMatches.addAll(holdingSource);
                } else {
                    String holdingQuery = charSequence.toString().toLowerCase().trim();
                    Iterator holdingIterator = holdingSource.iterator();
                    while (holdingIterator.hasNext()) {
                        TokenHolding tokenHolding = (TokenHolding) holdingIterator.next();
                        // An exception from any getter drops only that holding, and nothing is
                        // logged.
                        try {
                            // A holding matches on its token name, its token address, or its id
                            // written in decimal. For example, id 1052 matches the query "05".
                            if (!tokenHolding.getToken().getName().toLowerCase().contains(holdingQuery) && !tokenHolding.getToken().getAddress().toLowerCase().contains(holdingQuery) && !(tokenHolding.getToken().getId() + "").contains(holdingQuery)) {
                                continue;
                            }
                            holdingMatches.add(tokenHolding);
                        } catch (Exception ignored) {
                        }
                    }
                }
                FilterResults holdingResults = new FilterResults();
                holdingResults.values = holdingMatches;
                return holdingResults;
        }
    }

    /**
     * Clears and refills the owner's displayed list in place, then sends a single
     * notifyDataSetChanged for the whole list. The target is addresses for mode 0 and items for
     * every other mode.
     */
    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        switch (this.mode) {
            case 0:
                AddressAdapter addressAdapter = (AddressAdapter) this.owner;
                ArrayList addressList = addressAdapter.addresses;
                // Clearing comes first, so if values is not a List the adapter ends up showing
                // nothing.
                addressList.clear();
                Object addressValues = filterResults.values;
                if (addressValues instanceof List) {
                    Iterator addressIterator = ((List) addressValues).iterator();
                    while (true) {
                        if (addressIterator.hasNext()) {
                            Object nextAddress = addressIterator.next();
                            // Elements of any other type are skipped instead of failing the cast.
                            if (!(nextAddress instanceof Account)) {
                                continue;
                            }
                            addressList.add((Account) nextAddress);
                        } else {
                            break;
                        }
                    }
                }
                addressAdapter.notifyDataSetChanged();
                return;
            // Same publish steps as mode 0, for ItemAdapter and keeping only Contact elements.
            case 1:
                ItemAdapter itemAdapter = (ItemAdapter) this.owner;
                ArrayList contactList = itemAdapter.items;
                contactList.clear();
                Object contactValues = filterResults.values;
                if (contactValues instanceof List) {
                    Iterator contactIterator = ((List) contactValues).iterator();
                    while (true) {
                        if (contactIterator.hasNext()) {
                            Object nextContact = contactIterator.next();
                            if (!(nextContact instanceof Contact)) {
                                continue;
                            }
                            contactList.add((Contact) nextContact);
                        } else {
                            break;
                        }
                    }
                }
                itemAdapter.notifyDataSetChanged();
                return;
            // Unlike modes 0, 1, 3, 4 and the default, this mode and mode 5 cast each element
            // without an instanceof check. The results must therefore hold only MrcItemWrapper
            // objects, which is what mode 2 of performFiltering produces.
            case 2:
                MainAdapter mainAdapter = (MainAdapter) this.owner;
                ArrayList saleList = mainAdapter.items;
                saleList.clear();
                Object saleValues = filterResults.values;
                if (saleValues instanceof List) {
                    Iterator saleIterator = ((List) saleValues).iterator();
                    while (true) {
                        if (saleIterator.hasNext()) {
                            MrcItemWrapper mrcItemWrapper = (MrcItemWrapper) saleIterator.next();
                            saleList.add(mrcItemWrapper);
                        } else {
                            break;
                        }
                    }
                }
                mainAdapter.notifyDataSetChanged();
                return;
            // Keeps only AddressInfo elements for TokenBalanceAdapter.items.
            case 3:
                TokenBalanceAdapter balanceAdapter = (TokenBalanceAdapter) this.owner;
                ArrayList infoList = balanceAdapter.items;
                infoList.clear();
                Object infoValues = filterResults.values;
                if (infoValues instanceof List) {
                    Iterator infoIterator = ((List) infoValues).iterator();
                    while (true) {
                        if (infoIterator.hasNext()) {
                            Object nextInfo = infoIterator.next();
                            if (!(nextInfo instanceof AddressInfo)) {
                                continue;
                            }
                            infoList.add((AddressInfo) nextInfo);
                        } else {
                            break;
                        }
                    }
                }
                balanceAdapter.notifyDataSetChanged();
                return;
            // Keeps only Account elements for MainAdapter.items.
            case 4:
                MainAdapter accountAdapter = (MainAdapter) this.owner;
                ArrayList accountList = accountAdapter.items;
                accountList.clear();
                Object accountValues = filterResults.values;
                if (accountValues instanceof List) {
                    Iterator accountIterator = ((List) accountValues).iterator();
                    while (true) {
                        if (accountIterator.hasNext()) {
                            Object nextAccount = accountIterator.next();
                            if (!(nextAccount instanceof Account)) {
                                continue;
                            }
                            accountList.add((Account) nextAccount);
                        } else {
                            break;
                        }
                    }
                }
                accountAdapter.notifyDataSetChanged();
                return;
            case 5:
                MainAdapter entryAdapter = (MainAdapter) this.owner;
                ArrayList entryList = entryAdapter.items;
                entryList.clear();
                Object entryValues = filterResults.values;
                if (entryValues instanceof List) {
                    Iterator entryIterator = ((List) entryValues).iterator();
                    while (true) {
                        if (entryIterator.hasNext()) {
                            Object nextEntry = entryIterator.next();
                            // Only NftCardEntry elements may reach this cast, which matches what
                            // mode 5 of performFiltering collects.
                            entryList.add((NftCardEntry) nextEntry);
                        } else {
                            break;
                        }
                    }
                }
                entryAdapter.notifyDataSetChanged();
                return;
            // Mirrors mode 0 for TokenHolding elements, filling TransferAdapter.items and
            // notifying that adapter.
            default:
                TransferAdapter transferAdapter = (TransferAdapter) this.owner;
                ArrayList holdingList = transferAdapter.items;
                holdingList.clear();
                Object holdingValues = filterResults.values;
                if (holdingValues instanceof List) {
                    Iterator holdingIterator = ((List) holdingValues).iterator();
                    while (true) {
                        if (holdingIterator.hasNext()) {
                            Object nextHolding = holdingIterator.next();
                            if (!(nextHolding instanceof TokenHolding)) {
                                continue;
                            }
                            holdingList.add((TokenHolding) nextHolding);
                        } else {
                            break;
                        }
                    }
                }
                transferAdapter.notifyDataSetChanged();
                return;
        }
    }
}
