/*
 * Shows one list of Account rows for the server that tabMode selects, leaving out rows with isDel
 * 1. A constructor flag shows or hides the tab strip and server icon. The constructor checks the
 * required views, builds a PickerBinding, the adapter and the listeners, and calls refresh; show()
 * calls refresh again after the window appears. refresh selects the tab for tabMode and gives the
 * adapter detached, sorted copies. dismiss() clears binding, so refresh and show would throw
 * NullPointerException after it.
 */
package app.dialog;

import app.trade.CallbackHandler;
import app.trade.VisibilityObserver;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.draralix.metawallet.AppController;

import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;

import adapter.AddressAdapter;
import bindings.PickerBinding;
import app.dispatch.ClickHandler;
import app.net.DialogActionListener;
import app.net.TextChangeListener;
import app.model.Account;
import app.util.NetworkUtils;
import ui.ViewLookup;

public final class ServerPickerDialog extends Dialog {
    public final AppController controller = AppController.getInstance();
    public PickerBinding binding;
    public final DialogActionListener listener;
    /**
     * 2 selects tab 0 and any other value selects tab 1; NetworkUtils.serverFor turns it into the
     * server value used in the query.
     */
    public int tabMode;
    public final AddressAdapter adapter;

    public ServerPickerDialog(Context context, int tabMode, boolean serverButtons, DialogActionListener dialogActionListener) {
        super(context, 2131951942);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        View view = getLayoutInflater().inflate(2131558553, null, false);
        // Look up the required views; the first missing one is reported below
        int missingId = 2131362132;
        EditText text = (EditText) ViewLookup.findChild(view, 2131362132);
        if (text != null) {
            missingId = 2131362294;
            ImageView closeIcon = (ImageView) ViewLookup.findChild(view, 2131362294);
            if (closeIcon != null) {
                missingId = 2131362296;
                if ((ImageView) ViewLookup.findChild(view, 2131362296) != null) {
                    missingId = 2131362297;
                    if ((ImageView) ViewLookup.findChild(view, 2131362297) != null) {
                        missingId = 2131362298;
                        ImageView serverIcon = (ImageView) ViewLookup.findChild(view, 2131362298);
                        if (serverIcon != null) {
                            missingId = 2131362587;
                            RecyclerView listView = (RecyclerView) ViewLookup.findChild(view, 2131362587);
                            if (listView != null) {
                                missingId = 2131362588;
                                // This list, the two icons checked above and the TextView below
                                // are only required to exist; PickerBinding does not keep them.
                                if ((RecyclerView) ViewLookup.findChild(view, 2131362588) != null) {
                                    missingId = 2131362709;
                                    TabLayout tabLayout = (TabLayout) ViewLookup.findChild(view, 2131362709);
                                    if (tabLayout != null) {
                                        missingId = 2131362867;
                                        if ((TextView) ViewLookup.findChild(view, 2131362867) != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new PickerBinding(root, text, closeIcon, serverIcon, listView,
                                                    tabLayout);
                                            setContentView(root);
                                            listener = dialogActionListener;
                                            this.tabMode = tabMode;
                                            // 서버버튼 show/hide
                                            if (serverButtons) {
                                                ((TabLayout) binding.tabLayout).setVisibility(View.VISIBLE);
                                                ((ImageView) binding.serverIcon).setVisibility(View.VISIBLE);
                                            } else {
                                                ((TabLayout) binding.tabLayout).setVisibility(View.GONE);
                                                ((ImageView) binding.serverIcon).setVisibility(View.GONE);
                                            }
                                            // 주소목록
                                            adapter = new AddressAdapter(new CallbackHandler(17, this));
                                            LinearLayoutManager addressLayout = new LinearLayoutManager(context);
                                            ((RecyclerView) binding.listView).setHasFixedSize(true);
                                            ((RecyclerView) binding.listView).setLayoutManager(addressLayout);
                                            ((RecyclerView) binding.listView).setAdapter(adapter);
                                            // Set click listener
                                            ClickHandler clickHandler = new ClickHandler(11, this);
                                            ((ImageView) binding.closeIcon).setOnClickListener(clickHandler);
                                            ((EditText) binding.inputField).addTextChangedListener(new TextChangeListener(6, this));
                                            // Attached before refresh runs, so the tab that
                                            // refresh selects is reported to this listener.
                                            binding.tabLayout.addOnTabSelectedListener(new VisibilityObserver(this, 6));
                                            // 주소목록 구성
                                            refresh();
                                            // Reached only when every lookup succeeded; otherwise
                                            // control falls to the throw below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void show() {
        // refresh runs after super.show(), so the list is reloaded each time the dialog opens, not
        // just at construction.
        super.show();
        refresh();
    }

    /**
     * Selects the tab first and then queries, so the tab strip and the list always reflect the
     * same tabMode. Rows sort by sort ascending and then timestamp descending.
     */
    public final void refresh() {
        // 1. Account List 갱신.
        Realm realm = controller.getRealm();
        //
        String[] sortFields = {"sort", "timestamp"};
        Sort[] sortOrder = {Sort.ASCENDING, Sort.DESCENDING};
        //
        TabLayout.Tab tab;
        if (tabMode == 2) {
            tab = binding.tabLayout.getTabAt(0);
        } else {
            tab = binding.tabLayout.getTabAt(1);
        }
        // getTabAt returns null when the strip has no tab at that index, and the selection is then
        // skipped.
        if (tab != null) {
            tab.select();
        }
        // Address List 읽기.
        RealmQuery query = realm.where(Account.class);
        query.equalTo("server", NetworkUtils.serverFor(tabMode));
        query.notEqualTo("isDel", 1);
        query.sort(sortFields, sortOrder);
        ArrayList list = new ArrayList(realm.copyFromRealm(query.findAll()));
        adapter.setAddresses(list);
    }

    @Override
    public final void dismiss() {
        // Once binding is null, refresh() would throw on binding.tabLayout, so this dialog must
        // not be shown or refreshed again.
        binding = null;
        super.dismiss();
    }
}
