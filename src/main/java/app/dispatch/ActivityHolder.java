package app.dispatch;

import co.draralix.metawallet.activity.MainActivity;

/**
 * Pairs a main activity with an index, both fixed at construction.
 */
public final class ActivityHolder {

    public final int index;
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
