package app.callbacks;



import net.DataListener;
import app.net.HttpRequest;
import app.net.QrAddressInput;
import app.net.ResponseListener;


import app.trade.NftFragment;
import app.trade.WalletFragment;

import app.dialog.ConfirmListener;
import app.dialog.ProgressPopup;








import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import repository.RepositoryCallback;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.WelcomeActivity;
import co.draralix.metawallet.view.TokenItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;


import app.model.Account;





import app.util.NetworkUtils;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.RemoteRepository;
import com.android.volley.Response;
import app.util.WalletUtils;
import co.draralix.metawallet.R;




/**
 * One handler bundles many callback bodies. kind picks the body, and first, second and third hold
 * the values that body captured. Every cast below relies on the handler having been built with the
 * kind that matches the method being called.
 */
public final class CallbackHandler implements Response.Listener, RepositoryCallback, ResponseListener, ConfirmListener {
    // Selects which of the bundled callback bodies runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackHandler(Object inst, Object appController, Object urlParsed, int dm) {
        this.kind = dm;
        this.first = inst;
        this.second = appController;
        this.third = urlParsed;
    }

    /**
     * The argument order differs from the other constructor: token goes into second and
     * tokenString into third.
     */
    public CallbackHandler(Object storage, Object tokenString, String token, int dm) {
        this.kind = dm;
        this.first = storage;
        this.third = tokenString;
        this.second = token;
    }

    /**
     * Kind 2 loads a URL into an ImageView, kind 3 parses an alias response, and any other kind
     * parses a data response. The result argument is always the raw response string.
     */
    @Override
    public void onResponse(Object arg1) {
        int kind = this.kind;
        String empty = "";
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (kind) {
            case 2: {
                ImageView imageView = (ImageView) first;
                String urlParsed = (String) second;
                MultiRoleCallback imageLoadInto = (MultiRoleCallback) third;
                String response = (String) arg1;
                // A null view skips the load without reporting anything.
                if (imageView != null) {
                    Glide.with(imageView.getContext()).load(urlParsed).into(imageView);
                    if (imageLoadInto != null) {
                        int loadState = TokenItem.loadState;
                    }
                }
                return;
            }
            // The response is a JSON envelope with "result", "message" and optional "data". The
            // key selects how data is read: an empty key means data is used as is, "HTTP_APPHASH"
            // means the decryption key is derived from the request's hash, and any other value is
            // itself the decryption key.
            case 3: {
                HttpRequest httpRequest = (HttpRequest) first;
                ResponseListener listener = (ResponseListener) third;
                String key = (String) second;
                String str8 = (String) arg1;
                AppController appController = (AppController) httpRequest.appController;
                try {
                    JSONObject obj = new JSONObject(str8);
                    String msg = obj.getString("message");
                    if (!obj.getString("result").equals("SUCCESS")) {
                        listener.onAliasResult(true, null, msg);
                        return;
                    }
                    JSONObject emptyObject = new JSONObject();
                    String decryptedData;
                    // Absent or JSON-null data becomes an empty string, which is reported as an
                    // empty JSONObject.
                    if (obj.has("data") && !obj.isNull("data")) {
                        if (key.isEmpty()) {
                            decryptedData = obj.getString("data");
                        } else if (key.equals("HTTP_APPHASH")) {
                            String data = obj.getString("data");
                            String hashKey = WalletUtils.md5Hex(httpRequest.hash);
                            appController.getClass();
                            decryptedData = AppController.decrypt(data, hashKey);
                        } else {
                            String data = obj.getString("data");
                            appController.getClass();
                            decryptedData = AppController.decrypt(data, key);
                        }
                    } else {
                        decryptedData = "";
                    }
                    // An empty string or "[]" maps to an empty object. Any other JSON array text
                    // fails to parse as an object and is reported through the catch below.
                    listener.onAliasResult(false, !decryptedData.isEmpty() && !decryptedData.equals("[]") ? new JSONObject(decryptedData) : emptyObject, msg);
                } catch (JSONException e) {
                    String localizedMessage = e.getLocalizedMessage();
                    listener.onAliasResult(true, null, localizedMessage != null ? localizedMessage : empty);
                }
                return;
            }
            // This uses the same envelope as kind 3, but the decrypted string is passed on
            // unparsed. Absent or null data is reported as an error with the server message.
            default: {
                HttpRequest client = (HttpRequest) first;
                DataListener dataListener = (DataListener) third;
                String key = (String) second;
                String str5 = (String) arg1;
                try {
                    JSONObject obj2 = new JSONObject(str5);
                    String string2 = obj2.getString("message");
                    if (!obj2.getString("result").equals("SUCCESS")) {
                        dataListener.showResult(null, string2, true);
                        return;
                    }
                    if (obj2.has("data") && !obj2.isNull("data")) {
                        String decryptedData;
                        if (key.isEmpty()) {
                            decryptedData = obj2.getString("data");
                        } else {
                            AppController appController = (AppController) client.appController;
                            String string3 = obj2.getString("data");
                            appController.getClass();
                            decryptedData = AppController.decrypt(string3, key);
                        }
                        dataListener.showResult(decryptedData, string2, false);
                    } else {
                        dataListener.showResult(null, string2, true);
                    }
                } catch (JSONException e) {
                    String localizedMessage = e.getLocalizedMessage();
                    dataListener.showResult(null, localizedMessage != null ? localizedMessage : empty, true);
                }
                return;
            }
        }
    }

    /**
     * first is always the EventStore. Kind 10 inserts one event and returns its row id, kind 11
     * turns a cursor into persisted events, and any other kind turns a drop-count cursor into a
     * metrics response.
     */
    /* Left out of the build: copies datatransport internals (SQLiteEventStore persist, loadEvents, loadClientMetrics); README "Left out of the build".
    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        DropReason cacheFull = DropReason.CACHE_FULL;
        Object third = this.third;
        Object second = this.second;
        EventStore store = (EventStore) this.first;
        switch (kind) {
            case 10: {
                EventRecord record = (EventRecord) second;
                EncodedPayload payload = record.payload;
                String transportName = record.transportName;
                TransportContext context = (TransportContext) third;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Integer zero = 0;
                // The database size is page_count times page_size. For example, 1,000 pages of
                // 4,096 bytes gives 4,096,000 bytes.
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfig opts = store.config;
                Long eventId;
                // At or above the configured limit the event is not written. It is counted as
                // dropped with CACHE_FULL and the result is -1.
                if (dbSize >= opts.maxStorageSizeInBytes) {
                    store.recordLogEventDropped(1L, cacheFull, transportName);
                    eventId = -1L;
                } else {
                    // An existing context row is reused. A new row starts with next_request_ms 0,
                    // and extras are stored as Base64 text only when present.
                    Long existingContextId = EventStore.getTransportContextId(database, context);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", context.backendName);
                        contentValues.put("priority", Integer.valueOf(PriorityMapper.toInt(context.priority)));
                        contentValues.put("next_request_ms", zero);
                        byte[] extras = context.extras;
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contentValues);
                    }
                    int maxBlobSize = opts.maxBlobByteSizePerRow;
                    byte[] bytes = payload.bytes;
                    boolean inline;
                    // A payload exactly equal to maxBlobByteSizePerRow is still stored inline.
                    if (bytes.length <= maxBlobSize) {
                        inline = true;
                    } else {
                        inline = false;
                    }
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(contextId));
                    contentValues2.put("transport_name", transportName);
                    contentValues2.put("timestamp_ms", Long.valueOf(record.timestampMs));
                    contentValues2.put("uptime_ms", Long.valueOf(record.uptimeMs));
                    contentValues2.put("payload_encoding", payload.encoding.name);
                    contentValues2.put("code", record.code);
                    contentValues2.put("num_attempts", zero);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    // Non-inline events keep an empty payload column, and their bytes go to
                    // event_payloads instead.
                    contentValues2.put("payload", inline ? bytes : new byte[0]);
                    contentValues2.put("product_id", record.productId);
                    contentValues2.put("pseudonymous_id", record.pseudonymousId);
                    contentValues2.put("experiment_ids_clear_blob", record.experimentIdsClear);
                    contentValues2.put("experiment_ids_encrypted_blob", record.experimentIdsEncrypted);
                    long insertedId = database.insert("events", null, contentValues2);
                    if (!inline) {
                        // Payloads larger than one row are split into numbered chunks.
                        int ceil = (int) Math.ceil((double) bytes.length / maxBlobSize);
                        // Chunks are numbered from 1. For example, 2,500 bytes with a 1,000-byte
                        // limit gives 3 chunks: bytes 0–999, 1000–1999 and 2000–2499.
                        for (int i2 = 1; i2 <= ceil; i2++) {
                            byte[] chunk = Arrays.copyOfRange(bytes, (i2 - 1) * maxBlobSize, Math.min(i2 * maxBlobSize, bytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insertedId));
                            contentValues3.put("sequence_num", Integer.valueOf(i2));
                            contentValues3.put("bytes", chunk);
                            database.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes its own row tied to the new event id.
                    for (Iterator iterator = Collections.unmodifiableMap(record.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insertedId));
                        contentValues4.put("name", (String) entry.getKey());
                        contentValues4.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, contentValues4);
                    }
                    eventId = insertedId;
                }
                return eventId;
            }
            // The cursor's columns must come in this order: id, transport_name, timestamp_ms,
            // uptime_ms, payload_encoding, payload, code, inline, product_id, pseudonymous_id,
            // experiment_ids_clear_blob, experiment_ids_encrypted_blob.
            case 11: {
                ArrayList arrayList = (ArrayList) second;
                TransportContext transportContext = (TransportContext) third;
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean isInline = cursor.getInt(7) != 0;
                    EventRecordBuilder eventRecordBuilder = new EventRecordBuilder();
                    eventRecordBuilder.metadata = new HashMap<>();
                    String string = cursor.getString(1);
                    // A row without a transport name aborts the whole read. Events already added
                    // to the list stay in it.
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    eventRecordBuilder.transportName = string;
                    eventRecordBuilder.timestampMs = cursor.getLong(2);
                    eventRecordBuilder.uptimeMs = cursor.getLong(3);
                    if (isInline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                        Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        eventRecordBuilder.payload = new EncodedPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        // Ordering by sequence_num makes the concatenation below restore the
                        // original byte order. The cursor is closed even if reading fails.
                        Cursor query = store.getDb()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        byte[] bytes;
                        try {
                            ArrayList chunks = new ArrayList<>();
                            int length = 0;
                            while (query.moveToNext()) {
                                byte[] blob = query.getBlob(0);
                                chunks.add(blob);
                                length += blob.length;
                            }
                            // The first pass sums the chunk lengths so the buffer can be allocated
                            // once. The second pass copies each chunk in order.
                            bytes = new byte[length];
                            int offset = 0;
                            for (int i4 = 0; i4 < chunks.size(); i4++) {
                                byte[] chunk = (byte[]) chunks.get(i4);
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        } finally {
                            query.close();
                        }
                        eventRecordBuilder.payload = new EncodedPayload(encoding, bytes);
                    }
                    // Null columns leave the builder's defaults in place.
                    if (!cursor.isNull(6)) {
                        eventRecordBuilder.code = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        eventRecordBuilder.productId = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        eventRecordBuilder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        eventRecordBuilder.experimentIdsClear = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        eventRecordBuilder.experimentIdsEncrypted = cursor.getBlob(11);
                    }
                    EventRecord eventRecord = eventRecordBuilder.build();
                    arrayList.add(new PersistedEvent(eventId, transportContext, eventRecord));
                }
                return null;
            }
            // Each row is (log source, reason code, dropped count). Rows are grouped per source,
            // keeping the order in which they arrive.
            default: {
                HashMap map = (HashMap) second;
                ReserveTokenBinding builder = (ReserveTokenBinding) third;
                Cursor cursor2 = (Cursor) obj;
                store.getClass();
                while (cursor2.moveToNext()) {
                    String logSource = cursor2.getString(0);
                    int reasonCode = cursor2.getInt(1);
                    DropReason dropReason = DropReason.REASON_UNKNOWN;
                    // Codes 1 to 6 map to specific reasons. Code 0 and unknown codes become
                    // REASON_UNKNOWN, and only unknown codes are logged.
                    switch (reasonCode) {
                        case 0:
                            break;
                        case 1:
                            dropReason = DropReason.MESSAGE_TOO_OLD;
                            break;
                        case 2:
                            dropReason = cacheFull;
                            break;
                        case 3:
                            dropReason = DropReason.PAYLOAD_TOO_BIG;
                            break;
                        case 4:
                            dropReason = DropReason.MAX_RETRIES_REACHED;
                            break;
                        case 5:
                            dropReason = DropReason.INVALID_PAYLOD;
                            break;
                        case 6:
                            dropReason = DropReason.SERVER_ERROR;
                            break;
                        default:
                            ViewBindings.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                            break;
                    }
                    long droppedCount = cursor2.getLong(2);
                    // The first row for a source creates its list, and later rows for the same
                    // source append to it.
                    if (!map.containsKey(logSource)) {
                        map.put(logSource, new ArrayList<>());
                    }
                    ((List) map.get(logSource)).add(new DroppedEvent(droppedCount, dropReason));
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int fieldNumber = EventsByTarget.FIELD_NUMBER;
                    new ArrayList<>();
                    String target = (String) entry.getKey();
                    List unmodifiableList = Collections.unmodifiableList((List) entry.getValue());
                    EventsByTarget eventsByTarget = new EventsByTarget(target, unmodifiableList);
                    ((ArrayList) builder.eventsByTarget).add(eventsByTarget);
                }
                long now = store.clock.now();
                SQLiteDatabase db = store.getDb();
                // Expects global_log_event_state to hold at least one row. Only the first row is
                // read.
                db.beginTransaction();
                GlobalMetrics globalMetrics;
                try {
                    Cursor rawQuery = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        long lastUpload = rawQuery.getLong(0);
                        globalMetrics = new GlobalMetrics(lastUpload, now);
                    } finally {
                        rawQuery.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                builder.globalMetrics = globalMetrics;
                long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // The reported limit comes from EventStoreConfig.DEFAULT, not from this store's
                // own config.
                long maxSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                WindowConfig windowConfig = new WindowConfig(dbSize, maxSize);
                builder.logStorageMetrics = new LogStorageMetrics(windowConfig);
                builder.versionName = (String) store.packageNameSupplier.get();
                return new ResponseData((GlobalMetrics) builder.globalMetrics, Collections.unmodifiableList((ArrayList) builder.eventsByTarget), (LogStorageMetrics) builder.logStorageMetrics,
                        (String) builder.versionName);
            }
        }
    }
*/

    /**
     * On error, a toast is shown and the alias field is reset to the address. On success, the
     * alias is stored in preferences and in memory, and the matching Account is renamed.
     */
    @Override
    public void onResponse(boolean isError, JSONObject response, String errorMessage) {
        switch (this.kind) {
            case 5: {
                NftFragment fragment = (NftFragment) this.first;
                String netAddress = (String) this.second;
                String alias = (String) this.third;
                AppController appController = fragment.app;
                if (isError) {
                    appController.showCustomToastById(2131886232);
                    ((EditText) fragment.binding.aliasInput).setText(netAddress);
                } else {
                    appController.savePreference("CONFIG_CURRENT_ADDRESS_ALIAS", alias);
                    appController.currentAddressAlias = alias;
                    // Without a current wallet, only the preference and the in-memory field
                    // change.
                    if (appController.currentWallet != null) {
                        Realm realmSimple = AppController.getRealm();
                        realmSimple.beginTransaction();
                        RealmQuery where = realmSimple.where(Account.class);
                        where.equalTo("address", appController.currentWallet.getAddress());
                        where.equalTo("server", appController.currentWallet.getServer());
                        Account realmResults = (Account) where.findFirst();
                        // When no Account matches both address and server, the transaction is
                        // cancelled so it is not left open.
                        if (realmResults == null) {
                            realmSimple.cancelTransaction();
                        } else {
                            realmResults.setName(alias);
                            realmSimple.commitTransaction();
                        }
                    }
                }
                return;
            }
            // This mirrors case 5 for WalletFragment. Changes to one branch belong in both.
            default: {
                WalletFragment fragment = (WalletFragment) this.first;
                String netAddress = (String) this.second;
                String alias = (String) this.third;
                AppController appController = fragment.app;
                if (isError) {
                    appController.showCustomToastById(2131886232);
                    fragment.binding.aliasInput.setText(netAddress);
                } else {
                    appController.savePreference("CONFIG_CURRENT_ADDRESS_ALIAS", alias);
                    appController.currentAddressAlias = alias;
                    if (appController.currentWallet != null) {
                        Realm realmSimple2 = AppController.getRealm();
                        realmSimple2.beginTransaction();
                        RealmQuery where2 = realmSimple2.where(Account.class);
                        where2.equalTo("address", appController.currentWallet.getAddress());
                        where2.equalTo("server", appController.currentWallet.getServer());
                        Account realmResults2 = (Account) where2.findFirst();
                        if (realmResults2 == null) {
                            realmSimple2.cancelTransaction();
                        } else {
                            realmResults2.setName(alias);
                            realmSimple2.commitTransaction();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The argument is not used. The popup in third is dismissed first, then a new popup shows
     * second as a QR code with texts taken from fragment resources.
     */
    @Override
    public void onConfirmed(boolean arg6) {
        switch (this.kind) {
            case 6: {
                NftFragment fragment = (NftFragment) this.first;
                ProgressPopup msg = (ProgressPopup) this.third;
                String privKey = (String) this.second;
                msg.dismiss();
                ProgressPopup create = new ProgressPopup((Context) fragment.app.activity, (app.net.ResultCallback) null);
                QrAddressInput view = (QrAddressInput) create.content;
                view.showQrCode(privKey);
                view.setMode(1);
                String copy = fragment.getString(R.string.key_popup_title);
                create.messageView.setText(copy);
                TextView okView = (TextView) create.animationView;
                copy = fragment.getString(R.string.key_popup_subtitle);
                okView.setText(copy);
                TextView titleView = view.titleView;
                copy = fragment.getString(R.string.key_field_label);
                titleView.setText(copy);
                TextView inside = (TextView) create.subtitleView;
                copy = fragment.getString(R.string.key_popup_warning);
                inside.setText(copy);
                create.show();
                return;
            }
            // This mirrors case 6 for WalletFragment, with the same string resources.
            default: {
                WalletFragment wallet = (WalletFragment) this.first;
                ProgressPopup popup = (ProgressPopup) this.third;
                String privKey = (String) this.second;
                popup.dismiss();
                ProgressPopup create = new ProgressPopup((Context) wallet.app.activity, (app.net.ResultCallback) null);
                QrAddressInput view = (QrAddressInput) create.content;
                view.showQrCode(privKey);
                view.setMode(1);
                String copy = wallet.getString(R.string.key_popup_title);
                create.messageView.setText(copy);
                TextView okView = (TextView) create.animationView;
                copy = wallet.getString(R.string.key_popup_subtitle);
                okView.setText(copy);
                TextView that = view.titleView;
                copy = wallet.getString(R.string.key_field_label);
                that.setText(copy);
                TextView inside = (TextView) create.subtitleView;
                copy = wallet.getString(R.string.key_popup_warning);
                inside.setText(copy);
                create.show();
                return;
            }
        }
    }

    /**
     * Case 0 ignores the status and fetches NFT items using the mode parsed from the stored URL.
     */
    @Override
    public void onConfirm(int status) {
        switch (this.kind) {
            case 0: {
                RemoteRepository remoteRepository = (RemoteRepository) this.first;
                String address = (String) this.second;
                String url = (String) this.third;
                AppController instance = AppController.instance;
                remoteRepository.fetchNftItems(address, NetworkUtils.parseMode(url), new MultiRoleCallback(1));
                return;
            }
            // Expects a "key" array with at least 12 strings, and only the first 12 are used. A
            // shorter array or any other failure is logged, and the mnemonic layout is then not
            // shown.
            default: {
                WelcomeActivity activity = (WelcomeActivity) this.first;
                JSONObject jsonObject = (JSONObject) this.third;
                String result = (String) this.second;
                activity.biometricHelper.updateAction(activity.getString(2131886108), activity.getString(2131887051), activity.getString(2131887049), "", "");
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("key");
                    String[] mnemonics = new String[12];
                    for (int i = 0; i < 12; ++i) {
                        mnemonics[i] = jsonArray.getString(i);
                    }
                    QrAddressInput qrInput = new QrAddressInput(activity, activity.binding.mnemonicLayout, new MultiRoleCallback(5));
                    // The words are joined with single spaces.
                    qrInput.showQrCode(String.join(" ", mnemonics));
                    qrInput.setMode(1);
                    // This value is saved only after the QR view was built, so a failure earlier
                    // writes nothing.
                    activity.appController.saveEncryptedPreference("AuthOTP", result);
                }
                catch (Exception ex) {
                    Log.i("WelcomeActivity", ex.getLocalizedMessage(), ex);
                    return;
                }
                activity.showOnly(activity.binding.mnemonicLayout);
                return;
            }
        }
    }
/* Left out of the build: copies library internals (README, "Left out of the build").

*/
    /**
     * The new token is stored under "<subtype>|T|<entity>|*". The default app uses an empty
     * subtype, so entity "123" gives "|T|123|*".
     */
/* Left out of the build: copies library internals (README, "Left out of the build").
    @Override
    public TaskImpl refreshToken(Object o) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        final String authorizedEntity = (String) this.second;
        final TokenStore previousToken = (TokenStore) this.third;
        final String newToken = (String) o;
        final TokenCache tokenCache = FirebaseMessaging.getStore(firebaseMessaging.context);
        final FirebaseApp app = firebaseMessaging.firebaseApp;
        app.checkNotDeleted();
        String subtype;
        if ("[DEFAULT]".equals(app.name)) {
            subtype = "";
        }
        else {
            subtype = app.getPersistenceKey();
        }
        final String appVersion = firebaseMessaging.metadata.getAppVersionCode();
        // Writers of the same cache are serialized. commit writes synchronously before the lock is
        // released. If encode returns null, nothing is written.
        synchronized (tokenCache) {
            final String token = TokenStore.encode(System.currentTimeMillis(), newToken, appVersion);
            if (token != null) {
                final SharedPreferences.Editor edit = ((SharedPreferences) tokenCache.prefs).edit();
                final StringBuilder sb = new StringBuilder();
                sb.append(subtype);
                sb.append("|T|");
                sb.append(authorizedEntity);
                sb.append("|*");
                edit.putString(sb.toString(), token);
                edit.commit();
            }
        }
        // The broadcast goes out only when there was no previous token or the token changed, and
        // never for apps other than "[DEFAULT]".
        if (previousToken == null || !newToken.equals(previousToken.token)) {
            final FirebaseApp app2 = firebaseMessaging.firebaseApp;
            app2.checkNotDeleted();
            if ("[DEFAULT]".equals(app2.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    app2.checkNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app2.name);
                }
                final Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", newToken);
                new BroadcastSender(firebaseMessaging.context).send(intent);
            }
        }
        return com.bumptech.glide.c_2.k(newToken);
    }
*/
}
