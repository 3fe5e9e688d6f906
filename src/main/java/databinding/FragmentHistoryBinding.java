package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the address book manager layout (0x7f0d003f, HistoryFragment): back and add
 * icons, the recent / named tabs and the contact list.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView sendShortcut;
    public final ImageView qrShortcut;
    public final RecyclerView recycler;
    public final TabLayout tabs;
    public final TextView personalTab;
    public final TextView contactTab;
    /** The tabs, under the name the address-save callback uses. */
    public final TabLayout tabLayout;

    public FragmentHistoryBinding(ConstraintLayout rootView, ImageView sendShortcut, ImageView qrShortcut,
            RecyclerView recycler, TabLayout tabs, TextView personalTab, TextView contactTab) {
        this.rootView = rootView;
        this.sendShortcut = sendShortcut;
        this.qrShortcut = qrShortcut;
        this.recycler = recycler;
        this.tabs = tabs;
        this.personalTab = personalTab;
        this.contactTab = contactTab;
        this.tabLayout = tabs;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
