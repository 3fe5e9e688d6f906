package app.dialog;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.AddressClickListener;
import app.callbacks.MultiRoleCallback;
import app.dispatch.ActionDispatcher;
import app.model.Account;
import app.net.ApiRequest;
import app.net.ResponseListener;
import app.net.ResultCallback;
import app.util.NetworkUtils;
import repository.RemoteRepository;

import io.realm.Realm;

import org.json.JSONObject;
import co.draralix.metawallet.R;

/**
 * ServerListDialog's callbacks, chosen by kind: 0 takes the key typed into the import popup,
 * 1 stores the order of both lists when the dialog closes, 2 and 3 take a tap on a row of the
 * first or second list, 4 takes the server's reply to "add wallet".
 */
public final class ResponseCallback implements ResultCallback, Realm.Transaction, AddressClickListener, ResponseListener {
    public final ServerListDialog dialog;

    public final int kind;

    public ResponseCallback(ServerListDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * Kind 0: sends the typed key or phrase to import a wallet on the selected network. The reply
     * goes to ActionDispatcher kind 18 with a loading popup that then shows the result.
     */
    @Override
    public final void onResult(String key) {
        ServerListDialog dialog = this.dialog;
        if (key.isEmpty() || dialog.dismissing) {
            return;
        }
        dialog.dismissing = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("PLAINTEXT_server", NetworkUtils.toServerName(dialog.selectedTab));
        params.put("key", key);
        ApiRequest request = new ApiRequest(dialog.context);
        request.maxRetries = dialog.selectedTab;
        request.showProgress = false;
        request.authKey = "HTTP_APPHASH";
        // The reply shows in a popup of its own (ActionDispatcher 18 closes the import popup on success).
        ProgressPopup reply = new ProgressPopup(dialog.context, (ConfirmListener) null);
        // Closing the reply lets the list take the next import or add, after an error too.
        reply.setOnDismissListener(closed -> dialog.dismissing = false);
        reply.showLoadingWithSubtitle(dialog.context.getString(R.string.lottie_wallet_loading), dialog.context.getString(R.string.wallet_loading_title),
                dialog.context.getString(R.string.wallet_loading_message));
        request.configure("/v4/wallet/import", params, new ActionDispatcher(dialog, 18, reply));
        request.send();
    }

    /**
     * Kind 1: gives every stored account of both lists its position as sort value.
     */
    @Override
    public final void execute(Realm realm) {
        ArrayList<Account> first = dialog.firstAdapter.allAddresses;
        ArrayList<Account> second = dialog.secondAdapter.allAddresses;
        for (int i = 0; i < first.size() + second.size(); i++) {
            Account listed = i < first.size() ? first.get(i) : second.get(i - first.size());
            Account stored = realm.where(Account.class)
                    .equalTo("address", listed.getAddress())
                    .equalTo("server", listed.getServer())
                    .findFirst();
            if (stored != null) {
                stored.setSort(i < first.size() ? i : i - first.size());
            }
        }
    }

    /**
     * Kinds 2 and 3: the tapped account goes to the dialog's listener and the dialog closes.
     */
    @Override
    public final void onAddressSelected(Account account) {
        ServerListDialog dialog = this.dialog;
        if (dialog.listener != null) {
            dialog.listener.onAccountSelected(account);
        }
        dialog.hide();
    }

    /**
     * Kind 4: after a wallet was added, the accounts are fetched again so both lists show it.
     * ApiRequest itself shows the success or error popup.
     */
    @Override
    public final void onResponse(boolean isError, JSONObject response, String message) {
        dialog.dismissing = false;
        if (!isError) {
            new RemoteRepository(1).fetchAccounts(new MultiRoleCallback(13));
        }
    }
}
