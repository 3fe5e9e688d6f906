/*
 * Sends Enter key releases to a fragment's name-saving method. Kind 0 saves on an NftFragment, and
 * any other kind saves on a WalletFragment.
 */
package app.trade;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements android.view.View.OnKeyListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public EnterKeyListener(final int kind, final androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        switch (kind) {
            case 0: {
                final NftFragment owner = (NftFragment)fragment;
                // Only ACTION_UP triggers a save, so one key press saves once rather than on both
                // the down and up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    owner.saveNftName();
                }
                // Returns false so the key event is not consumed and other handlers still receive
                // it.
                return false;
            }
            default: {
                final WalletFragment owner = (WalletFragment)fragment;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    owner.saveWalletName();
                }
                return false;
            }
        }
    }
}
