package common;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the MRC400 collection layout (0x7f0d0038, Mrc400Fragment): the item list, the
 * network label and the collection title. (The fragment names this binding HttpRequest.)
 */
public final class HttpRequest implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView modeView;
    public final TextView titleView;

    public HttpRequest(ConstraintLayout rootView, RecyclerView recyclerView, TextView modeView, TextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.modeView = modeView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
