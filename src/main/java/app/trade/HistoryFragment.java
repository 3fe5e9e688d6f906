/*
 * Lists the saved Contact entries for the current server from Realm, split by the tabs into named
 * and unnamed entries, each sorted by descending count. onCreateView() inflates the layout and
 * builds the binding only if every required child view is found, otherwise it throws.
 * onViewCreated() then wires the shortcut and tab handlers, creates the adapter and loads the
 * first tab. loadItems() runs the Realm query and passes detached copies to the adapter, and
 * selectTab() reloads through it.
 */
package app.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ItemAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.dialog.ProgressPopup;
import app.model.Contact;

import co.draralix.metawallet.AppController;

import com.google.android.material.tabs.TabLayout;

import databinding.FragmentHistoryBinding;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import app.util.NetworkUtils;
import co.draralix.metawallet.R;

/**
 * Shows the stored Contact records for the current server in a list. binding is set by onCreateView() and
 * cleared by onDestroyView(), so the handlers wired in onViewCreated() must not touch it after onDestroyView().
 */
public class HistoryFragment extends androidx.fragment.app.Fragment {
    public FragmentHistoryBinding binding;
    /**
     * Created in onViewCreated(); loadItems() dereferences it, so calling selectTab() before
     * onViewCreated() throws NullPointerException.
     */
    public ItemAdapter adapter;
    public final AppController appController = AppController.getInstance();
    /**
     * One Realm instance, taken when the fragment is constructed and reused by every loadItems()
     * query.
     */
    public final Realm realm = AppController.getRealm();
    /**
     * Null until onViewCreated() builds it with a ResultHandler of kind 0.
     */
    public ProgressPopup loadingDialog = null;

    @Override
    public final void onDestroyView() {
        // binding is null from here until onCreateView() runs again; any later read of its views throws.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(false);
        // The popup, the three HistoryClickListeners and the tab observer all hold this fragment;
        // listener kinds 0, 1 and 2 go to the QR shortcut, the personal tab and the send shortcut.
        loadingDialog = new ProgressPopup(appController.activity, new ResultHandler(this, 0));

        ((ImageView) binding.qrShortcut).setOnClickListener(new HistoryClickListener(this, 0));
        ((TextView) binding.personalTab).setOnClickListener(new HistoryClickListener(this, 1));
        ((ImageView) binding.sendShortcut).setOnClickListener(new HistoryClickListener(this, 2));

        binding.tabs.addOnTabSelectedListener(new VisibilityObserver(this, 2));

        // The adapter must exist before loadItems(0) at the end of onViewCreated(), which hands it the query
        // result.
        adapter = new ItemAdapter(new ResultHandler(this, 1), new ResultHandler(this, 2));

        // The default LinearLayoutManager lays the rows out in one vertical list.
        LinearLayoutManager mManager = new LinearLayoutManager(view.getContext());
        ((RecyclerView) binding.recycler).setLayoutManager(mManager);
        ((RecyclerView) binding.recycler).setAdapter(adapter);
        // Server types 2 and 3 relabel the contact tab; any other type keeps the label from the
        // layout.
        if (appController.getServerType() == 2) {
            ((TextView) binding.contactTab).setText(2131886457);
        } else if (appController.getServerType() == 3) {
            ((TextView) binding.contactTab).setText(2131886997);
        }

        // The first tab is loaded at start, using the named-entries query.
        loadItems(0);
    }

    /** Tab 0 lists the named entries, any other tab those without a name. */
    public final void loadItems(int select) {
        Realm realm2 = realm;
        RealmResults contacts;
        // Both branches filter on the current server's name and sort by count descending; they
        // differ only in whether name is empty. Example: entries "A" with count 5, "B" with count
        // 9 and an unnamed one with count 3 give B, A for tab 0 and only the unnamed entry for any
        // other tab.
        if (select == 0) {
            RealmQuery query = realm2.where(Contact.class);
            query.notEqualTo("name", "");
            query.equalTo("server", NetworkUtils.serverName(appController.getServerType()));
            query.sort("count", Sort.DESCENDING);
            contacts = query.findAll();
        } else {
            RealmQuery query = realm2.where(Contact.class);
            query.equalTo("name", "");
            query.equalTo("server", NetworkUtils.serverName(appController.getServerType()));
            query.sort("count", Sort.DESCENDING);
            contacts = query.findAll();
        }
        // copyFromRealm() returns unmanaged copies, so the adapter's list does not follow later
        // changes to the stored records until this method runs again.
        adapter.setItems(realm2.copyFromRealm(contacts));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558463, parent, false);
        // i is reassigned just before each lookup to the ID reported if that lookup fails, so the
        // exception below names the view that was not found.
        int i = 2131362028;
        // Three children (this layout, the image and the text) are checked only for presence and
        // are not kept in the binding.
        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.address_book_layout_00ec)) != null) {
            i = 2131362319;
            ImageView sendShortcut = (ImageView) ViewBindings.findChildViewById(root, R.id.send_shortcut);
            if (sendShortcut != null) {
                i = 2131362320;
                ImageView qrShortcut = (ImageView) ViewBindings.findChildViewById(root, R.id.qr_shortcut);
                if (qrShortcut != null) {
                    i = 2131362321;
                    if (((ImageView) ViewBindings.findChildViewById(root, R.id.address_book_image_0211)) != null) {
                        i = 2131362592;
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.address_book_recycler);
                        if (recycler != null) {
                            i = 2131362711;
                            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, R.id.address_book_tabs);
                            if (tabs != null) {
                                i = 2131362892;
                                TextView personalTab = (TextView) ViewBindings.findChildViewById(root, R.id.personal_tab);
                                if (personalTab != null) {
                                    i = 2131362894;
                                    TextView contactTab = (TextView) ViewBindings.findChildViewById(root, R.id.contact_tab);
                                    if (contactTab != null) {
                                        i = 2131362895;
                                        if (((TextView) ViewBindings.findChildViewById(root, R.id.address_book_text_044f)) != null) {
                                            // The binding is built and stored only when all nine
                                            // lookups succeed; otherwise onCreateView() never
                                            // returns normally.
                                            FragmentHistoryBinding binding = new FragmentHistoryBinding((ConstraintLayout) root, sendShortcut, qrShortcut, recycler, tabs, personalTab, contactTab);
                                            this.binding = binding;
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName() turns the recorded ID into its name for the message; if the recycler
        // lookup fails, for instance, i holds the value set just before that lookup and that name
        // is reported.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Reloads the list for a tab; the address-save callback calls it by this name. */
    public final void selectTab(int select) {
        loadItems(select);
    }

}
