/*
 * One listener class stands in for many callback interfaces. Each instance holds a kind number and
 * a target object fixed at construction, and every callback casts target to the type it expects
 * before acting on it. onAction() and onResponse() branch on kind; the other callbacks ignore kind
 * and depend only on the target's type, so a handler must be built with a target that matches the
 * interface it is registered for, or the first cast throws ClassCastException. onSuccess() just
 * runs onAction(). onResponse() holds most of the code, turning a transaction result into fields
 * on a fragment and a message in that fragment's confirmation dialog.
 */
package app.trade;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.BaseNavActivity;
import app.callbacks.MessageListener;
import app.callbacks.MultiRoleCallback;
import app.dialog.ActionListener;
import app.dialog.AddressPickedCallback;
import app.dialog.BottomDialog;
import app.dialog.CodeInputDialog;
import app.dialog.ServerPickerDialog;
import app.dialog.WebViewDialog;
import app.dispatch.ClickHandler;
import app.dispatch.WelcomeClickListener;
import app.model.Account;
import app.model.TokenHolding;
import app.model.TransferHistory;
import app.net.DeeplinkFragment;
import app.net.DismissClearer;
import app.net.ResponseListener;

import adapter.AddressClickListener;
import adapter.OnItemClickListener;
import adapter.OnTokenHoldingClickListener;
import adapter.OnTokenClickListener;
import adapter.RowData;

import repository.RepositoryCallback;

import co.draralix.metawallet.AppController;

import holder.DialogHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.util.NetworkUtils;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

/** Shared listener; {@code kind} selects the behaviour and {@code target} the object it works on. */
public final class CallbackHandler implements ResponseListener, ActionListener, OnItemClickListener, OnTokenClickListener, AddressClickListener, AddressPickedCallback, MessageListener, OnTokenHoldingClickListener, io.realm.Realm.Transaction.OnSuccess {
    /**
     * Chooses the branch in onAction() (11 or anything else) and in onResponse() (0 to 9 or
     * anything else); no other callback reads it.
     */
    public final int kind;
    /**
     * Never reassigned; its runtime class must fit the cast made by whichever callback runs, for
     * example DlMrc402AuctionFragment for kind 0 in onResponse().
     */
    public final Object target;

    @Override
    public void onAction() {
        // Only kind 11 has its own branch; every other kind, including 22 reaching here through
        // onSuccess(), falls to default.
        switch (this.kind) {
            case 11:
                // Kind 11 expects a WelcomeClickListener whose own target is a MenuFragment; that
                // fragment's pending dialog is dismissed before the new dialog is built.
                WelcomeClickListener listener = (WelcomeClickListener) target;
                ((MenuFragment) listener.target).pendingDialog.dismiss();
                // The activity and both strings are read from the MenuFragment first, because the
                // new dialog is constructed with that activity.
                BaseNavActivity activity = ((MenuFragment) listener.target).appController.activity;
                String message = ((MenuFragment) listener.target).getString(R.string.device_reset_message);
                String title = ((MenuFragment) listener.target).getString(R.string.device_reset_title);

                // The DialogHolder wraps the same WelcomeClickListener and becomes the dialog's
                // binding only after the content view is set.
                DialogHolder callback = new DialogHolder(listener);
                WebViewDialog dialog = new WebViewDialog(activity, 2131951942);
                // binding stays null until setContentView() has run, and the DialogHolder is
                // assigned only after it.
                dialog.binding = null;
                Window window = dialog.getWindow();
                // getWindow() may return null for a dialog, so the system UI flags are applied
                // only when a window exists.
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(8208);
                }

                dialog.setContentView(2131558560);
                dialog.binding = callback;
                // A DismissClearer of kind 7 receives the dialog itself and runs on dismissal,
                // whatever closes the dialog.
                DismissClearer listener2 = new DismissClearer(7, dialog);
                dialog.setOnDismissListener(listener2);

                // These lookups only find views after setContentView() above; run earlier they
                // would return null and the setText() calls would throw.
                TextView titleView = dialog.findViewById(2131362754);
                TextView messageView = dialog.findViewById(2131362755);
                Button positiveBtn = dialog.findViewById(2131361908);
                Button negativeBtn = dialog.findViewById(2131361907);

                messageView.setText(message);
                titleView.setText(title);

                // Both buttons share one ClickHandler of kind 14 that holds the dialog.
                ClickHandler clickListener = new ClickHandler(14, dialog);
                positiveBtn.setOnClickListener(clickListener);
                negativeBtn.setOnClickListener(clickListener);

                dialog.show();
                return;
            // Every kind except 11 treats target as a RepositoryCallback and reports 1 to it; a
            // target of any other type throws ClassCastException here.
            default:
                ((RepositoryCallback) target).report(1);
                return;
        }
    }

    /** Kind 22: the Realm transaction finished; reported as onAction. */
    @Override
    public void onSuccess() {
        onAction();
    }

    @Override
    public void onItemClick(TokenHolding tokenHolding) {
        // A null holding is dropped before the cast, so the BottomDialog's adapter is never called
        // with null.
        if (tokenHolding == null) {
            return;
        }
        ((BottomDialog) this.target).adapter.onItemClick(tokenHolding);
    }

    @Override
    public void onAddressSelected(Account account) {
        if (account == null) {
            return;
        }
        // The DeeplinkFragment is reached through the picker dialog's listener, and every update
        // below goes to that fragment.
        DeeplinkFragment fragment = ((ServerPickerDialog) target).listener.fragment;
        fragment.address = account.getAddress();
        fragment.addressTag = account.getName();
        // When addressItem is null only the fields are updated and nothing is rebound.
        if (fragment.addressItem != null) {
            fragment.addressItem.bindItem(account);
        }
        // The network type comes from the account's server and is then turned into the display
        // name shown in networkLabel, so the label follows the chosen account.
        fragment.network = NetworkUtils.serverType(account.getServer());
        ((TextView) fragment.binding.networkLabel).setText(NetworkUtils.networkName(fragment.network));

        // The address is read back from the fragment after it was set above, so the picker's
        // adapter records the newly chosen account before the picker is hidden; hide() keeps the
        // dialog for a later show().
        ServerPickerDialog pickerDialog = fragment.loadingDialog;
        String address = fragment.address;
        pickerDialog.adapter.currentAddress = address;
        pickerDialog.hide();
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public Object d() {
        int i = this.kind;
        Object obj = target;
        switch (i) {
            // Reads the dropped-event counts inside a transaction. endTransaction in finally
            // commits only if setTransactionSuccessful was reached.
            case 23:
                N1.h countStore = (N1.h) ((N1.c_2) obj);
                int defaultValue = J1.a_2.e;
                O3.t_2 metricsBuilder = new O3.t_2(7);
                metricsBuilder.q = null;
                metricsBuilder.r = new ArrayList();
                metricsBuilder.s = null;
                metricsBuilder.p = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase countDb = countStore.a();
                countDb.beginTransaction();
                J1.a_2 metrics;
                try {
                    metrics = (J1.a_2) N1.h.z(countDb.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                            new QueryCallback(countStore, hashMap, metricsBuilder, 12));
                    countDb.setTransactionSuccessful();
                } finally {
                    countDb.endTransaction();
                }
                return metrics;
            case 24:
                N1.h eventStore = (N1.h) ((N1.d) obj);
                // Example: with eventStore.p.e() at 1,000,000 and eventStore.r.d at 600,000, the
                // cutoff is 400,000, so rows with timestamp_ms below 400,000 are counted and
                // deleted.
                long cutoff = eventStore.p.e() - eventStore.r.d;
                SQLiteDatabase eventDb = eventStore.a();
                eventDb.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counts per transport are recorded as MESSAGE_TOO_OLD before deletion. Both
                    // statements bind the same args in one transaction, so the recorded counts
                    // match the rows removed.
                    Cursor cursor = eventDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String string = cursor.getString(1);
                            eventStore.q(count, J1.c_2.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        // The cursor is closed even if recording a count throws.
                        cursor.close();
                    }
                    deleted = eventDb.delete("events", "timestamp_ms < ?", args);
                    eventDb.setTransactionSuccessful();
                } finally {
                    eventDb.endTransaction();
                }
                // SQLiteDatabase.delete returns the number of rows removed.
                return deleted;
            case 25:
                N1.h store = (N1.h) ((M1.j_2) obj).i;
                SQLiteDatabase writeDb = store.a();
                writeDb.beginTransaction();
                try {
                    // Clearing the counts and stamping last_metrics_upload_ms share one
                    // transaction, so neither is committed without the other.
                    writeDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    writeDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.p.e()).execute();
                    writeDb.setTransactionSuccessful();
                } finally {
                    writeDb.endTransaction();
                }
                return null;
            default:
                M1.k_2 uploader = ((M1.k_2) obj);
                for (G1.j_2 metricEvent : (Iterable<G1.j_2>) ((N1.h) uploader.b).e(new MultiRoleCallback(16))) {
                    uploader.c.a(metricEvent, 1, false);
                }
                return null;
        }
    }

*/
    @Override
    public void onResponse(boolean status, JSONObject response, String error) {
        // Each numbered kind targets one transaction fragment and follows the same pattern.
        // pending is set to status first. When status is true, the error text goes into extraA and
        // the dialog shows that kind's fail strings together with the error. When status is false,
        // the response's "data" (for kind 4, "hash") goes into extraB and the dialog shows the
        // success strings plus the explorer action label.
        switch (this.kind) {
            // Kind 0 is the auction fragment: the second line is the amount with " EA" appended,
            // so an amount of 3 gives "3 EA", and auctionId fills the format string.
            case 0:
                DlMrc402AuctionFragment mrc402AuctionFragment = (DlMrc402AuctionFragment) this.target;
                mrc402AuctionFragment.pending = status;
                if (status) {
                    mrc402AuctionFragment.extraA = error;
                    mrc402AuctionFragment.confirmDialog.showAmountSuccess(
                            mrc402AuctionFragment.getString(R.string.lottie_done_fail),
                            mrc402AuctionFragment.amount + " EA",
                            String.format(mrc402AuctionFragment.getString(R.string.mrc402_auction_fail_format), mrc402AuctionFragment.auctionId),
                            error
                    );
                } else {
                    // A null response leaves extraB as it was. A response with no string under
                    // "data" resets extraB to the empty string, because getString() throws
                    // JSONException for a missing key.
                    if (response != null) {
                        try {
                            mrc402AuctionFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            mrc402AuctionFragment.extraB = "";
                        }
                    }
                    mrc402AuctionFragment.confirmDialog.showFailure(
                            mrc402AuctionFragment.getString(R.string.lottie_done_success),
                            mrc402AuctionFragment.amount + " EA",
                            String.format(mrc402AuctionFragment.getString(R.string.mrc402_auction_success_format), mrc402AuctionFragment.auctionId),
                            mrc402AuctionFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            // Kind 1 is the bid fragment: auctionId is shown both as the second line and inside
            // the formatted text, and no amount appears.
            case 1:
                DlMrc402BidFragment mrc402Fragment = (DlMrc402BidFragment) this.target;
                mrc402Fragment.pending = status;
                if (status) {
                    mrc402Fragment.extraA = error;
                    mrc402Fragment.confirmDialog.showAmountSuccess(
                            mrc402Fragment.getString(R.string.lottie_done_fail),
                            mrc402Fragment.auctionId,
                            String.format(mrc402Fragment.getString(R.string.mrc402_bid_fail_format), mrc402Fragment.auctionId),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            mrc402Fragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            mrc402Fragment.extraB = "";
                        }
                    }
                    mrc402Fragment.confirmDialog.showFailure(
                            mrc402Fragment.getString(R.string.lottie_done_success),
                            mrc402Fragment.auctionId,
                            String.format(mrc402Fragment.getString(R.string.mrc402_bid_success_format), mrc402Fragment.auctionId),
                            mrc402Fragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            // Kind 2 is the burn fragment: the fail branch uses the three-argument showSuccess(),
            // and getString() formats itemId into the resource itself, so String.format() is not
            // needed.
            case 2:
                DlMrc402BurnFragment itemFragment = (DlMrc402BurnFragment) this.target;
                itemFragment.pending = status;
                if (status) {
                    itemFragment.extraA = error;
                    itemFragment.confirmDialog.showSuccess(
                            itemFragment.getString(R.string.lottie_burn_fail),
                            itemFragment.getString(R.string.mrc402_burn_fail_format, itemFragment.itemId),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            itemFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            itemFragment.extraB = "";
                        }
                    }
                    // The empty third argument leaves that slot blank; kind 5 and the default
                    // branch pass the same.
                    itemFragment.confirmDialog.showFailure(
                            itemFragment.getString(R.string.lottie_burn_success),
                            itemFragment.getString(R.string.mrc402_burn_success_format, itemFragment.itemId),
                            "",
                            itemFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 3:
                // Kind 3 is the buy fragment: the text names the MRC402 token from dexInfo, so
                // dexInfo and its getMrc402() result must be non-null here, or a
                // NullPointerException is thrown.
                DlMrc402BuyFragment dexFragment = (DlMrc402BuyFragment) this.target;
                dexFragment.pending = status;
                if (status) {
                    dexFragment.extraA = error;
                    dexFragment.confirmDialog.showAmountSuccess(
                            dexFragment.getString(R.string.lottie_buy_fail),
                            dexFragment.amount + " EA",
                            dexFragment.getString(R.string.mrc402_dex_fail_format, dexFragment.dexInfo.getMrc402().getName()),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            dexFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            dexFragment.extraB = "";
                        }
                    }
                    dexFragment.confirmDialog.showFailure(
                            dexFragment.getString(R.string.lottie_buy_success),
                            dexFragment.amount + " EA",
                            dexFragment.getString(R.string.mrc402_dex_success_format, dexFragment.dexInfo.getMrc402().getName()),
                            dexFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 4:
                // Kind 4 is the create fragment: totalSupply takes the place of amount, so a
                // supply of 1000 shows "1000 EA", and tokenName fills the format string.
                CreateMrc402Fragment mintFragment = (CreateMrc402Fragment) this.target;
                mintFragment.pending = status;
                if (status) {
                    mintFragment.extraA = error;
                    mintFragment.confirmDialog.showAmountSuccess(
                            mintFragment.getString(R.string.lottie_done_fail),
                            mintFragment.totalSupply + " EA",
                            String.format(mintFragment.getString(R.string.mrc402_create_fail_format), mintFragment.tokenName),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            // Only this kind reads the "hash" key; every other kind reads "data".
                            mintFragment.extraB = response.getString("hash");
                        } catch (Exception ignored) {
                            mintFragment.extraB = "";
                        }
                    }
                    mintFragment.confirmDialog.showFailure(
                            mintFragment.getString(R.string.lottie_done_success),
                            mintFragment.totalSupply + " EA",
                            String.format(mintFragment.getString(R.string.mrc402_create_success_format), mintFragment.tokenName),
                            mintFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 5:
                // Kind 5 is the mint fragment, with its id formatted through getString().
                MintMrc402Fragment tokenRequestFragment = (MintMrc402Fragment) this.target;
                tokenRequestFragment.pending = status;
                if (status) {
                    tokenRequestFragment.extraA = error;
                    tokenRequestFragment.confirmDialog.showSuccess(
                            tokenRequestFragment.getString(R.string.lottie_mint_fail),
                            tokenRequestFragment.getString(R.string.mrc402_mint_fail_format, tokenRequestFragment.id),
                            error
                    );
                } else {
                    if (response != null) {
                        // The catch below is empty, so a missing "data" key leaves the previous
                        // extraB in place instead of clearing it; kind 7 does the same.
                        try {
                            tokenRequestFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                        }
                    }
                    tokenRequestFragment.confirmDialog.showFailure(
                            tokenRequestFragment.getString(R.string.lottie_mint_success),
                            tokenRequestFragment.getString(R.string.mrc402_mint_success_format, tokenRequestFragment.id),
                            "",
                            tokenRequestFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 6:
                // Kind 6 is the sell fragment: amount is shown as "<amount> EA", and id fills the
                // format string.
                SellMrc402Fragment amountFragment = (SellMrc402Fragment) this.target;
                amountFragment.pending = status;
                if (status) {
                    amountFragment.extraA = error;
                    amountFragment.confirmDialog.showAmountSuccess(
                            amountFragment.getString(R.string.lottie_done_fail),
                            amountFragment.amount + " EA",
                            String.format(amountFragment.getString(R.string.mrc402_sell_fail_format), amountFragment.id),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            amountFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            amountFragment.extraB = "";
                        }
                    }
                    amountFragment.confirmDialog.showFailure(
                            amountFragment.getString(R.string.lottie_done_success),
                            amountFragment.amount + " EA",
                            String.format(amountFragment.getString(R.string.mrc402_sell_success_format), amountFragment.id),
                            amountFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 7:
                // Kind 7 is the transfer fragment: the resource strings are given by raw ID and
                // take the shortened toAddress as an argument.
                MrcTransferFragment transferFragment = (MrcTransferFragment) this.target;
                transferFragment.pending = status;
                if (status) {
                    transferFragment.extraA = error;
                    // Unlike the other fail branches, the error text is passed into the formatted
                    // message with the short address instead of as a separate argument.
                    transferFragment.confirmDialog.showSuccess(
                            transferFragment.getString(R.string.lottie_transfer_fail),
                            transferFragment.amount + " EA",
                            transferFragment.getString(
                                    2131887018,
                                    WalletUtils.shortAddress(transferFragment.toAddress),
                                    error
                            )
                    );
                } else {
                    if (response != null) {
                        try {
                            transferFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                        }
                    }
                    transferFragment.confirmDialog.showFailure(
                            transferFragment.getString(R.string.lottie_transfer_success),
                            transferFragment.amount + " EA",
                            transferFragment.getString(
                                    2131887025,
                                    WalletUtils.shortAddress(transferFragment.toAddress)
                            ),
                            transferFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 8:
                // Kind 8 is the un-auction fragment: assetId is both the second line and the
                // format argument.
                Mrc402UnAuctionFragment assetFragment = (Mrc402UnAuctionFragment) this.target;
                assetFragment.pending = status;
                if (status) {
                    assetFragment.extraA = error;
                    assetFragment.confirmDialog.showAmountSuccess(
                            assetFragment.getString(R.string.lottie_backup_fail),
                            assetFragment.assetId,
                            String.format(assetFragment.getString(R.string.mrc402_unauction_fail_format), assetFragment.assetId),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            assetFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            assetFragment.extraB = "";
                        }
                    }
                    assetFragment.confirmDialog.showFailure(
                            assetFragment.getString(R.string.lottie_backup_success),
                            assetFragment.assetId,
                            String.format(assetFragment.getString(R.string.mrc402_unauction_success_format), assetFragment.assetId),
                            assetFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            case 9:
                // Kind 9 is the un-sell fragment, laid out like kind 8 with its own format
                // strings.
                Mrc402UnSellFragment assetRequestFragment = (Mrc402UnSellFragment) this.target;
                assetRequestFragment.pending = status;
                if (status) {
                    assetRequestFragment.extraA = error;
                    assetRequestFragment.confirmDialog.showAmountSuccess(
                            assetRequestFragment.getString(R.string.lottie_done_fail),
                            assetRequestFragment.assetId,
                            String.format(assetRequestFragment.getString(R.string.mrc402_unsell_fail_format), assetRequestFragment.assetId),
                            error
                    );
                } else {
                    if (response != null) {
                        try {
                            assetRequestFragment.extraB = response.getString("data");
                        } catch (Exception ignored) {
                            assetRequestFragment.extraB = "";
                        }
                    }
                    assetRequestFragment.confirmDialog.showFailure(
                            assetRequestFragment.getString(R.string.lottie_done_success),
                            assetRequestFragment.assetId,
                            String.format(assetRequestFragment.getString(R.string.mrc402_unsell_success_format), assetRequestFragment.assetId),
                            assetRequestFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
            default:
                // Covers every kind outside 0 to 9, always cast to Mrc402UpdateFragment.
                Mrc402UpdateFragment tokenFragment = (Mrc402UpdateFragment) this.target;
                tokenFragment.pending = status;
                if (status) {
                    tokenFragment.extraA = error;
                    tokenFragment.confirmDialog.showSuccess(
                            tokenFragment.getString(R.string.lottie_update_fail),
                            tokenFragment.getString(R.string.mrc402_update_fail_format, tokenFragment.id),
                            error
                    );
                } else {
                    // response is not checked for null here; a null response makes getString()
                    // throw NullPointerException, which the catch turns into an empty extraB, just
                    // as a missing key does.
                    try {
                        tokenFragment.extraB = response.getString("data");
                    } catch (Exception ignored) {
                        tokenFragment.extraB = "";
                    }
                    tokenFragment.confirmDialog.showFailure(
                            tokenFragment.getString(R.string.lottie_update_success),
                            tokenFragment.getString(R.string.mrc402_update_success_format, tokenFragment.id),
                            "",
                            tokenFragment.getString(R.string.action_view_explorer)
                    );
                }
                return;
        }
    }

    @Override
    public void onAddressPicked(String address) {
        // The input helper is dismissed first, then the picked address is written into the
        // dialog's address field, replacing any text already typed.
        CodeInputDialog dialog = ((CodeInputDialog) this.target);
        dialog.inputHelper.dismiss();
        ((EditText) dialog.binding.addressInput).setText(address);
    }

    @Override
    public void onItemClick(RowData data) {
        // Only rows whose detail is non-null and non-empty open the share helper, with hint as its
        // title and detail as the URL it loads; other rows do nothing on click.
        NftDetailFragment fragment = ((NftDetailFragment) this.target);
        if (data.detail != null && !data.detail.isEmpty()) {
            fragment.shareHelper.setTitle(data.hint);
            fragment.shareHelper.loadUrl(data.detail);
            fragment.shareHelper.show();
        }
    }

    @Override
    public void onTokenClick(TransferHistory history) {
        TokenDetailFragment fragment = ((TokenDetailFragment) this.target);
        AppController controller = fragment.app;
        // A dialog opens only when none is stored on the fragment, history is non-null and its
        // txid is non-empty. For example, txid "ab12" gives the path "/tx/ab12", which
        // getExplorerUrl() combines with the history's server type.
        if (fragment.dialog == null && history != null && !history.getTxid().isEmpty()) {
            String title = AppController.getNetworkLabel(history.getServerType());
            String urlPath = "/tx/" + history.getTxid();
            String fullUrl = AppController.getExplorerUrl(history.getServerType(), urlPath);
            // The dialog is stored on the fragment before show(), so while it is stored the check
            // above ignores further taps; a DismissClearer of kind 5 receives the fragment when
            // the dialog is dismissed.
            fragment.dialog = new WebViewDialog(controller.activity, title, fullUrl);
            fragment.dialog.setOnDismissListener(new DismissClearer(5, fragment));
            fragment.dialog.show();
        }
    }

    /**
     * kind is ignored; target must be an EditText, and each message replaces its whole text.
     */
    @Override
    public void onMessage(String message) {
        ((EditText) this.target).setText(message);
    }

/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public void k(t2.g task) {
        // Kind 28 expects an Intent target; every other kind expects an O3.G_2 target.
        switch (kind) {
            case 28:
                Intent intent = (Intent) target;
                O3.D_2.b(intent);
                break;
            default:
                ((O3.G_2) target).b.c(null);
                break;
        }
    }

*/
    public CallbackHandler(int i, Object obj) {
        // Nothing here ties kind to target; a mismatch only shows up as a ClassCastException when
        // a callback casts target.
        this.kind = i;
        this.target = obj;
    }
}
