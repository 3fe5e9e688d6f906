package provider;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the Mefi tab layout (fragment_balance_mainnet, BalanceFragment): the balance
 * text and the value text, both showing the currency symbol and 0. kind is the number the
 * fragment passes (6).
 */
public final class BackendFactoryProvider implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView primary;
    public final TextView secondary;
    public final int kind;

    public BackendFactoryProvider(ConstraintLayout rootView, TextView primary, TextView secondary, int kind) {
        this.rootView = rootView;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
