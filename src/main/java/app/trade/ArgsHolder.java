/*
 * A RecyclerView data observer that keeps a kind code and a payload. Both callbacks switch on
 * kind, and every branch is empty, so neither call has any effect whatever kind or arguments it
 * gets.
 */
package app.trade;

public final class ArgsHolder extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
    /**
     * Selects the switch branch in each callback: 0 or any other value, and both branches
     * currently do nothing.
     */
    public final int kind;
    public final Object payload;

    public ArgsHolder(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void onIndexChanged(final int i) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void onRangeChanged(final int i, final int i2) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
