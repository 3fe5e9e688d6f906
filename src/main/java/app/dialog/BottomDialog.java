/*
 * Builds a full-screen token picker. The constructor inflates the layout, wires the clear button,
 * the dialog body and the search field to their listeners, and attaches a TransferAdapter that
 * hands row taps to the caller's listener. Items are loaded later, in onCreate, which runs when
 * the dialog is created, normally on its first show. It reads the account for the current address
 * and server, copies its holdings into the adapter's extraItems and reapplies the adapter's
 * filter.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.OnTokenHoldingClickListener;
import adapter.TransferAdapter;
import app.dispatch.ClickHandler;
import app.model.Account;
import app.model.TokenHolding;
import app.net.TextChangeListener;
import app.util.NetworkUtils;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Token picker: lists the current wallet's token holdings, filtered by the search field. A tapped
 * row goes to the listener. With skipCurrent the token tokenId is left out of the list.
 */
public final class BottomDialog extends Dialog {
    public final AppController appController = AppController.getInstance();
    public final long tokenId;
    public final boolean skipCurrent;
    public final TransferAdapter adapter;

    public BottomDialog(Context context, long tokenId, boolean skipCurrent, OnTokenHoldingClickListener listener) {
        super(context, R.style.FullScreenDialog);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        // The layout must be set before the findViewById calls below; without it they return null
        // and setOnClickListener throws.
        setContentView(R.layout.dialog_token_selection);
        this.tokenId = tokenId;
        this.skipCurrent = skipCurrent;

        ClickHandler clickListener = new ClickHandler(18, this);
        findViewById(R.id.button_token_selection_clear).setOnClickListener(clickListener);
        findViewById(R.id.id_dialog_body).setOnClickListener(clickListener);
        EditText searchInput = findViewById(R.id.edit_token_symbol);
        searchInput.addTextChangedListener(new TextChangeListener(11, this));

        this.adapter = new TransferAdapter(context,
                context.getResources().getColor(R.color.text_primary, context.getTheme()),
                context.getResources().getColor(R.color.text_highlight, context.getTheme()),
                context.getResources().getColor(R.color.text_muted, context.getTheme()),
                listener);
        RecyclerView list = findViewById(R.id.recycler_list_1);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm realm = AppController.getRealm();
        RealmQuery<Account> query = realm.where(Account.class);
        query.equalTo("address", appController.getCurrentAddress());
        // An account matches only when both address and server id agree, so the same address under
        // another server id is not picked; findFirst then gives null and the list stays empty.
        query.equalTo("server", NetworkUtils.getServerId(appController.getServerType()));
        Account account = query.findFirst();
        adapter.extraItems.clear();
        if (account != null) {
            for (TokenHolding holding : account.getTokenItems()) {
                // Example: with skipCurrent true and tokenId 5, a holding whose token id is 5 is
                // left out; with skipCurrent false every holding is listed, whatever tokenId is.
                if (skipCurrent && holding.getToken().getId() == tokenId) {
                    continue;
                }
                // copyFromRealm makes an unmanaged copy, so the adapter's items do not depend on
                // this Realm staying open or on later writes to the account.
                adapter.extraItems.add(realm.copyFromRealm(holding));
            }
        }
        adapter.search(adapter.filterText);
    }
}
