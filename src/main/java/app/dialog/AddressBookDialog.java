/*
 * Shows a picker dialog over locally stored contacts and accounts for the current server, leaving
 * out the wallet's own address. The constructor wires the cancel, confirm and clear controls to
 * one ActionClickListener. It attaches two lists, an ItemAdapter for contacts and a MainAdapter
 * for accounts, and both report picks through AddressSelectListener to the AddressPickedCallback.
 * A text watcher and a tab listener also receive this dialog. loadList swaps which list is visible
 * and refills it from Realm by tab index, and the constructor calls it with 0 so the first tab is
 * filled on open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapter;
import adapter.ListFilter;
import adapter.MainAdapter;
import app.model.Account;
import app.model.Contact;
import app.net.TextChangeListener;
import app.trade.VisibilityObserver;
import app.util.NetworkUtils;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import io.realm.Sort;

public final class AddressBookDialog extends Dialog {

    public final AppController controller;
    /**
     * Snapshot of the current address taken once in the constructor; loadList excludes it, so a
     * wallet switch while the dialog is open is not reflected.
     */
    public final String address;
    public final ItemAdapter adapter;
    public final MainAdapter searchAdapter;
    public final RecyclerView list;
    public final RecyclerView searchList;
    public final AddressPickedCallback listener;
    /**
     * Public so that ActionClickListener can hide it after clearing the input.
     */
    public final ImageView clearButton;

    public AddressBookDialog(Context context, AddressPickedCallback listener) {
        super(context, 2131951942);
        this.controller = AppController.getInstance();

        Window window = getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(8208);
        }

        setContentView(R.layout.dialog_address_book);
        this.listener = listener;

        final View inputField = findViewById(R.id.inputText);
        final TextView input = (EditText)inputField;
        // One listener with action 0 serves all three controls and tells them apart by view id.
        ActionClickListener clickListener = new ActionClickListener(this, input, 0);
        findViewById(R.id.button_cancel).setOnClickListener(clickListener);
        findViewById(R.id.button_confirm).setOnClickListener(clickListener);
        this.clearButton = (ImageView)findViewById(R.id.icon_clear);
        this.clearButton.setOnClickListener(clickListener);

        // Read before loadList runs at the end of the constructor, since every query excludes this
        // address.
        this.address = controller.getCurrentAddress();

        this.list = (RecyclerView)findViewById(R.id.recycler_list);
        TabLayout tab = (TabLayout)findViewById(R.id.tab_layout);

        // Each list gets its own selection listener, but both forward to the same callback.
        AddressSelectListener listener2 = new AddressSelectListener(this);
        this.adapter = new ItemAdapter(listener2, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        this.list.setLayoutManager(layoutManager);
        this.list.setAdapter(this.adapter);

        this.searchList = (RecyclerView)findViewById(R.id.search_list);
        AddressSelectListener listener3 = new AddressSelectListener(this);
        this.searchAdapter = new MainAdapter(listener3);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(context);
        this.searchList.setLayoutManager(searchLayoutManager);
        this.searchList.setAdapter(this.searchAdapter);

        TextChangeListener listener1 = new TextChangeListener(8, this);
        input.addTextChangedListener(listener1);

        VisibilityObserver listener4 = new VisibilityObserver(this, 7);
        tab.addOnTabSelectedListener(listener4);

        this.loadList(0);
    }

    /**
     * Types 0 and 1 show contacts in the main list, split by an empty name (0) or a non-empty name
     * (1); type 2 shows accounts in the search list. Every query keeps only rows for the current
     * server key, drops the dialog's own address and sorts by timestamp, newest first.
     */
    public final void loadList(int type) {
        AppController controller = this.controller;
        Realm realm = AppController.getRealm();

        String address = this.address;

        if (type == 0) {
            list.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);

            RealmQuery<Contact> query = realm.where(Contact.class);
            query.equalTo("name", "");
            query.equalTo("server", NetworkUtils.serverKey(controller.getServerType()));
            query.notEqualTo("address", address);
            query.sort("timestamp", Sort.DESCENDING);
            RealmResults<Contact> result = query.findAll();

            // copyFromRealm hands the adapter detached copies, so the rows don't change under it
            // when the database does.
            adapter.setItems(realm.copyFromRealm(result));
            return;
        }

        if (type == 1) {
            list.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);

            RealmQuery<Contact> query = realm.where(Contact.class);
            query.notEqualTo("name", "");
            query.equalTo("server", NetworkUtils.serverKey(controller.getServerType()));
            query.notEqualTo("address", address);
            query.sort("timestamp", Sort.DESCENDING);
            RealmResults<Contact> result = query.findAll();

            adapter.setItems(realm.copyFromRealm(result));
            return;
        }

        // Any type other than 0, 1 or 2 returns and leaves both lists as they are.
        if (type != 2) {
            return;
        }

        list.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);

        RealmQuery<Account> query = realm.where(Account.class);
        query.equalTo("server", NetworkUtils.serverKey(controller.getServerType()));
        query.notEqualTo("address", address);
        query.sort("timestamp", Sort.DESCENDING);
        RealmResults<Account> result = query.findAll();

        // The account path refills the adapter's pending list instead of items; the filter then
        // rebuilds the visible items from pending.
        ArrayList copied = new ArrayList(realm.copyFromRealm(result));
        MainAdapter searchAdapter = this.searchAdapter;
        searchAdapter.items.clear();
        ArrayList allItems = searchAdapter.pending;
        allItems.clear();
        allItems.addAll(copied);
        // Re-apply the current filter text to the refreshed items
        String filterText = (String) searchAdapter.animation;
        ((ListFilter) searchAdapter.callback).filter(filterText);
        searchAdapter.animation = filterText;
        searchAdapter.items.size();
        // One full refresh after the filter has run.
        searchAdapter.notifyDataSetChanged();
    }
}
