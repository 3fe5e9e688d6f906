/*
 * Handles the keyboard Done action for one of two fragments: kind 0 saves the name in an
 * NftFragment, and any other kind saves the name in a WalletFragment.
 */
package app.trade;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Editor Action Listener
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;

    /**
     * Must be the fragment type that kind selects, or the cast in onEditorAction throws
     * ClassCastException.
     */
    public final Fragment owner;

    public EditorActionHandler(int kind, final Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                final NftFragment fragment = (NftFragment) this.owner;
                // Only the Done action is consumed; any other action returns false so the TextView
                // handles it itself.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.saveNftName();
                    return true;
                }
                break;
            default:
                final WalletFragment fragment2 = (WalletFragment) this.owner;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment2.saveWalletName();
                    return true;
                }
                break;
        }
        return false;
    }
}
