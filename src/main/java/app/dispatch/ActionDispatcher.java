package app.dispatch;

import app.net.ApiRequest;
import net.DataListener;
import app.net.DeeplinkFragment;
import app.net.DismissClearer;
import app.net.HttpRequest;
import app.net.ResponseListener;

import app.trade.MrcDetailFragment;
import app.trade.NftFragment;
import app.trade.TelegramCallback;
import app.trade.TelegramSettingsFragment;
import app.trade.WalletFragment;

import app.dialog.ActionListener;
import app.dialog.ProgressPopup;
import app.dialog.ServerListDialog;
import app.dialog.ConfirmListener;
import app.dialog.WebViewDialog;

import app.callbacks.BaseNavActivity;
import app.callbacks.CallbackHandler;
import app.callbacks.MultiRoleCallback;

import app.model.Account;
import app.model.Contact;
import app.model.ItemInfo;
import app.model.SaleItem;
import app.model.TokenHolding;

import repository.RemoteRepository;
import repository.RepositoryCallback;

import library.version.TaggedWrapper;
import library.version.LibraryVersion;

/* Left out of the build: imports of the library members below (README).
import models.PayloadState;

import device.DeviceInfoKey;
*/

import app.util.NetworkUtils;

import action.FragmentActionListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Trace;
import android.util.Log;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.DeepLinkActivity;
import co.draralix.metawallet.activity.WelcomeActivity;

import com.google.firebase.FirebaseCommonRegistrar;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

/**
 * Dispatches on kind; fields hold host references and captured values.
 */
public final class ActionDispatcher
        implements RepositoryCallback, ConfirmListener, DataListener, ResponseListener, ActionListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * kind picks the branch in onResponse; the other methods ignore it.
     * Each branch casts target and payload to fixed types, so a wrong pairing for a kind fails
     * with ClassCastException on first use.
     */
    public ActionDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onAction() {
        TelegramSettingsFragment this_ = (TelegramSettingsFragment) this.target;
        HashMap headers = (HashMap) this.payload;
        Dialog dialog = this_.telegramRequest;
        // Any open request dialog is closed before the disconnect call goes out. A null dialog is
        // simply skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
        HttpRequest request = new HttpRequest("FragmentSettingsTelegram");
        AppController appController = this_.appController;
        // getClass() throws NullPointerException when appController is null, so a missing
        // controller fails here rather than inside the request.
        appController.getClass();
        // The headers in payload are passed through unchanged. TelegramCallback is built with kind
        // 1.
        request.send(1, new TelegramCallback(this_, 1), "https://api.example/v4/bot/disconnect", "HTTP_APPHASH", headers);
    }

    /* Left out of the build: datatransport event store (apply, runTask), firebase-messaging RequestDeduplicator (removeEntry) and firebase-components (forwardEvent) internals (README).
    @Override
    public final Object apply(Object db) {
        eventstore.EventRepository host = (eventstore.EventRepository) this.target;
        transport.EventMessage message = (transport.EventMessage) this.payload;
        SQLiteDatabase db2 = (SQLiteDatabase) db;

        eventstore.QueryParams p = host.params;
        ArrayList<eventstore.EventRow> results = host.queryEvents(db2, message, p.limit);

        // Tops up the first query with other categories until the limit is filled. The message's
        // own type is skipped because the first call already covered it. Example: with limit 10
        // and 7 rows from the first query, the next category is asked for at most 3.
        for (category.EventCategory cat : category.EventCategory.values()) {
            if (cat == message.type) continue;
            int remaining = p.limit - results.size();
            // Once the limit is reached, no further categories are queried.
            if (remaining <= 0) break;
            results.addAll(host.queryEvents(db2, message.copy(cat), remaining));
        }

        // Only ids that have at least one metadata row get an entry. Rows without metadata are
        // left untouched below.
        HashMap<Long, Set<eventstore.EventMeta>> idToMetaMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // Builds the selection text. Ids 4 and 9 give "event_id IN (4,9)", with a comma only
        // between ids.
        sb.append("event_id").append(" IN ");
        sb.append('(');
        for (int x = 0; x < results.size(); x++) {
            sb.append(results.get(x).id);
            if (x < results.size() - 1) sb.append(',');
        }
        sb.append(')');
        Cursor metaCursor = db2.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (metaCursor.moveToNext()) {
                long id = metaCursor.getLong(0);
                Set<eventstore.EventMeta> metaSet = idToMetaMap.get(id);
                if (metaSet == null) {
                    metaSet = new HashSet<>();
                    idToMetaMap.put(id, metaSet);
                }
                metaSet.add(new eventstore.EventMeta(metaCursor.getString(1), metaCursor.getString(2)));
            }
        } finally {
            metaCursor.close();
        }

        // ListIterator.set replaces rows in place, so the order and count of results match the
        // queries above.
        ListIterator<eventstore.EventRow> it = results.listIterator();
        while (it.hasNext()) {
            eventstore.EventRow e = it.next();
            long id = e.id;
            if (idToMetaMap.containsKey(id)) {
                transport.EventBuilder b = e.source.toBuilder();
                for (eventstore.EventMeta meta : idToMetaMap.get(id)) {
                    b.add(meta.name, meta.value);
                }
                // The rebuilt row keeps the id and type. Only the source gains the metadata
                // name/value pairs.
                it.set(new eventstore.EventRow(id, e.type, b.build()));
            }
        }

        return results;
    }

    @Override
    public final Object removeEntry(tasks.Task t) {
        messaging.TaskRegistry host = (messaging.TaskRegistry) this.target;
        String name = (String) this.payload;
        // The removal runs under the host's monitor. The task is returned unchanged.
        synchronized (host) {
            ((collection.TaskMap) host.tasks).remove(name);
        }
        return t;
    }

    @Override
    public final void forwardEvent(events.Event here) {
        events.EventForwarder host = (events.EventForwarder) this.target;
        events.EventForwarder there = (events.EventForwarder) this.payload;
        // The host receives the event before the second forwarder.
        host.forwardEvent(here);
        there.forwardEvent(here);
    }

    @Override
    public final Object runTask() {
        switch (kind) {
            case 22: {
                upload.DbTask host = (upload.DbTask) this.target;
                Iterable e = (Iterable) this.payload;
                eventstore.EventRepository repo = (eventstore.EventRepository) host.eventStore;
                repo.getClass();
                Iterator iter = e.iterator();
                // An empty iterable issues no statement at all.
                if (iter.hasNext()) {
                    String idList = eventstore.EventRepository.idList(e);
                    // Produces "DELETE FROM events WHERE _id in " followed by idList.
                    String sql = "DELETE FROM" + ' ' + "events" + ' ' + "WHERE" + ' ' + (Object) "_id" + ' ' + "in" + ' ' + idList;
                    SQLiteStatement stmt = repo.getDatabase().compileStatement(sql);
                    stmt.execute();
                }
                return null;
            }
            default: {
                upload.DbTask this_ = (upload.DbTask) this.target;
                HashMap<String, Integer> m = (HashMap<String, Integer>) this.payload;
                Set<Map.Entry<String, Integer>> entrySet = m.entrySet();
                Iterator<Map.Entry<String, Integer>> it = entrySet.iterator();
                while (it.hasNext()) {
                    Map.Entry e1 = it.next();
                    eventstore.EventSink eventSink = this_.sink;
                    // Each Integer value is widened to long. Every entry is marked INVALID_PAYLOD,
                    // with its key as the last argument.
                    long longValue = (long) ((Integer) e1.getValue()).intValue();
                    PayloadState state = PayloadState.INVALID_PAYLOD;
                    String host = (String) e1.getKey();
                    ((eventstore.EventRepository) eventSink).updateStatus(longValue, state, host);
                }
                return null;
            }
        }
    }
    */

    @Override
    public final void onResponse(boolean state, JSONObject object, String value) {
        // In every kind that reads it, state true takes the error branch; kind 12 ignores state.
        Object this_ = this.target;
        Object host = this.payload;
        switch (kind) {
            case 18:
                ServerListDialog serverListDialog = (ServerListDialog) this_;
                ProgressPopup popup = (ProgressPopup) host;
                Context ctx = serverListDialog.context;
                if (state) {
                    // An empty value falls back to a fixed resource string. Otherwise the text
                    // passed in is shown as the message body.
                    if (value.isEmpty()) {
                        popup.showMessage(ctx.getString(2131886107), ctx.getString(2131886215), ctx.getString(2131887033));
                    } else {
                        popup.showMessage(ctx.getString(2131886107), ctx.getString(2131886215), value);
                    }
                } else {
                    // On success the account list is refetched, and only then is the loading
                    // dialog dismissed and dismissing cleared.
                    RemoteRepository repo = new RemoteRepository(1);
                    repo.fetchAccounts(new MultiRoleCallback(13));
                    popup.updateAction(ctx.getString(2131886108), ctx.getString(2131886216), "", "", "");
                    serverListDialog.loadingDialog.dismiss();
                    serverListDialog.dismissing = false;
                }
                return;
            case 0: {
                DeepLinkActivity deepLinkActivity = (DeepLinkActivity) this_;
                android.os.Bundle extras = (android.os.Bundle) host;
                if (state) {
                    extras.putString("ERRTYPE", "URLFAIL");
                    deepLinkActivity.routeAction(extras);
                } else {
                    // Copies every top-level key of object as a string into extras. Any exception,
                    // including one from a null object, is swallowed. routeAction still runs with
                    // whatever keys were copied before it.
                    try {
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            extras.putString(key, object.getString(key));
                        }
                    } catch (Exception e) {}
                    deepLinkActivity.routeAction(extras);
                }
                return;
            }
            case 12: {
                DeeplinkFragment deeplinkFragment = (DeeplinkFragment) this_;
                Intent intent = (Intent) host;
                AppController appController = deeplinkFragment.controller;
                // With a null intent the activity is only finished.
                if (intent != null) {
                    appController.activity.startActivity(intent);
                }
                appController.activity.finish();
                return;
            }
            case 20: {
                RemoteRepository remoteRepository = (RemoteRepository) this_;
                RepositoryCallback callback = (RepositoryCallback) host;
                // Result codes here are 4 for state true, 3 when "data" is missing, 2 when any
                // item fails, and 1 after every item is passed to realm.N.
                if (state) {
                    callback.onWelcomeResult(4);
                } else {
                    JSONObject data;
                    try {
                        data = object.getJSONObject("data");
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        callback.onWelcomeResult(3);
                        return;
                    }
                    AppController appController = remoteRepository.appController;
                    appController.getClass();
                    Realm realm = AppController.getRealm();
                    realm.beginTransaction();
                    try {
                        JSONArray items = data.getJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            ItemInfo record = new ItemInfo(item);
                            realm.insertOrUpdate(record);
                        }
                    } catch (Exception e2) {
                        realm.cancelTransaction();
                        Log.i("NftRepository", e2.getLocalizedMessage(), e2);
                        e2.getLocalizedMessage();
                        callback.onWelcomeResult(2);
                        return;
                    }
                    realm.commitTransaction();
                    callback.onWelcomeResult(1);
                }
                return;
            }
            case 15: {
                NftFragment nftFragment = (NftFragment) this_;
                ProgressPopup nftPopup = (ProgressPopup) host;
                if (state) {
                    if (value.isEmpty()) {
                        nftPopup.showMessage(nftFragment.getString(R.string.lottie_key_error), nftFragment.getString(R.string.key_error_title), nftFragment.getString(R.string.key_error_message));
                    } else {
                        nftPopup.showMessage(nftFragment.getString(R.string.lottie_key_error), nftFragment.getString(R.string.key_error_title), value);
                    }
                } else {
                    // A response without "key" gets the same message as an empty error value.
                    String keyName;
                    try {
                        keyName = object.getString("key");
                    } catch (Exception e) {
                        nftPopup.showMessage(nftFragment.getString(R.string.lottie_key_error), nftFragment.getString(R.string.key_error_title), nftFragment.getString(R.string.key_error_message));
                        return;
                    }
                    // The listener is assigned before updateAction. This branch builds the handler
                    // with kind 6, while the WalletFragment branch uses kind 8.
                    nftPopup.listener = new CallbackHandler(nftFragment, nftPopup, keyName, 6);
                    nftPopup.updateAction(nftFragment.getString(R.string.lottie_key_success), nftFragment.getString(R.string.key_export_title), nftFragment.getString(R.string.key_export_message), "", nftFragment.getString(R.string.key_export_button));
                }
                return;
            }
            case 17: {
                WalletFragment walletFragment = (WalletFragment) this_;
                ProgressPopup walletPopup = (ProgressPopup) host;
                if (state) {
                    if (value.isEmpty()) {
                        walletPopup.showMessage(walletFragment.getString(R.string.lottie_key_error), walletFragment.getString(R.string.key_error_title), walletFragment.getString(R.string.key_error_message));
                    } else {
                        walletPopup.showMessage(walletFragment.getString(R.string.lottie_key_error), walletFragment.getString(R.string.key_error_title), value);
                    }
                } else {
                    String keyName;
                    try {
                        keyName = object.getString("key");
                    } catch (Exception e) {
                        walletPopup.showMessage(walletFragment.getString(R.string.lottie_key_error), walletFragment.getString(R.string.key_error_title), walletFragment.getString(R.string.key_error_message));
                        return;
                    }
                    walletPopup.listener = new CallbackHandler(walletFragment, walletPopup, keyName, 8);
                    walletPopup.updateAction(walletFragment.getString(R.string.lottie_key_success), walletFragment.getString(R.string.key_export_title), walletFragment.getString(R.string.key_export_message), "", walletFragment.getString(R.string.key_export_button));
                }
                return;
            }
            case 19: {
                ServerListDialog serverDialog = (ServerListDialog) this_;
                Account account = (Account) host;
                if (!state) {
                    AppController appController = serverDialog.controller;
                    appController.getClass();
                    Realm accountRealm = AppController.getRealm();
                    accountRealm.beginTransaction();
                    // The lookup matches both address and server. deleteFromRealm() is called only on a match,
                    // but accountRealm.commitTransaction() runs either way.
                    RealmQuery<Account> query = accountRealm.where(Account.class);
                    query.equalTo("address", account.getAddress());
                    query.equalTo("server", account.getServer());
                    Account aObject = query.findFirst();
                    if (aObject != null) {
                        aObject.deleteFromRealm();
                    }
                    accountRealm.commitTransaction();
                    // Nothing in this branch runs when state is true. In that case dismissing
                    // stays set.
                    RemoteRepository accountRepository = new RemoteRepository(1);
                    accountRepository.fetchAccounts(new MultiRoleCallback(13));
                    serverDialog.dismissing = false;
                }
                return;
            }
            default: {
                RemoteRepository repository = (RemoteRepository) this_;
                RepositoryCallback callback = (RepositoryCallback) host;
                // appController is read before the state check, even though the error path never
                // uses it.
                AppController appController = repository.appController;
                if (state) {
                    callback.onWelcomeResult(4);
                    return;
                }
                appController.getClass();
                Realm realm = AppController.getRealm();
                realm.beginTransaction();
                try {
                    JSONArray accounts = object.getJSONArray("data");
                    // This call runs before any account in "data" is parsed.
                    realm.where(Account.class).findAll().setInt("isDel", 1);
                    int otherCount = 0;
                    int mainCount = 0;
                    for (int i = 0; i < accounts.length(); i++) {
                        JSONObject accountJson = accounts.getJSONObject(i);
                        Account account;
                        try {
                            // An account whose constructor throws is skipped and counts toward
                            // neither counter.
                            account = new Account(accountJson);
                        } catch (Exception e) {
                            // accounts that fail to parse are skipped
                            continue;
                        }
                        RealmQuery query = realm.where(Account.class);
                        query.equalTo("address", account.address);
                        query.equalTo("server", account.server);
                        Account stored = (Account) query.findFirst();
                        // An account already stored by address and server gets mergeFrom instead
                        // of a fresh icon.
                        if (stored != null) {
                            account.mergeFrom(stored);
                        } else if (account.server == 1) {
                            // New accounts take an icon from the running count of their group, mod
                            // 7. The server-1 count and the count for other servers are separate.
                            // Example: the ninth server-1 account has mainCount 8 and gets "1".
                            account.image = String.valueOf(mainCount % 7);
                        } else {
                            account.image = String.valueOf(otherCount % 7);
                        }
                        // Counters advance for every parsed account, stored or new, so stored
                        // accounts still shift the icons of later new ones.
                        if (account.server == 1) {
                            mainCount++;
                        } else {
                            otherCount++;
                        }
                        // A missing "tokenItems" array is not caught per account. It ends the
                        // whole loop in the outer catch with code 2.
                        JSONArray tokenItems = accountJson.getJSONArray("tokenItems");
                        for (int j = 0; j < tokenItems.length(); j++) {
                            JSONObject tokenJson = tokenItems.getJSONObject(j);
                            try {
                                TokenHolding token = new TokenHolding(NetworkUtils.toNetworkId(account.server), account.address, tokenJson);
                                // savedValue is carried over from the stored token with the same
                                // _pk.
                                if (stored != null) {
                                    RealmQuery tokenQuery = stored.getTokens().where();
                                    tokenQuery.equalTo("_pk", token.uniqueKey);
                                    TokenHolding storedToken = (TokenHolding) tokenQuery.findFirst();
                                    if (storedToken != null) {
                                        token.sort = storedToken.getSavedValue();
                                    }
                                }
                                // A token is added only if the list does not already contain it.
                                if (!account.tokenItems.contains(token)) {
                                    account.tokenItems.add(token);
                                }
                                // The image fetch runs after the token is added, so a fetch
                                // failure skips only the rest of this iteration.
                                new TaggedWrapper(5).loadImage(tokenJson.getString("image"), null, 0, 0, null);
                            } catch (Exception e) {
                                // a token that fails here is skipped
                            }
                        }
                        realm.insertOrUpdate(account);
                    }
                    realm.commitTransaction();
                    // Selection runs on a fresh query, after realm.commitTransaction().
                    RealmQuery sortedQuery = realm.where(Account.class);
                    sortedQuery.sort("sort", Sort.ASCENDING);
                    sortedQuery.sort("server", Sort.ASCENDING);
                    RealmResults results = sortedQuery.findAll();
                    Iterator iterator = results.iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        Account candidate = (Account) iterator.next();
                        // Every account matching both the current address and server type with
                        // state 0 is passed to selectAccount, in iteration order. Matches with any
                        // other state are skipped.
                        if (appController.getCurrentAddress().equals(candidate.getAddress())
                                && NetworkUtils.toServerId(appController.getServerType()) == candidate.getServer()) {
                            if (candidate.getState() != 0) {
                                continue;
                            }
                            candidate.selected = true;
                            appController.selectAccount(candidate);
                            found = true;
                        }
                    }
                    // No current account matched: select the first server-1 account with state 0
                    if (!found) {
                        Iterator fallback = results.iterator();
                        while (fallback.hasNext()) {
                            Account candidate = (Account) fallback.next();
                            // Only the first candidate with state 0 on server 1 is chosen.
                            if (candidate.getState() == 0 && candidate.getServer() == 1) {
                                appController.selectAccount(candidate);
                                candidate.selected = true;
                                break;
                            }
                        }
                    }
                    // Code 1 is reported even when no account was selected.
                    callback.onWelcomeResult(1);
                } catch (Exception e) {
                    realm.cancelTransaction();
                    Log.i("UserRepository", e.getLocalizedMessage(), e);
                    e.getLocalizedMessage();
                    callback.onWelcomeResult(2);
                } finally {
                    // This runs after both the success and the error paths, including after the
                    // catch has already called cancelTransaction().
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onSaveResult(String owner, String tokenId, boolean success) {
        MrcDetailFragment this_ = (MrcDetailFragment) this.target;
        String tokenAddress = (String) this.payload;
        AppController appController = this_.controller;
        if (success) {
            // Success returns before any Realm work.
            this_.popupProgress.showMessage(this_.getString(R.string.lottie_nft_transfer_fail), this_.id, String.format(this_.getString(R.string.send_failed_format), WalletUtils.shortAddress(tokenAddress), tokenId));
            return;
        }
        // A null owner leaves fromAddress as it was.
        if (owner != null) {
            this_.fromAddress = owner;
        }
        this_.popupProgress.showMessageWithAction(this_.getString(R.string.lottie_nft_transfer_success), this_.id, String.format(this_.getString(R.string.sent_to_format), WalletUtils.shortAddress(tokenAddress)), this_.getString(R.string.action_view_explorer));
        appController.getClass();
        Realm realm = AppController.getRealm();
        realm.beginTransaction();
        RealmQuery<Contact> query = realm.where(Contact.class);
        query.equalTo("address", tokenAddress);
        query.equalTo("server", this_.server);
        Contact contact = query.findFirst();
        // An existing contact gets a new timestamp and count + 1. A new contact starts with count
        // 1.
        if (contact != null) {
            contact.setTimestamp(WalletUtils.nowSeconds());
            contact.setCount(contact.getCount() + 1);
        } else {
            contact = new Contact(tokenAddress, NetworkUtils.toNetworkId(this_.server), "", 1, WalletUtils.nowSeconds());
        }
        realm.insertOrUpdate(contact);
        // The sale item is looked up through a second getRealm() call but saved through realm.
        // realm.commitTransaction() runs whether or not a sale item matches, so the contact write above is kept.
        Realm realm2 = AppController.getRealm();
        RealmQuery<SaleItem> saleQuery = realm2.where(SaleItem.class);
        saleQuery.equalTo("mrc401id", this_.id);
        saleQuery.equalTo("server", this_.server);
        SaleItem object = saleQuery.findFirst();
        if (object != null) {
            object.setDeleteFlag(-9999);
            realm.insertOrUpdate(object);
            realm.commitTransaction();
        } else {
            realm.commitTransaction();
        }
    }

    @Override
    public final void onConfirmed(boolean isSuccess) {
        FragmentActionListener fragmentActionListener = (FragmentActionListener) this.target;
        JSONObject jSONObject = (JSONObject) this.payload;
        ApiRequest local = fragmentActionListener.request;
        if (isSuccess) {
            local.loadingDialog.dismiss();
        } else {
            // While pendingCallback is non-null no second dialog is created, so a failed result is
            // not shown twice.
            if (local.pendingCallback != null) return;
            BaseNavActivity baseNavActivity = local.controller.activity;
            // local.maxRetries feeds both getNetworkName and buildExplorerUrl, so the title and
            // URL follow the same value.
            String networkName = AppController.getNetworkName(local.maxRetries);
            // Concatenation uses the object's toString(), i.e. its JSON text.
            String str = "/tx/" + jSONObject;
            String str2 = AppController.buildExplorerUrl(local.maxRetries, str);
            fragmentActionListener.request.pendingCallback = new WebViewDialog(baseNavActivity, networkName, str2);
            // The dismiss listener is attached before show().
            fragmentActionListener.request.pendingCallback.setOnDismissListener(new DismissClearer(0, fragmentActionListener));
            fragmentActionListener.request.pendingCallback.show();
        }
    }

    @Override
    public final void onConfirm(int code) {
        WelcomeActivity this_ = (WelcomeActivity) this.target;
        RemoteRepository helper = (RemoteRepository) this.payload;
        AppController appController = this_.appController;
        // Only code 1 with a non-empty current address triggers fetchApp. Other codes do nothing.
        if (code == 1) {
            if (!appController.getCurrentAddress().isEmpty()) {
                helper.fetchApp(appController.getCurrentAddress(), appController.getServerType(), new TokenHandler(this_, 3));
            }
        }
    }

    /* Left out of the build: firebase-messaging intent handling (handleIntent) and firebase-common LibraryVersionComponent / ComponentMonitor (collectInfo) internals (README).
    @Override
    public final void handleIntent(tasks.Task intent) {
        messaging.IntentHandler this_ = (messaging.IntentHandler) this.target;
        Intent i = (Intent) this.payload;
        this_.handle(i);
    }

    @Override
    public final Object collectInfo(container.Container container2) {
        switch (kind) {
            case 27: {
                String packageName = (String) this.target;
                DeviceInfoKey infoKey = (DeviceInfoKey) this.payload;
                Context context = (Context) container2.get(Context.class);
                PackageManager packageManager;
                String currentValue;
                switch (infoKey.kind) {
                    case 1: {
                        // Every kind starts from "", which is returned when ApplicationInfo is
                        // null, no feature matches, or no installer is reported.
                        currentValue = "";
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            currentValue = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 2: {
                        currentValue = "";
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            currentValue = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    case 3: {
                        currentValue = "";
                        packageManager = context.getPackageManager();
                        // Features are checked in the order tv, watch, automotive, embedded. The
                        // first match wins, so a device reporting both tv and automotive yields
                        // "tv".
                        boolean hasSystemFeature = packageManager.hasSystemFeature("android.hardware.type.television");
                        if (hasSystemFeature) {
                            currentValue = "tv";
                        } else {
                            packageManager = context.getPackageManager();
                            hasSystemFeature = packageManager.hasSystemFeature("android.hardware.type.watch");
                            if (hasSystemFeature) {
                                currentValue = "watch";
                            } else {
                                packageManager = context.getPackageManager();
                                hasSystemFeature = packageManager.hasSystemFeature("android.hardware.type.automotive");
                                if (hasSystemFeature) {
                                    currentValue = "auto";
                                } else {
                                    packageManager = context.getPackageManager();
                                    hasSystemFeature = packageManager.hasSystemFeature("android.hardware.type.embedded");
                                    if (hasSystemFeature) {
                                        currentValue = "embedded";
                                    }
                                }
                            }
                        }
                        break;
                    }
                    default: {
                        currentValue = "";
                        packageManager = context.getPackageManager();
                        String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
                        // A null installer name leaves the value "".
                        if (installerPackageName != null) {
                            currentValue = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(packageName, currentValue);
            }
            default: {
                String str = (String) this.target;
                components.Component component = (components.Component) this.payload;
                try {
                    // endSection sits in finally, so the section is closed even when the delegate
                    // throws.
                    Trace.beginSection(str);
                    return component.delegate.collectInfo(container2);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
    */
}
