package app.views;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of reserve_token (DeepLinkActivity): the fragment host and the error overlay with
 * its title, message and done button.
 */
public final class ReserveTokenBinding {
    public final ConstraintLayout root;
    public final Button fragBtnDone;
    public final ConstraintLayout reserveOverlay;
    public final TextView errMsg;
    public final TextView errTitle;

    public ReserveTokenBinding(ConstraintLayout root, Button fragBtnDone, ConstraintLayout reserveOverlay,
            TextView errMsg, TextView errTitle) {
        this.root = root;
        this.fragBtnDone = fragBtnDone;
        this.reserveOverlay = reserveOverlay;
        this.errMsg = errMsg;
        this.errTitle = errTitle;
    }
}
