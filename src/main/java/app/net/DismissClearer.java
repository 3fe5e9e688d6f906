package app.net;

import android.content.DialogInterface;

import action.FragmentActionListener;
import app.dialog.ServerListDialog;
import app.dialog.WebViewDialog;
import app.trade.ActionsFragment;
import app.trade.TelegramSettingsFragment;
import app.trade.TokenDetailFragment;
import app.trade.WalletFragment;
import library.version.TaggedWrapper;

/**
 * Dismiss listener that forgets a closed dialog: it nulls the owner's field, so the next click
 * builds a new one. The kind says which owner and field.
 */
public final class DismissClearer implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DismissClearer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: // explorer page of an ApiRequest result
                ((FragmentActionListener) owner).request.pendingCallback = null;
                return;
            case 1: // licence page
                ((ActionsFragment) owner).dialog = null;
                return;
            case 2: // Telegram PIN dialog
                ((TelegramSettingsFragment) owner).telegramRequest = null;
                return;
            case 3: // token picker
                ((WalletFragment) owner).confirmDialog = null;
                return;
            case 4: // notice page: the next promo, if any
                ((WalletFragment) ((TaggedWrapper) owner).payload).showPromoIfAvailable();
                return;
            case 5: // explorer page of a transfer
                ((TokenDetailFragment) owner).dialog = null;
                return;
            case 6: // wallet edit popup
                ((ServerListDialog) owner).loadingDialog = null;
                return;
            default: // device-reset confirmation: drops the listener holder it carried
                ((WebViewDialog) owner).binding = null;
                return;
        }
    }
}
