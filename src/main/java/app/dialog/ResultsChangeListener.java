package app.dialog;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Reloads ServerListDialog's two lists when one of its Account result sets changes. Kind 0 is
 * registered by the constructor, kinds 1 and 2 after a hide; all three reload the same way.
 */
public final class ResultsChangeListener implements RealmChangeListener<RealmResults> {
    public final ServerListDialog dialog;

    public final int kind;

    public ResultsChangeListener(ServerListDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onChange(RealmResults results) {
        this.dialog.refresh();
    }
}
