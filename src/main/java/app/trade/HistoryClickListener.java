/*
 * Click handler tied to one HistoryFragment, whose action is fixed by the final kind given at
 * construction. It reads the owner's appController and loadingDialog only at click time, so it
 * uses whatever the owner holds then.
 */
package app.trade;

import android.view.View;

/**
 * Kinds 0 and 1 both go back. Any other kind opens the owner's loadingDialog.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final HistoryFragment owner;

    public HistoryClickListener(HistoryFragment owner, int kind) {

        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.appController.activity.onBackPressed();
                break;
            case 1:
                owner.appController.activity.onBackPressed();
                break;
            default:
                owner.loadingDialog.show();
                break;
        }
    }
}
