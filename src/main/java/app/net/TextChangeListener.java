/*
 * One TextWatcher serves many screens: kind picks the branch and target is cast to the matching
 * screen or dialog, so a mismatched pair fails with ClassCastException on the first edit.
 * afterTextChanged handles kinds 1 to 10 and the default case. It toggles clear, paste and scan
 * icons, validates recipient addresses, or pushes the text into list filters. onTextChanged
 * handles only kind 0, the phrase check for QrAddressInput, and beforeTextChanged does nothing.
 */
package app.net;

import adapter.ItemAdapter;
import adapter.TokenBalanceAdapter;
import adapter.ListFilter;
import adapter.MainAdapter;
import app.dialog.AddressBookDialog;
import app.dialog.BottomDialog;
import app.dialog.CodeInputDialog;
import app.dialog.OptionsDialog;
import app.dialog.ProgressPopup;
import app.dialog.ServerListDialog;
import app.dialog.ServerPickerDialog;
import app.trade.Mrc402TransferFragment;
import app.trade.NftFragment;
import app.trade.SendFragment;
import app.trade.WalletFragment;

import app.util.WalletUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;

/**
 * Shared text watcher; {@code kind} selects which screen's input it serves.
 */
public final class TextChangeListener implements TextWatcher {
    /**
     * Values 0 to 10 select named branches; any other value is treated as a BottomDialog search.
     */
    public final int kind;
    public final Object target;

    public TextChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                // Kind 0 is handled in onTextChanged, during the edit, so nothing is left to do
                // here.
                return;
            case 1:
                Mrc402TransferFragment fragment = (Mrc402TransferFragment) this.target;
                // Paste and clear alternate, and paste shows only while the field is empty.
                if (s.length() > 0) {
                    fragment.binding.pasteButton.setVisibility(View.GONE);
                    fragment.binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.pasteButton.setVisibility(View.VISIBLE);
                    fragment.binding.clearButton.setVisibility(View.GONE);
                }
                String input = s.toString();
                // Typing the wallet's own current address counts as no recipient, as does any
                // input WalletUtils.isAddress rejects; recipient is then reset to "".
                if (!WalletUtils.isAddress(input) || fragment.appController.getCurrentAddress().equals(input)) {
                    fragment.binding.confirmView.setVisibility(View.GONE);
                    fragment.recipient = "";
                } else {
                    fragment.binding.confirmView.setVisibility(View.VISIBLE);
                    fragment.recipient = input;
                }
                return;
            case 2:
                NftFragment fragment2 = (NftFragment) this.target;
                if (s.toString().length() > 0) {
                    // INVISIBLE keeps the clear button's layout space, unlike the GONE used on the
                    // transfer screens, so the field does not shift.
                    fragment2.binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    fragment2.binding.clearButton.setVisibility(View.INVISIBLE);
                }
                // The adapter's filter is held in the field named animation and cast to
                // ListFilter; filtering runs on the raw, untrimmed text.
                MainAdapter adapter = fragment2.nftAdapter;
                String query = s.toString();
                ((ListFilter) adapter.animation).filter(query);
                adapter.items.size();
                return;
            case 3:
                SendFragment sendFragment = (SendFragment) this.target;
                if (s.length() > 0) {
                    sendFragment.binding.pasteButton.setVisibility(View.GONE);
                    sendFragment.binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    sendFragment.binding.pasteButton.setVisibility(View.VISIBLE);
                    sendFragment.binding.clearButton.setVisibility(View.GONE);
                }
                String input2 = s.toString();
                // Same rule as kind 1: own address or input rejected by WalletUtils.isAddress clears
                // recipientAddress and hides confirmation.
                if (!WalletUtils.isAddress(input2) || sendFragment.appController.getCurrentAddress().equals(input2)) {
                    sendFragment.binding.confirmView.setVisibility(View.GONE);
                    sendFragment.recipientAddress = "";
                    return;
                }
                // Reached only for an address that WalletUtils.isAddress accepts and that differs
                // from the wallet's own.
                sendFragment.binding.confirmView.setVisibility(View.VISIBLE);
                sendFragment.recipientAddress = input2;
                return;
            case 4:
                WalletFragment wallet = (WalletFragment) this.target;
                if (s.toString().length() > 0) {
                    wallet.binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    wallet.binding.clearButton.setVisibility(View.INVISIBLE);
                }
                // The raw, untrimmed text goes to the token adapter's search.
                wallet.tokenAdapter.search(s.toString());
                return;
            case 5:
                ServerListDialog dialog = (ServerListDialog) this.target;
                // Both server lists get the same query, so they stay filtered in step.
                dialog.firstAdapter.setQuery(s.toString());
                dialog.secondAdapter.setQuery(s.toString());
                return;
            case 6:
                ((ServerPickerDialog) this.target).adapter.setQuery(s.toString());
                return;
            case 7:
                ProgressPopup popup = (ProgressPopup) this.target;
                // Reads the text, trimmed, from the EditText held in popup.listener rather than
                // from s, so surrounding spaces do not block a valid address.
                popup.actionButton.setEnabled(WalletUtils.isAddress(((EditText) popup.listener).getText().toString().trim()));
                return;
            case 8:
                AddressBookDialog dialog2 = (AddressBookDialog) this.target;
                if (s.toString().length() > 0) {
                    dialog2.clearButton.setVisibility(View.VISIBLE);
                } else {
                    dialog2.clearButton.setVisibility(View.INVISIBLE);
                }
                ItemAdapter adapter2 = dialog2.adapter;
                String query2 = s.toString();
                // Each adapter runs its filter and then keeps the query (currentFilter, or the
                // field named animation on the search adapter), so both lists reflect the same
                // text.
                adapter2.itemFilter.filter(query2);
                adapter2.currentFilter = query2;
                adapter2.items.size();
                MainAdapter adapter3 = dialog2.searchAdapter;
                String query3 = s.toString();
                ((ListFilter) adapter3.callback).filter(query3);
                adapter3.animation = query3;
                adapter3.items.size();
                return;
            case 9:
                TokenBalanceAdapter adapter4 = (TokenBalanceAdapter) ((OptionsDialog) this.target).secondary;
                String query4 = s.toString();
                // The query is stored on the adapter before its observer filters.
                adapter4.filter = query4;
                adapter4.observer.filter(query4);
                adapter4.items.size();
                return;
            case 10:
                CodeInputDialog dialog3 = (CodeInputDialog) this.target;
                // Non-empty text swaps scan for clear and sets the confirm button. Empty text
                // restores scan and skips validation, leaving confirm as it was.
                if (s.length() > 0) {
                    ((ImageView) dialog3.binding.clearIcon).setVisibility(View.VISIBLE);
                    ((ImageView) dialog3.binding.scanIcon).setVisibility(View.GONE);
                    String text = s.toString();
                    // The own address disables confirm regardless of WalletUtils.isAddress.
                    if (text.equals(dialog3.appController.getCurrentAddress())) {
                        ((Button) dialog3.binding.confirmButton).setEnabled(false);
                        return;
                    } else {
                        // Untrimmed text is checked, unlike kind 7, so a trailing space keeps
                        // confirm disabled whenever isAddress rejects it.
                        dialog3.binding.confirmButton.setEnabled(WalletUtils.isAddress(s.toString()));
                        return;
                    }
                }
                ((ImageView) dialog3.binding.clearIcon).setVisibility(View.GONE);
                ((ImageView) dialog3.binding.scanIcon).setVisibility(View.VISIBLE);
                return;
            // Any kind above 10 or below 0 lands here and assumes a BottomDialog target.
            default:
                ((BottomDialog) this.target).adapter.search(s.toString());
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No kind does anything before a change.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                QrAddressInput input = (QrAddressInput) this.target;
                ResultCallback callback = input.callback;
                // Checks run only with a callback set and in mode 2; edits in mode 1 and edits
                // with a null callback are ignored.
                if (callback != null && input.mode == 2) {
                    String keywords = s.toString().trim();
                    String keywordsTrimmed = keywords.trim();
                    // A phrase must be one line with single spaces: after trimming, any newline or
                    // double space fails it.
                    if (!keywordsTrimmed.contains("\n") && !keywordsTrimmed.contains("  ")) {
                        String[] words = keywordsTrimmed.split(" ");
                        // Only exactly twelve words of two or more characters each pass; twelve
                        // words where one is "a" fails and reports "".
                        if (words.length == 12) {
                            boolean valid = true;
                            for (String word : words) {
                                if (word.length() < 2) {
                                    valid = false;
                                    break;
                                }
                            }
                            if (valid) {
                                // Reports the trimmed text as a whole, not the split words.
                                callback.onResult(keywords);
                                return;
                            }
                        }
                    }
                    // Every failing case, such as eleven or thirteen words, reports an empty
                    // string.
                    callback.onResult("");
                    return;
                }
                return;
            default:
        }
    }
}
