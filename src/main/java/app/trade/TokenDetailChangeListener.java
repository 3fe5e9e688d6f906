/*
 * Keeps a TokenDetailFragment in step with the database. Kind 0 watches the account, sets it as
 * the current wallet and refreshes the header. Any other kind replaces the transfer history list.
 * Both do nothing while the fragment is paused, and changes that arrive then are dropped rather
 * than queued.
 */
package app.trade;

import adapter.HistoryAdapter;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import android.view.View;

public final class TokenDetailChangeListener implements RealmChangeListener {
    // 0: the account changed, otherwise: the transfer history changed
    public final int kind;
    public final TokenDetailFragment owner;

    /**
     * The int argument becomes kind. TokenDetailFragment passes 0 for the account listener and 1
     * for the history listener.
     */
    public TokenDetailChangeListener(TokenDetailFragment tokenDetailFragment,int count) {
        this.kind = count;
        this.owner = tokenDetailFragment;
    }

    @Override
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0:
                RealmModel changed = (RealmModel) obj;
                if (this.owner.resumed) {
                    TokenDetailFragment tokenDetailFragment = this.owner;
                    // The changed account is set as the current wallet before refresh(), so the
                    // header reads the updated data.
                    tokenDetailFragment.app.setCurrentWallet(tokenDetailFragment.account);
                    this.owner.refresh();
                }
                return;
            default:
                RealmResults results = (RealmResults) obj;
                TokenDetailFragment tokenDetailFragment2 = this.owner;
                if (tokenDetailFragment2.resumed) {
                    HistoryAdapter adapter = tokenDetailFragment2.tokenAdapter;
                    ArrayList items = adapter.items;
                    items.clear();
                    // The list is replaced whole from the live results and keeps their order,
                    // which the history query sorts by descending timestamp.
                    items.addAll(results);
                    adapter.notifyDataSetChanged();
                    if (this.owner.views.historyList.getVisibility() == View.VISIBLE) {
                        // Scrolling to position 0 brings the newest transfer into view, but only
                        // when the history list is the one showing.
                        this.owner.views.historyList.scrollToPosition(0);
                    }
                    return;
                }
                return;
        }
    }
}
