/*
 * Clears the settings fragment's reference to a dismissed dialog, chosen by kind: 0 for the
 * language dialog, 1 for the currency dialog, which also refreshes the currency label, and any
 * other value for the cache dialog.
 */
package app.trade;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SettingsFragment owner;

    public DialogDismissListener(SettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                owner.languageDialog = null;
                return;
            case 1:
                owner.currencyDialog = null;
                owner.updateCurrencyLabel();
                return;
            default:
                owner.cacheDialog = null;
                return;
        }
    }
}
