/*
 * Dispatches Realm persistence work for 22 model classes by comparing a class object against each
 * model in a fixed if/else chain. Each branch either handles the class inline or hands it to a
 * static method on another class. a copies an object graph into a realm as managed objects, c
 * copies managed objects back into plain instances, l inserts rows and m inserts or updates rows
 * through Table native calls, and q fills an existing managed target. b builds column info from
 * stored schema names, and d and j convert between those names and classes, so all three must use
 * the same 22 strings. The inline copy branches put each source into a caller-owned HashMap before
 * following its links, so a source reached twice resolves to one result.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.Account;
import app.model.AccountRecord;
import app.model.AddressInfo;
import app.model.AuctionSale;
import app.model.CoinMarket;
import app.model.CoinPrice;
import app.model.CommissionEntry;
import app.model.Contact;
import app.model.ItemDetail;
import app.model.ItemInfo;
import app.model.Notice;
import app.model.SaleInfo;
import app.model.SaleItem;
import app.model.ServerInfo;
import app.model.TokenBalance;
import app.model.TokenHolding;
import app.model.TokenInfo;
import app.model.TokenInfo2;
import app.model.TokenLock;
import app.model.TransferHistory;
import app.model.TxRecord;

import org.bson.types.ObjectId;

import app.text.StringUtil;

// Maps every model class of the app to its generated proxy and column info.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of the 22 model classes. g returns this same instance, so it is wrapped
     * unmodifiable to stop callers of g from adding or removing classes. A class in this set that
     * has no branch in a dispatch method below reaches that method's final throw.
     */
    public static final Set modelClasses;
    static {
        // Initial capacity 22 matches the number of add calls that follow. The order of the adds
        // follows the order of the if/else chains below, but a HashSet does not keep that order.
        Set modelClassesSet = new HashSet(22);
        modelClassesSet.add(TransferHistory.class);
        modelClassesSet.add(TxRecord.class);
        modelClassesSet.add(ServerInfo.class);
        modelClassesSet.add(Notice.class);
        modelClassesSet.add(WalletEntry.class);
        modelClassesSet.add(CoinMarket.class);
        modelClassesSet.add(CoinPrice.class);
        modelClassesSet.add(AuctionSale.class);
        modelClassesSet.add(AddressInfo.class);
        modelClassesSet.add(TokenInfo2.class);
        modelClassesSet.add(SaleInfo.class);
        modelClassesSet.add(SaleItem.class);
        modelClassesSet.add(ItemInfo.class);
        modelClassesSet.add(ItemDetail.class);
        modelClassesSet.add(TokenHolding.class);
        modelClassesSet.add(TokenInfo.class);
        modelClassesSet.add(TokenBalance.class);
        modelClassesSet.add(CommissionEntry.class);
        modelClassesSet.add(TokenLock.class);
        modelClassesSet.add(AccountRecord.class);
        modelClassesSet.add(Contact.class);
        modelClassesSet.add(Account.class);
        // The set is wrapped only after every add, and the mutable HashSet is referenced nowhere
        // else. Code reading modelClasses therefore never sees a partly filled or changeable set.
        modelClasses = Collections.unmodifiableSet(modelClassesSet);
    }

    /**
     * The mediator keeps no instance state. Every method works only from its arguments, the static
     * set above and static fields of other classes, so any number of instances behave the same.
     */
    public DefaultRealmModuleMediator() {}

    /**
     * Returns a managed counterpart of obj in realm. A proxy already held by a realm whose
     * configuration c equals this one comes back unchanged, a proxy whose realm has a different p
     * from this realm throws, and anything else is copied. When update is true and the class has a
     * searched key, a row with the same key is reused and overwritten; otherwise a new row is
     * built. cache maps each source to the managed object already made for it in this copy, and
     * limitFields is handed to every OsObjectBuilder the inline branches create.
     */
    @Override
    public final RealmModel a(Realm realm, RealmModel obj, boolean update, HashMap cache, Set limitFields) {
        // The configuration, the threadId value and the schema are read once, so every branch
        // compares against the same values for the whole call.
        RealmConfiguration configuration = realm.q;
        long threadId = realm.p;
        RealmSchema schema = realm.y;
        // A proxy's runtime class is a subclass of its model, so its superclass is what the equals
        // chain must match. A plain instance is matched by its own class. Because every branch
        // uses equals, a non-proxy subclass of a model matches no branch and reaches the final
        // throw.
        Class clazz = obj instanceof RealmObjectProxy ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(TransferHistory.class)) {
            // TransferHistory is copied entirely by S0_2.R. It receives the column info from
            // schema.b together with the unchanged update flag, cache and limitFields, and its
            // result is cast back to the model class.
            return (RealmModel) clazz.cast(S0_2.R(realm, (R0_2) schema.b(TransferHistory.class), (TransferHistory) obj, update, cache, limitFields));
        }
        else if (clazz.equals(TxRecord.class)) {
            // The TxRecord column info gives column keys through its fields. e is the column this
            // branch searches with getLabel, and f through n take the other nine values in the
            // order the builder writes them.
            P0_2 columnInfo = (P0_2) schema.b(TxRecord.class);
            TxRecord realmObjectSource = (TxRecord) obj;
            OsObjectSchemaInfo classInfo = Q0_2.m;
            // Only a proxy for which T_2.e returns false can be returned as it is. Plain objects,
            // and proxies for which T_2.e is true, skip straight to the copy below.
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                // When a().f gives no BaseRealm, the proxy has no realm to compare against and is
                // copied like a plain object.
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    // A mismatch between the other realm's p and this realm's threadId throws
                    // before any cache entry or row is written, so a failed call leaves both
                    // untouched.
                    if (otherRealm.p != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Equal configuration c on both sides means the object is treated as already
                    // stored here and is returned without a copy. A different c falls through, and
                    // the object is copied into this realm as a new or updated row.
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            // The thread-local holder from BaseRealm.x is read once. On its value, b is called
            // before each Q0_2 is constructed and a is called after it, in both the update and the
            // insert path.
            ThreadLocal objectContextHolder = BaseRealm.x;
            d objectContext = (d) objectContextHolder.get();
            // A hit means this source was already reached earlier in the same copy. The managed
            // instance made that first time is returned, so the source never gets a second row.
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (TxRecord) cachedObject;
            } else {
                TxRecord realmObject;
                // Only with update true is an existing row looked up by primary key. With update
                // false the lookup is skipped entirely and the insert path below always runs.
                if (update) {
                    Table table = schema.f(TxRecord.class);
                    // Column e is searched for the label. A null label goes to
                    // nativeFindFirstNull, because the string search needs a value to compare.
                    long pkColumnIndex = columnInfo.e;
                    String primaryKeyValue = realmObjectSource.getLabel();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(table.o, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(table.o, pkColumnIndex, primaryKeyValue);
                    }
                    // The native search returns -1 when no row in column e holds the key. Any
                    // other value is the index of the first matching row.
                    if (rowIndex != -1L) {
                        // The proxy for the found row is made between b and a, and a sits in
                        // finally so it runs even if the constructor throws. The proxy is cached
                        // right away so a later reference to the same source reuses it.
                        try {
                            UncheckedRow row = table.m(rowIndex);
                            List excludeFields = Collections.EMPTY_LIST;
                            objectContext.b(realm, row, columnInfo, false);
                            realmObject = new Q0_2();
                            cache.put(realmObjectSource, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        // No row has this key, so the call becomes an insert by clearing update,
                        // and the second if below takes the build path. Example: update true,
                        // label "x" absent → rowIndex -1 → update false → a new row holding "x" in
                        // column e.
                        update = false;
                        realmObject = null;
                    }
                } else {
                    realmObject = null;
                }
                // Update path: all ten values are written through one builder to the found row.
                // The label goes back into e with the same value it was found by.
                if (update) {
                    Table table = schema.f(TxRecord.class);
                    // limitFields reaches the builder unchanged, so whatever restriction the
                    // caller passed applies to these writes too.
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    builder.A(columnInfo.e, realmObjectSource.getLabel());
                    builder.A(columnInfo.f, realmObjectSource.getType());
                    builder.A(columnInfo.g, realmObjectSource.getTxid());
                    builder.e(columnInfo.h, realmObjectSource.getServerId());
                    builder.A(columnInfo.i, realmObjectSource.getAddress());
                    builder.j(columnInfo.j, realmObjectSource.getTimestamp());
                    builder.e(columnInfo.k, realmObjectSource.getCode());
                    builder.j(columnInfo.l, realmObjectSource.getTokenId());
                    builder.A(columnInfo.m, realmObjectSource.getAmount());
                    builder.A(columnInfo.n, realmObjectSource.getData());
                    // D is called on the builder, and no row object is kept from it. The proxy
                    // made during the lookup, held in realmObject, becomes the result.
                    builder.D();
                    realmObjectSource = realmObject;
                } else {
                    // The cache is looked up once more right before a new row is built. A hit
                    // returns the instance stored there instead of building.
                    RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                    if (cachedNewObject != null) {
                        realmObjectSource = (TxRecord) cachedNewObject;
                    } else {
                        Table table = schema.f(TxRecord.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                        builder.A(columnInfo.e, realmObjectSource.getLabel());
                        builder.A(columnInfo.f, realmObjectSource.getType());
                        builder.A(columnInfo.g, realmObjectSource.getTxid());
                        builder.e(columnInfo.h, realmObjectSource.getServerId());
                        builder.A(columnInfo.i, realmObjectSource.getAddress());
                        builder.j(columnInfo.j, realmObjectSource.getTimestamp());
                        builder.e(columnInfo.k, realmObjectSource.getCode());
                        builder.j(columnInfo.l, realmObjectSource.getTokenId());
                        builder.A(columnInfo.m, realmObjectSource.getAmount());
                        builder.A(columnInfo.n, realmObjectSource.getData());
                        // B yields the new UncheckedRow. That row goes to b on the thread-local
                        // context before the Q0_2 instance is created.
                        UncheckedRow row = builder.B();
                        d newObjectContext = (d) objectContextHolder.get();
                        // Column info is fetched from the schema again rather than reusing
                        // columnInfo. Both come from schema.b(TxRecord.class).
                        ColumnInfo newColumnInfo = schema.b(TxRecord.class);
                        List excludeFields = Collections.EMPTY_LIST;
                        newObjectContext.b(realm, row, newColumnInfo, false);
                        TxRecord managedObject = new Q0_2();
                        newObjectContext.a();
                        // The new instance is cached before this branch returns, so any later
                        // reference to the same source within this copy gets this object instead
                        // of a second row.
                        cache.put(realmObjectSource, managedObject);
                        realmObjectSource = managedObject;
                    }
                }
            }
            // clazz.cast checks the result against the model class chosen above. Every path of
            // this branch ends here except the early return of an existing proxy and the thread
            // error.
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(ServerInfo.class)) {
            // ServerInfo is copied by O0_2.r with the same arguments and its result cast back to
            // the model class.
            return (RealmModel) clazz.cast(O0_2.r(realm, (N0_2) schema.b(ServerInfo.class), (ServerInfo) obj, update, cache, limitFields));
        }
        else if (clazz.equals(Notice.class)) {
            // Notice has two columns: e holds the int sn that serves as the searched key, and f
            // holds the expire time.
            L0 columnInfo = (L0) schema.b(Notice.class);
            Notice realmObjectSource = (Notice) obj;
            OsObjectSchemaInfo classInfo = M0_2.e;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                // Same test as the TxRecord branch: a proxy that T_2.e rejects and whose realm is
                // set is either returned unchanged or refused.
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    if (otherRealm.p != threadId) {
                        // Different p from this realm throws. No cache entry or row is written
                        // before the throw.
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            // The thread-local holder is read the same way as in the TxRecord branch; b comes
            // before each M0_2 is constructed and a after it.
            ThreadLocal objectContextHolder = BaseRealm.x;
            d objectContext = (d) objectContextHolder.get();
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (Notice) cachedObject;
            } else {
                Notice realmObject;
                if (update) {
                    Table table = schema.f(Notice.class);
                    long pkColumnIndex = columnInfo.e;
                    // sn is an int, so nativeFindFirstInt is used and there is no null-key case,
                    // unlike the String and ObjectId keys of other branches.
                    int primaryKeyValue = realmObjectSource.getSn();
                    long rowIndex = Table.nativeFindFirstInt(table.o, pkColumnIndex, primaryKeyValue);
                    if (rowIndex != -1L) {
                        try {
                            UncheckedRow row = table.m(rowIndex);
                            List excludeFields = Collections.EMPTY_LIST;
                            // Between b and a the M0_2 for the found row is created, and a runs in
                            // finally even if construction throws.
                            objectContext.b(realm, row, columnInfo, false);
                            realmObject = new M0_2();
                            cache.put(realmObjectSource, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        // No row holds this sn, so update is cleared and the build path runs.
                        // Example: sn 7 absent → -1 → update false → a new row with 7 in column e.
                        update = false;
                        realmObject = null;
                    }
                } else {
                    realmObject = null;
                }
                if (update) {
                    Table table = schema.f(Notice.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    // On the found row, sn is written back to e and the expire time to f, and D is
                    // called with no row kept.
                    builder.e(columnInfo.e, realmObjectSource.getSn());
                    builder.j(columnInfo.f, realmObjectSource.getExpireTime());
                    builder.D();
                    realmObjectSource = realmObject;
                } else {
                    RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                    if (cachedNewObject != null) {
                        realmObjectSource = (Notice) cachedNewObject;
                    } else {
                        // Insert path: the same two values go into a new builder, whose B result
                        // becomes the row for the new M0_2.
                        Table table = schema.f(Notice.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                        builder.e(columnInfo.e, realmObjectSource.getSn());
                        builder.j(columnInfo.f, realmObjectSource.getExpireTime());
                        UncheckedRow row = builder.B();
                        d newObjectContext = (d) objectContextHolder.get();
                        ColumnInfo newColumnInfo = schema.b(Notice.class);
                        List excludeFields = Collections.EMPTY_LIST;
                        newObjectContext.b(realm, row, newColumnInfo, false);
                        // M0_2 is assigned to a Notice variable, so it is a Notice subtype; the
                        // cast at the end of the branch succeeds for the same reason.
                        Notice managedObject = new M0_2();
                        newObjectContext.a();
                        // Cached before return so a second reference to this source in the same
                        // copy reuses the new instance.
                        cache.put(realmObjectSource, managedObject);
                        realmObjectSource = managedObject;
                    }
                }
            }
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(WalletEntry.class)) {
            // WalletEntry is keyed by an ObjectId in column e, links one ItemInfo through column i
            // and holds a SaleItem list in column j. Its copy therefore calls into two other
            // classes for the linked values.
            J0_2 columnInfo = (J0_2) schema.b(WalletEntry.class);
            WalletEntry realmObjectSource = (WalletEntry) obj;
            OsObjectSchemaInfo classInfo = K0_2.j;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    // Another thread's object is refused before any lookup, the same rule as the
                    // branches above.
                    if (otherRealm.p != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.x;
            d objectContext = (d) objectContextHolder.get();
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (WalletEntry) cachedObject;
            } else {
                // shouldUpdate carries the update-or-insert decision while update keeps the
                // caller's value. The insert path passes that original update value on to the
                // nested ItemInfo and SaleItem calls.
                boolean shouldUpdate;
                K0_2 managedObject;
                if (update) {
                    Table table = schema.f(WalletEntry.class);
                    long pkColumnIndex = columnInfo.e;
                    ObjectId primaryKeyValue = realmObjectSource.getObjectId();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(table.o, pkColumnIndex);
                    } else {
                        // A non-null ObjectId is searched by its toString form; a null key uses
                        // nativeFindFirstNull.
                        rowIndex = Table.nativeFindFirstObjectId(table.o, pkColumnIndex, primaryKeyValue.toString());
                    }
                    if (rowIndex != -1L) {
                        try {
                            UncheckedRow row = table.m(rowIndex);
                            List excludeFields = Collections.EMPTY_LIST;
                            // The K0_2 for the found row is created between b and a, with a in
                            // finally.
                            objectContext.b(realm, row, columnInfo, false);
                            managedObject = new K0_2();
                            cache.put(realmObjectSource, managedObject);
                        } finally {
                            objectContext.a();
                        }
                        // A row was found, so shouldUpdate takes the caller's update, which is
                        // true on this path.
                        shouldUpdate = update;
                    } else {
                        // No row has this ObjectId, so the build path runs, yet update itself
                        // stays true. Example: update true, id absent → shouldUpdate false → new
                        // WalletEntry row, while u0_2.H and w0.X in the insert path still receive
                        // true.
                        shouldUpdate = false;
                        managedObject = null;
                    }
                } else {
                    // Without update no lookup runs, and both flags stay false.
                    shouldUpdate = update;
                    managedObject = null;
                }
                if (shouldUpdate) {
                    Table table = schema.f(WalletEntry.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    // The ObjectId goes to column e through y, the only builder call of that kind
                    // in this method.
                    builder.y(columnInfo.e, realmObjectSource.getObjectId());
                    builder.e(columnInfo.f, realmObjectSource.getType());
                    builder.A(columnInfo.g, realmObjectSource.getAddress());
                    builder.j(columnInfo.h, realmObjectSource.getCreatedTime());
                    // The ItemInfo link has three cases: null goes to q for column i, a cached
                    // managed ItemInfo goes to u directly, and otherwise u0_2.H is called with
                    // update forced to true and its result goes to u.
                    ItemInfo info = realmObjectSource.getInfo();
                    if (info == null) {
                        builder.q(columnInfo.i);
                    } else {
                        ItemInfo cachedInfo = (ItemInfo) cache.get(info);
                        if (cachedInfo != null) {
                            builder.u(columnInfo.i, cachedInfo);
                        } else {
                            builder.u(columnInfo.i, u0_2.H(realm, (t0_2) schema.b(ItemInfo.class), info, true, cache, limitFields));
                        }
                    }
                    // The item list is rebuilt as a fresh RealmList in source order. Each entry is
                    // taken from the cache or from w0.X with update true, then the whole list goes
                    // to z for column j. Example: source [s1, s2] with s1 cached → [cached s1,
                    // w0.X(s2)].
                    RealmList mrc401List = realmObjectSource.getItems();
                    if (mrc401List != null) {
                        RealmList managedMrc401List = new RealmList();
                        for (int i = 0; i < mrc401List.size(); i++) {
                            SaleItem mrc401Item = (SaleItem) mrc401List.get(i);
                            SaleItem cachedMrc401Item = (SaleItem) cache.get(mrc401Item);
                            if (cachedMrc401Item != null) {
                                managedMrc401List.add(cachedMrc401Item);
                            } else {
                                managedMrc401List.add(w0.X(realm, (v0_2) schema.b(SaleItem.class), mrc401Item, true, cache, limitFields));
                            }
                        }
                        builder.z(columnInfo.j, managedMrc401List);
                    } else {
                        // A null source list reaches z as an empty RealmList, never as null.
                        builder.z(columnInfo.j, new RealmList());
                    }
                    // D comes only after the link and the list are resolved, because the nested
                    // calls run while this builder is still being filled.
                    builder.D();
                    realmObjectSource = managedObject;
                } else {
                    RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                    if (cachedNewObject != null) {
                        realmObjectSource = (WalletEntry) cachedNewObject;
                    } else {
                        Table table = schema.f(WalletEntry.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                        // Only the four plain columns go into the builder. Link i and list j are
                        // set afterwards on the managed object, once that object is in the cache.
                        builder.y(columnInfo.e, realmObjectSource.getObjectId());
                        builder.e(columnInfo.f, realmObjectSource.getType());
                        builder.A(columnInfo.g, realmObjectSource.getAddress());
                        builder.j(columnInfo.h, realmObjectSource.getCreatedTime());
                        UncheckedRow row = builder.B();
                        d newObjectContext = (d) objectContextHolder.get();
                        ColumnInfo newColumnInfo = schema.b(WalletEntry.class);
                        List excludeFields = Collections.EMPTY_LIST;
                        newObjectContext.b(realm, row, newColumnInfo, false);
                        managedObject = new K0_2();
                        newObjectContext.a();
                        // Cached before the nested calls, so a child that refers back to this
                        // source gets this managed object instead of starting a second copy of it.
                        cache.put(realmObjectSource, managedObject);
                        ItemInfo info = realmObjectSource.getInfo();
                        if (info == null) {
                            managedObject.setInfo(null);
                        } else {
                            ItemInfo cachedInfo = (ItemInfo) cache.get(info);
                            if (cachedInfo != null) {
                                managedObject.setInfo(cachedInfo);
                            } else {
                                // Here the caller's update flag is passed, not the forced true of
                                // the update path. It can still be true when the key lookup found
                                // no row.
                                managedObject.setInfo(u0_2.H(realm, (t0_2) schema.b(ItemInfo.class), info, update, cache, limitFields));
                            }
                        }
                        RealmList mrc401List = realmObjectSource.getItems();
                        if (mrc401List != null) {
                            // The managed object's own list is cleared and then refilled in source
                            // order. After the loop its contents match the source list one for
                            // one.
                            RealmList managedMrc401List = managedObject.getItems();
                            managedMrc401List.clear();
                            for (int i = 0; i < mrc401List.size(); i++) {
                                SaleItem mrc401Item = (SaleItem) mrc401List.get(i);
                                SaleItem cachedMrc401Item = (SaleItem) cache.get(mrc401Item);
                                if (cachedMrc401Item != null) {
                                    managedMrc401List.add(cachedMrc401Item);
                                } else {
                                    // Each uncached SaleItem is passed to w0.X with the caller's
                                    // update, and the result is appended to the managed list.
                                    managedMrc401List.add(w0.X(realm, (v0_2) schema.b(SaleItem.class), mrc401Item, update, cache, limitFields));
                                }
                            }
                        }
                        realmObjectSource = managedObject;
                    }
                }
            }
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(CoinMarket.class)) {
            // CoinMarket has no key lookup: update is never read in this branch. Every source that
            // is not already cached gets a new row from B.
            F0_2 columnInfo = (F0_2) schema.b(CoinMarket.class);
            CoinMarket realmObjectSource = (CoinMarket) obj;
            OsObjectSchemaInfo classInfo = G0_2.i;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    // The thread check still applies to proxies here even though there is no key.
                    if (otherRealm.p != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.x;
            d objectContext = (d) objectContextHolder.get();
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (CoinMarket) cachedObject;
            } else {
                // The cache is read a second time right before building. A hit returns that
                // instance without building.
                RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                if (cachedNewObject != null) {
                    realmObjectSource = (CoinMarket) cachedNewObject;
                } else {
                    Table table = schema.f(CoinMarket.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    builder.A(columnInfo.e, realmObjectSource.getSymbol());
                    builder.A(columnInfo.f, realmObjectSource.getIcon());
                    builder.d(columnInfo.g, realmObjectSource.getPercent());
                    builder.d(columnInfo.h, realmObjectSource.getMarketCap());
                    builder.d(columnInfo.i, realmObjectSource.getVolume24h());
                    builder.A(columnInfo.j, realmObjectSource.getPrice());
                    UncheckedRow row = builder.B();
                    d newObjectContext = (d) objectContextHolder.get();
                    ColumnInfo newColumnInfo = schema.b(CoinMarket.class);
                    List excludeFields = Collections.EMPTY_LIST;
                    newObjectContext.b(realm, row, newColumnInfo, false);
                    // After B returns the new row, G0_2 is created between b and a as the
                    // CoinMarket result.
                    CoinMarket managedObject = new G0_2();
                    newObjectContext.a();
                    // The new object is cached so repeated references to this source in one copy
                    // map to one managed object.
                    cache.put(realmObjectSource, managedObject);
                    realmObjectSource = managedObject;
                }
            }
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(CoinPrice.class)) {
            // CoinPrice uses the same lookup, then update or insert, as TxRecord. It is keyed by
            // the String from getKey in column e, and eight more columns f through m hold its
            // values.
            H0_2 columnInfo = (H0_2) schema.b(CoinPrice.class);
            CoinPrice realmObjectSource = (CoinPrice) obj;
            OsObjectSchemaInfo classInfo = I0_2.l;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    if (otherRealm.p != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.x;
            d objectContext = (d) objectContextHolder.get();
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (CoinPrice) cachedObject;
            } else {
                CoinPrice realmObject;
                if (update) {
                    Table table = schema.f(CoinPrice.class);
                    long pkColumnIndex = columnInfo.e;
                    // A null key is searched with nativeFindFirstNull, a non-null one with the
                    // string search.
                    String primaryKeyValue = realmObjectSource.getKey();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(table.o, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(table.o, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex != -1L) {
                        try {
                            UncheckedRow row = table.m(rowIndex);
                            List excludeFields = Collections.EMPTY_LIST;
                            // The I0_2 for the found row is created between b and a, with a in
                            // finally.
                            objectContext.b(realm, row, columnInfo, false);
                            realmObject = new I0_2();
                            cache.put(realmObjectSource, realmObject);
                        } finally {
                            objectContext.a();
                        }
                    } else {
                        // No row with this key: update is cleared and the call becomes an insert.
                        // Example: key "BTC" absent → -1 → new row with "BTC" in e.
                        update = false;
                        realmObject = null;
                    }
                } else {
                    realmObject = null;
                }
                // Update path writes all nine values, the key included, and keeps the proxy from
                // the lookup as the result.
                if (update) {
                    Table table = schema.f(CoinPrice.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    builder.A(columnInfo.e, realmObjectSource.getKey());
                    builder.A(columnInfo.f, realmObjectSource.getCurrency());
                    builder.A(columnInfo.g, realmObjectSource.getSymbol());
                    builder.j(columnInfo.h, realmObjectSource.getNumericId());
                    builder.d(columnInfo.i, realmObjectSource.getPercent());
                    builder.d(columnInfo.j, realmObjectSource.getMarketCap());
                    builder.d(columnInfo.k, realmObjectSource.getVolume24h());
                    builder.A(columnInfo.l, realmObjectSource.getPrice());
                    builder.j(columnInfo.m, realmObjectSource.getUpdateTime());
                    builder.D();
                    realmObjectSource = realmObject;
                } else {
                    RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                    if (cachedNewObject != null) {
                        realmObjectSource = (CoinPrice) cachedNewObject;
                    } else {
                        // Insert path: the same nine values go into a builder whose B row becomes
                        // the new I0_2.
                        Table table = schema.f(CoinPrice.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                        builder.A(columnInfo.e, realmObjectSource.getKey());
                        builder.A(columnInfo.f, realmObjectSource.getCurrency());
                        builder.A(columnInfo.g, realmObjectSource.getSymbol());
                        builder.j(columnInfo.h, realmObjectSource.getNumericId());
                        builder.d(columnInfo.i, realmObjectSource.getPercent());
                        builder.d(columnInfo.j, realmObjectSource.getMarketCap());
                        builder.d(columnInfo.k, realmObjectSource.getVolume24h());
                        builder.A(columnInfo.l, realmObjectSource.getPrice());
                        builder.j(columnInfo.m, realmObjectSource.getUpdateTime());
                        UncheckedRow row = builder.B();
                        d newObjectContext = (d) objectContextHolder.get();
                        ColumnInfo newColumnInfo = schema.b(CoinPrice.class);
                        List excludeFields = Collections.EMPTY_LIST;
                        newObjectContext.b(realm, row, newColumnInfo, false);
                        CoinPrice managedObject = new I0_2();
                        newObjectContext.a();
                        // Cached before return for reuse within the same copy.
                        cache.put(realmObjectSource, managedObject);
                        realmObjectSource = managedObject;
                    }
                }
            }
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(AuctionSale.class)) {
            // AuctionSale is keyed by getKey in column e and links a TokenInfo through h and a
            // TokenInfo2 through i. Like WalletEntry, it keeps the caller's update apart from the
            // decision held in shouldUpdate.
            B0_2 columnInfo = (B0_2) schema.b(AuctionSale.class);
            AuctionSale realmObjectSource = (AuctionSale) obj;
            OsObjectSchemaInfo classInfo = C0_2.E;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    if (otherRealm.p != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.x;
            d objectContext = (d) objectContextHolder.get();
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (AuctionSale) cachedObject;
            } else {
                boolean shouldUpdate;
                AuctionSale realmObject;
                if (update) {
                    Table table = schema.f(AuctionSale.class);
                    long pkColumnIndex = columnInfo.e;
                    // The String key is searched in column e, with the null search for a null key.
                    String primaryKeyValue = realmObjectSource.getKey();
                    long rowIndex;
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(table.o, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(table.o, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex != -1L) {
                        try {
                            UncheckedRow row = table.m(rowIndex);
                            List excludeFields = Collections.EMPTY_LIST;
                            objectContext.b(realm, row, columnInfo, false);
                            realmObject = new C0_2();
                            cache.put(realmObjectSource, realmObject);
                        } finally {
                            objectContext.a();
                        }
                        shouldUpdate = update;
                    } else {
                        // No row has this key, so shouldUpdate is false and the build path runs,
                        // but update stays as passed. That value goes to s0_2.z and E0_2.f0 in the
                        // insert path.
                        shouldUpdate = false;
                        realmObject = null;
                    }
                } else {
                    shouldUpdate = update;
                    realmObject = null;
                }
                if (shouldUpdate) {
                    Table table = schema.f(AuctionSale.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    // The key, server type and id go into e, f and g before the two links are
                    // resolved.
                    builder.A(columnInfo.e, realmObjectSource.getKey());
                    builder.e(columnInfo.f, realmObjectSource.getServerType());
                    builder.A(columnInfo.g, realmObjectSource.getId());
                    // detail goes to column h: null through q, a cached managed TokenInfo through
                    // u, otherwise s0_2.z is called with update true and its result goes through
                    // u.
                    TokenInfo detail = realmObjectSource.getDetail();
                    if (detail == null) {
                        builder.q(columnInfo.h);
                    } else {
                        TokenInfo cachedDetail = (TokenInfo) cache.get(detail);
                        if (cachedDetail != null) {
                            builder.u(columnInfo.h, cachedDetail);
                        } else {
                            builder.u(columnInfo.h, s0_2.z(realm, (r0_2) schema.b(TokenInfo.class), detail, true, cache, limitFields));
                        }
                    }
                    // mrc402 goes to column i by the same three cases, calling E0_2.f0 with update
                    // true when it is not cached.
                    TokenInfo2 mrc402 = realmObjectSource.getMrc402();
                    if (mrc402 == null) {
                        builder.q(columnInfo.i);
                    } else {
                        TokenInfo2 cachedMrc402 = (TokenInfo2) cache.get(mrc402);
                        if (cachedMrc402 != null) {
                            builder.u(columnInfo.i, cachedMrc402);
                        } else {
                            builder.u(columnInfo.i, E0_2.f0(realm, (D0_2) schema.b(TokenInfo2.class), mrc402, true, cache, limitFields));
                        }
                    }
                    // The remaining 23 columns, j through F, take plain values in getter order.
                    // The three amounts kept as strings, and the dates, are written with no
                    // conversion here.
                    builder.j(columnInfo.j, realmObjectSource.getSeq());
                    builder.j(columnInfo.k, realmObjectSource.getTokenId());
                    builder.e(columnInfo.l, realmObjectSource.getStatus());
                    builder.e(columnInfo.m, realmObjectSource.getType());
                    builder.A(columnInfo.n, realmObjectSource.getSeller());
                    builder.A(columnInfo.o, realmObjectSource.getBuyer());
                    builder.A(columnInfo.p, realmObjectSource.getBidder());
                    builder.A(columnInfo.q, realmObjectSource.getAmount());
                    builder.A(columnInfo.r, realmObjectSource.getSellAmount());
                    builder.A(columnInfo.s, realmObjectSource.getSaleAmount());
                    builder.A(columnInfo.t, realmObjectSource.getBidAmount());
                    builder.A(columnInfo.u, realmObjectSource.getStartAmount());
                    builder.A(columnInfo.v, realmObjectSource.getBuyAmount());
                    builder.A(columnInfo.w, realmObjectSource.getFeeAmount());
                    builder.j(columnInfo.x, realmObjectSource.getRegDate());
                    builder.j(columnInfo.y, realmObjectSource.getStartDate());
                    builder.j(columnInfo.z, realmObjectSource.getEndDate());
                    builder.j(columnInfo.A, realmObjectSource.getCancelDate());
                    builder.j(columnInfo.B, realmObjectSource.getCompleteDate());
                    builder.A(columnInfo.C, realmObjectSource.getPlatformName());
                    builder.A(columnInfo.D, realmObjectSource.getPlatformUrl());
                    builder.A(columnInfo.E, realmObjectSource.getPlatformAddress());
                    builder.A(columnInfo.F, realmObjectSource.getPlatformCommissionRate());
                    // D comes after both links are resolved, so the nested calls see a builder
                    // that is not yet finished.
                    builder.D();
                    realmObjectSource = realmObject;
                } else {
                    RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                    if (cachedNewObject != null) {
                        realmObjectSource = (AuctionSale) cachedNewObject;
                    } else {
                        Table table = schema.f(AuctionSale.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                        // Columns h and i are left out of the builder. They are set below through
                        // setters, once the new object is in the cache.
                        builder.A(columnInfo.e, realmObjectSource.getKey());
                        builder.e(columnInfo.f, realmObjectSource.getServerType());
                        builder.A(columnInfo.g, realmObjectSource.getId());
                        builder.j(columnInfo.j, realmObjectSource.getSeq());
                        builder.j(columnInfo.k, realmObjectSource.getTokenId());
                        builder.e(columnInfo.l, realmObjectSource.getStatus());
                        builder.e(columnInfo.m, realmObjectSource.getType());
                        builder.A(columnInfo.n, realmObjectSource.getSeller());
                        builder.A(columnInfo.o, realmObjectSource.getBuyer());
                        builder.A(columnInfo.p, realmObjectSource.getBidder());
                        builder.A(columnInfo.q, realmObjectSource.getAmount());
                        builder.A(columnInfo.r, realmObjectSource.getSellAmount());
                        builder.A(columnInfo.s, realmObjectSource.getSaleAmount());
                        builder.A(columnInfo.t, realmObjectSource.getBidAmount());
                        builder.A(columnInfo.u, realmObjectSource.getStartAmount());
                        builder.A(columnInfo.v, realmObjectSource.getBuyAmount());
                        builder.A(columnInfo.w, realmObjectSource.getFeeAmount());
                        builder.j(columnInfo.x, realmObjectSource.getRegDate());
                        builder.j(columnInfo.y, realmObjectSource.getStartDate());
                        builder.j(columnInfo.z, realmObjectSource.getEndDate());
                        builder.j(columnInfo.A, realmObjectSource.getCancelDate());
                        builder.j(columnInfo.B, realmObjectSource.getCompleteDate());
                        builder.A(columnInfo.C, realmObjectSource.getPlatformName());
                        builder.A(columnInfo.D, realmObjectSource.getPlatformUrl());
                        builder.A(columnInfo.E, realmObjectSource.getPlatformAddress());
                        builder.A(columnInfo.F, realmObjectSource.getPlatformCommissionRate());
                        UncheckedRow row = builder.B();
                        d newObjectContext = (d) objectContextHolder.get();
                        ColumnInfo newColumnInfo = schema.b(AuctionSale.class);
                        List excludeFields = Collections.EMPTY_LIST;
                        newObjectContext.b(realm, row, newColumnInfo, false);
                        C0_2 managedObject = new C0_2();
                        newObjectContext.a();
                        // Cached before setDetail and setMrc402, so a nested object whose
                        // references lead back to this source resolves to this managed object.
                        cache.put(realmObjectSource, managedObject);
                        TokenInfo detail = realmObjectSource.getDetail();
                        if (detail == null) {
                            managedObject.setDetail(null);
                        } else {
                            TokenInfo cachedDetail = (TokenInfo) cache.get(detail);
                            if (cachedDetail != null) {
                                managedObject.setDetail(cachedDetail);
                            } else {
                                // An uncached detail is passed to s0_2.z with the caller's update
                                // flag, which may be true even on this insert path.
                                managedObject.setDetail(s0_2.z(realm, (r0_2) schema.b(TokenInfo.class), detail, update, cache, limitFields));
                            }
                        }
                        TokenInfo2 mrc402 = realmObjectSource.getMrc402();
                        if (mrc402 == null) {
                            managedObject.setMrc402(null);
                        } else {
                            TokenInfo2 cachedMrc402 = (TokenInfo2) cache.get(mrc402);
                            if (cachedMrc402 != null) {
                                managedObject.setMrc402(cachedMrc402);
                            } else {
                                // An uncached mrc402 is passed to E0_2.f0 the same way, with the
                                // caller's update.
                                managedObject.setMrc402(E0_2.f0(realm, (D0_2) schema.b(TokenInfo2.class), mrc402, update, cache, limitFields));
                            }
                        }
                        realmObjectSource = managedObject;
                    }
                }
            }
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(AddressInfo.class)) {
            // AddressInfo is copied by A0.z with the same realm, column info, source, update,
            // cache and limitFields.
            return (RealmModel) clazz.cast(A0.z(realm, (z0_2) schema.b(AddressInfo.class), (AddressInfo) obj, update, cache, limitFields));
        }
        else if (clazz.equals(TokenInfo2.class)) {
            // TokenInfo2 is copied by E0_2.f0. The same call serves for TokenInfo2 links inside
            // AuctionSale.
            return (RealmModel) clazz.cast(E0_2.f0(realm, (D0_2) schema.b(TokenInfo2.class), (TokenInfo2) obj, update, cache, limitFields));
        }
        else if (clazz.equals(SaleInfo.class)) {
            // SaleInfo has no key lookup, and update is only passed on to the token copy. Column e
            // holds the token link, and f through k hold the plain values.
            x0_2 columnInfo = (x0_2) schema.b(SaleInfo.class);
            SaleInfo realmObjectSource = (SaleInfo) obj;
            OsObjectSchemaInfo classInfo = y0_2.j;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null) {
                    BaseRealm otherRealm = (BaseRealm) proxyObject.a().f;
                    // The thread check runs even though SaleInfo never takes the update path.
                    if (otherRealm.p != threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.q.c.equals(configuration.c)) {
                        return (RealmModel) clazz.cast(realmObjectSource);
                    }
                }
            }
            // The thread-local context is read, but the managed object here comes from y0_2.w
            // rather than from a b, constructor, a sequence in this method.
            d objectContext = (d) BaseRealm.x.get();
            RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(realmObjectSource);
            if (cachedObject != null) {
                realmObjectSource = (SaleInfo) cachedObject;
            } else {
                // A second cache read right before building; a hit returns that instance.
                RealmObjectProxy cachedNewObject = (RealmObjectProxy) cache.get(realmObjectSource);
                if (cachedNewObject != null) {
                    realmObjectSource = (SaleInfo) cachedNewObject;
                } else {
                    Table table = schema.f(SaleInfo.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
                    // Column e is not given to the builder; the token link is set through setToken
                    // once the new object exists and is cached.
                    builder.A(columnInfo.f, realmObjectSource.getAmount());
                    builder.A(columnInfo.g, realmObjectSource.getBidAmount());
                    builder.A(columnInfo.h, realmObjectSource.getStartAmount());
                    builder.A(columnInfo.i, realmObjectSource.getMaxAmount());
                    builder.j(columnInfo.j, realmObjectSource.getEndTimestamp());
                    builder.A(columnInfo.k, realmObjectSource.getSaleFee());
                    // y0_2.w receives realm and the UncheckedRow from B, and its result is
                    // declared as y0_2 so setToken can be called on it below.
                    y0_2 managedObject = y0_2.w(realm, builder.B());
                    // Cached before the token is handled, so a token whose references lead back to
                    // this SaleInfo resolves to this object.
                    cache.put(realmObjectSource, managedObject);
                    TokenInfo token = realmObjectSource.getToken();
                    if (token == null) {
                        managedObject.setToken(null);
                    } else {
                        TokenInfo cachedToken = (TokenInfo) cache.get(token);
                        if (cachedToken != null) {
                            managedObject.setToken(cachedToken);
                        } else {
                            // An uncached token is passed to s0_2.z with the caller's update, and
                            // the result is set as the link.
                            managedObject.setToken(s0_2.z(realm, (r0_2) schema.b(TokenInfo.class), token, update, cache, limitFields));
                        }
                    }
                    realmObjectSource = managedObject;
                }
            }
            return (RealmModel) clazz.cast(realmObjectSource);
        }
        else if (clazz.equals(SaleItem.class)) {
            // The remaining branches each pass the realm, the class's column info, the source,
            // update, cache and limitFields to a static method on another class, then cast what it
            // returns back to the model class.
            return (RealmModel) clazz.cast(w0.X(realm, (v0_2) schema.b(SaleItem.class), (SaleItem) obj, update, cache, limitFields));
        }
        else if (clazz.equals(ItemInfo.class)) {
            // ItemInfo goes to u0_2.H, the same call WalletEntry uses for its linked ItemInfo.
            return (RealmModel) clazz.cast(u0_2.H(realm, (t0_2) schema.b(ItemInfo.class), (ItemInfo) obj, update, cache, limitFields));
        }
        else if (clazz.equals(ItemDetail.class)) {
            return (RealmModel) clazz.cast(q0_2.p0(realm, (p0_2) schema.b(ItemDetail.class), (ItemDetail) obj, update, cache, limitFields));
        }
        else if (clazz.equals(TokenHolding.class)) {
            return (RealmModel) clazz.cast(o0_2.v(realm, (n0_2) schema.b(TokenHolding.class), (TokenHolding) obj, update, cache, limitFields));
        }
        else if (clazz.equals(TokenInfo.class)) {
            // TokenInfo goes to s0_2.z, the same call used for AuctionSale detail and SaleInfo
            // token links.
            return (RealmModel) clazz.cast(s0_2.z(realm, (r0_2) schema.b(TokenInfo.class), (TokenInfo) obj, update, cache, limitFields));
        }
        else if (clazz.equals(TokenBalance.class)) {
            return (RealmModel) clazz.cast(m0_2.n(realm, (l0_2) schema.b(TokenBalance.class), (TokenBalance) obj, update, cache, limitFields));
        }
        else if (clazz.equals(CommissionEntry.class)) {
            return (RealmModel) clazz.cast(k0_2.r(realm, (j0_2) schema.b(CommissionEntry.class), (CommissionEntry) obj, update, cache, limitFields));
        }
        else if (clazz.equals(TokenLock.class)) {
            return (RealmModel) clazz.cast(i0_2.n(realm, (h0_2) schema.b(TokenLock.class), (TokenLock) obj, update, cache, limitFields));
        }
        else if (clazz.equals(AccountRecord.class)) {
            return (RealmModel) clazz.cast(g0_2.v(realm, (f0_2) schema.b(AccountRecord.class), (AccountRecord) obj, update, cache, limitFields));
        }
        else if (clazz.equals(Contact.class)) {
            return (RealmModel) clazz.cast(e0_2.t(realm, (d0_2) schema.b(Contact.class), (Contact) obj, update, cache, limitFields));
        }
        else if (clazz.equals(Account.class)) {
            // Account goes to c0_2.H. Its two lists and other fields are handled there, not in
            // this method.
            return (RealmModel) clazz.cast(c0_2.H(realm, (b0_2) schema.b(Account.class), (Account) obj, update, cache, limitFields));
        }
        else {
            // A class outside the 22 models, including a non-proxy subclass of one, ends here with
            // the exception built by f.
            throw RealmProxyMediator.f(clazz);
        }
    }

    /**
     * Builds the column info for one model from schemaInfo. Each branch creates the class's
     * column-info object with the number of columns it is about to register, looks up the object
     * schema by its stored name, and records each column's key through a, passing the same string
     * twice. Column fields are filled in letter order, e first; the copy code in a, l and m
     * reaches columns only through these fields.
     */
    @Override
    public final ColumnInfo b(Class clazz, OsSchemaInfo schemaInfo) {
        // A null class is rejected with this message before any comparison, instead of failing on
        // the first clazz.equals call.
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        if (clazz.equals(TransferHistory.class)) {
            OsObjectSchemaInfo classInfo = S0_2.v;
            // 18 equals the number of a calls below, e through v. Example: adding a column means
            // one more a call, and this count goes to 19 with it.
            R0_2 columnInfo = new R0_2(18, true);
            // TransferHistory is stored under the name Transaction, the same string j returns for
            // it and d maps back to it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Transaction");
            // Field e takes the first registered column. For classes searched by key in a, l and
            // m, e is the key column.
            columnInfo.e = columnInfo.a("indexKey", "indexKey", objectSchemaInfo);
            columnInfo.f = columnInfo.a("type", "type", objectSchemaInfo);
            columnInfo.g = columnInfo.a("txid", "txid", objectSchemaInfo);
            columnInfo.h = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.i = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.j = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.k = columnInfo.a("code", "code", objectSchemaInfo);
            columnInfo.l = columnInfo.a("isLock", "isLock", objectSchemaInfo);
            columnInfo.m = columnInfo.a("isPending", "isPending", objectSchemaInfo);
            columnInfo.n = columnInfo.a("title", "title", objectSchemaInfo);
            columnInfo.o = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.p = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.q = columnInfo.a("link", "link", objectSchemaInfo);
            columnInfo.r = columnInfo.a("item_id", "item_id", objectSchemaInfo);
            columnInfo.s = columnInfo.a("tag", "tag", objectSchemaInfo);
            columnInfo.t = columnInfo.a("memo", "memo", objectSchemaInfo);
            columnInfo.u = columnInfo.a("data", "data", objectSchemaInfo);
            columnInfo.v = columnInfo.a("mrc402", "mrc402", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(TxRecord.class)) {
            OsObjectSchemaInfo classInfo = Q0_2.m;
            // 10 columns, e through n. e is stored as indexKey, and it is the column a, l and m
            // search with the value of getLabel.
            P0_2 columnInfo = new P0_2(10, true);
            // TxRecord is stored as TempTx, matching j and d.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("TempTx");
            columnInfo.e = columnInfo.a("indexKey", "indexKey", objectSchemaInfo);
            columnInfo.f = columnInfo.a("type", "type", objectSchemaInfo);
            columnInfo.g = columnInfo.a("txid", "txid", objectSchemaInfo);
            columnInfo.h = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.i = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.j = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.k = columnInfo.a("isPending", "isPending", objectSchemaInfo);
            columnInfo.l = columnInfo.a("tokenid", "tokenid", objectSchemaInfo);
            columnInfo.m = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.n = columnInfo.a("data", "data", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(ServerInfo.class)) {
            OsObjectSchemaInfo classInfo = O0_2.h;
            // 5 columns, e through i, for ServerInfo under the name SocialMedia.
            N0_2 columnInfo = new N0_2(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SocialMedia");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.i = columnInfo.a("url", "url", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(Notice.class)) {
            OsObjectSchemaInfo classInfo = M0_2.e;
            // 2 columns: sn in e, searched as an int by nativeFindFirstInt elsewhere, and
            // expiretime in f.
            L0 columnInfo = new L0(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Notice");
            columnInfo.e = columnInfo.a("sn", "sn", objectSchemaInfo);
            columnInfo.f = columnInfo.a("expiretime", "expiretime", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(WalletEntry.class)) {
            OsObjectSchemaInfo classInfo = K0_2.j;
            // 6 columns. e (_sn) holds the ObjectId key, h the created time, i (mrc400) the single
            // ItemInfo link and j (mrc401) the SaleItem list filled in a, l and m.
            J0_2 columnInfo = new J0_2(6, true);
            // WalletEntry is stored as NFT, the name j returns and d accepts for it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("NFT");
            columnInfo.e = columnInfo.a("_sn", "_sn", objectSchemaInfo);
            columnInfo.f = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.g = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.h = columnInfo.a("lastestBlockSn", "lastestBlockSn", objectSchemaInfo);
            columnInfo.i = columnInfo.a("mrc400", "mrc400", objectSchemaInfo);
            columnInfo.j = columnInfo.a("mrc401", "mrc401", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(CoinMarket.class)) {
            OsObjectSchemaInfo classInfo = G0_2.i;
            // 6 columns, e through j. No column of CoinMarket is searched anywhere in this class,
            // and it is one of the two classes n returns true for.
            F0_2 columnInfo = new F0_2(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MarketCapInfo");
            columnInfo.e = columnInfo.a("symbol", "symbol", objectSchemaInfo);
            columnInfo.f = columnInfo.a("icon", "icon", objectSchemaInfo);
            columnInfo.g = columnInfo.a("percent", "percent", objectSchemaInfo);
            columnInfo.h = columnInfo.a("marketcap", "marketcap", objectSchemaInfo);
            columnInfo.i = columnInfo.a("volume24", "volume24", objectSchemaInfo);
            columnInfo.j = columnInfo.a("price", "price", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(CoinPrice.class)) {
            OsObjectSchemaInfo classInfo = I0_2.l;
            // 9 columns, e through m. e (_pk) holds the String from getKey, and h through k hold
            // the numeric id and three double values.
            H0_2 columnInfo = new H0_2(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MarketCap");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("currency", "currency", objectSchemaInfo);
            columnInfo.g = columnInfo.a("icon", "icon", objectSchemaInfo);
            columnInfo.h = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.i = columnInfo.a("percent", "percent", objectSchemaInfo);
            columnInfo.j = columnInfo.a("marketcap", "marketcap", objectSchemaInfo);
            columnInfo.k = columnInfo.a("volume24", "volume24", objectSchemaInfo);
            columnInfo.l = columnInfo.a("price", "price", objectSchemaInfo);
            columnInfo.m = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(AuctionSale.class)) {
            OsObjectSchemaInfo classInfo = C0_2.E;
            // 28 columns: the 22 fields e through z, then A through F. h (mrc010) and i (mrc402)
            // are the link columns filled from getDetail and getMrc402.
            B0_2 columnInfo = new B0_2(28, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC402DEX");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.g = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.h = columnInfo.a("mrc010", "mrc010", objectSchemaInfo);
            columnInfo.i = columnInfo.a("mrc402", "mrc402", objectSchemaInfo);
            columnInfo.j = columnInfo.a("blocksn", "blocksn", objectSchemaInfo);
            columnInfo.k = columnInfo.a("tokenId", "tokenId", objectSchemaInfo);
            columnInfo.l = columnInfo.a("status", "status", objectSchemaInfo);
            columnInfo.m = columnInfo.a("type", "type", objectSchemaInfo);
            columnInfo.n = columnInfo.a("seller", "seller", objectSchemaInfo);
            columnInfo.o = columnInfo.a("buyer", "buyer", objectSchemaInfo);
            columnInfo.p = columnInfo.a("bidder", "bidder", objectSchemaInfo);
            columnInfo.q = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.r = columnInfo.a("sellAmount", "sellAmount", objectSchemaInfo);
            columnInfo.s = columnInfo.a("saleAmount", "saleAmount", objectSchemaInfo);
            columnInfo.t = columnInfo.a("bidAmount", "bidAmount", objectSchemaInfo);
            columnInfo.u = columnInfo.a("startAmount", "startAmount", objectSchemaInfo);
            columnInfo.v = columnInfo.a("buyAmount", "buyAmount", objectSchemaInfo);
            columnInfo.w = columnInfo.a("feeAmount", "feeAmount", objectSchemaInfo);
            columnInfo.x = columnInfo.a("regDate", "regDate", objectSchemaInfo);
            columnInfo.y = columnInfo.a("startDate", "startDate", objectSchemaInfo);
            columnInfo.z = columnInfo.a("endDate", "endDate", objectSchemaInfo);
            columnInfo.A = columnInfo.a("cancelDate", "cancelDate", objectSchemaInfo);
            columnInfo.B = columnInfo.a("completeDate", "completeDate", objectSchemaInfo);
            columnInfo.C = columnInfo.a("platformName", "platformName", objectSchemaInfo);
            columnInfo.D = columnInfo.a("platformUrl", "platformUrl", objectSchemaInfo);
            columnInfo.E = columnInfo.a("platformAddress", "platformAddress", objectSchemaInfo);
            columnInfo.F = columnInfo.a("platformCommissionRate", "platformCommissionRate", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(AddressInfo.class)) {
            OsObjectSchemaInfo classInfo = A0.m;
            // 9 columns, e through m. h (mrc402) links a TokenInfo2, and m (lockItems) holds the
            // TokenLock list that l and m fill.
            z0_2 columnInfo = new z0_2(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC402Amount");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("mrc402", "mrc402", objectSchemaInfo);
            columnInfo.i = columnInfo.a("sort", "sort", objectSchemaInfo);
            columnInfo.j = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.k = columnInfo.a("sellAmount", "sellAmount", objectSchemaInfo);
            columnInfo.l = columnInfo.a("buyAmount", "buyAmount", objectSchemaInfo);
            columnInfo.m = columnInfo.a("lockItems", "lockItems", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(TokenInfo2.class)) {
            OsObjectSchemaInfo classInfo = E0_2.E;
            // 25 columns: the 22 fields e through z, then A, B and C.
            D0_2 columnInfo = new D0_2(25, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC402");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("creator", "creator", objectSchemaInfo);
            columnInfo.i = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.j = columnInfo.a("url", "url", objectSchemaInfo);
            columnInfo.k = columnInfo.a("imageUrl", "imageUrl", objectSchemaInfo);
            columnInfo.l = columnInfo.a("information", "information", objectSchemaInfo);
            columnInfo.m = columnInfo.a("data", "data", objectSchemaInfo);
            columnInfo.n = columnInfo.a("socialmedia", "socialmedia", objectSchemaInfo);
            columnInfo.o = columnInfo.a("holder", "holder", objectSchemaInfo);
            columnInfo.p = columnInfo.a("initialreserve", "initialreserve", objectSchemaInfo);
            columnInfo.q = columnInfo.a("expireDate", "expireDate", objectSchemaInfo);
            columnInfo.r = columnInfo.a("creatorcommission", "creatorcommission", objectSchemaInfo);
            columnInfo.s = columnInfo.a("totalSupply", "totalSupply", objectSchemaInfo);
            columnInfo.t = columnInfo.a("meltedAmount", "meltedAmount", objectSchemaInfo);
            columnInfo.u = columnInfo.a("copyrightRegistrar", "copyrightRegistrar", objectSchemaInfo);
            columnInfo.v = columnInfo.a("copyrightCountry", "copyrightCountry", objectSchemaInfo);
            columnInfo.w = columnInfo.a("copyrightNumber", "copyrightNumber", objectSchemaInfo);
            columnInfo.x = columnInfo.a("VideoUrl", "VideoUrl", objectSchemaInfo);
            columnInfo.y = columnInfo.a("decimal", "decimal", objectSchemaInfo);
            columnInfo.z = columnInfo.a("blocksn", "blocksn", objectSchemaInfo);
            columnInfo.A = columnInfo.a("count", "count", objectSchemaInfo);
            columnInfo.B = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.C = columnInfo.a("imageStatus", "imageStatus", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(SaleInfo.class)) {
            OsObjectSchemaInfo classInfo = y0_2.j;
            // 7 columns. e (token) is the link a sets after the row exists, and f through k are
            // the six values given to the builder.
            x0_2 columnInfo = new x0_2(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC401Sale");
            columnInfo.e = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.f = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.g = columnInfo.a("bidAmount", "bidAmount", objectSchemaInfo);
            columnInfo.h = columnInfo.a("startAmount", "startAmount", objectSchemaInfo);
            columnInfo.i = columnInfo.a("maxAmount", "maxAmount", objectSchemaInfo);
            columnInfo.j = columnInfo.a("endTimestamp", "endTimestamp", objectSchemaInfo);
            columnInfo.k = columnInfo.a("saleFee", "saleFee", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(SaleItem.class)) {
            OsObjectSchemaInfo classInfo = w0.x;
            // 21 columns, e through y, for SaleItem stored as MRC401.
            v0_2 columnInfo = new v0_2(21, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC401");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.g = columnInfo.a("mrc401id", "mrc401id", objectSchemaInfo);
            columnInfo.h = columnInfo.a("owner", "owner", objectSchemaInfo);
            columnInfo.i = columnInfo.a("mrc400id", "mrc400id", objectSchemaInfo);
            columnInfo.j = columnInfo.a("groupId", "groupId", objectSchemaInfo);
            columnInfo.k = columnInfo.a("blocksn", "blocksn", objectSchemaInfo);
            columnInfo.l = columnInfo.a("saleType", "saleType", objectSchemaInfo);
            columnInfo.m = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.n = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.o = columnInfo.a("transferable", "transferable", objectSchemaInfo);
            columnInfo.p = columnInfo.a("url", "url", objectSchemaInfo);
            columnInfo.q = columnInfo.a("imageUrl", "imageUrl", objectSchemaInfo);
            columnInfo.r = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.s = columnInfo.a("sellFee", "sellFee", objectSchemaInfo);
            columnInfo.t = columnInfo.a("meltFee", "meltFee", objectSchemaInfo);
            columnInfo.u = columnInfo.a("mrc400", "mrc400", objectSchemaInfo);
            columnInfo.v = columnInfo.a("sale", "sale", objectSchemaInfo);
            columnInfo.w = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.x = columnInfo.a("imageStatus", "imageStatus", objectSchemaInfo);
            columnInfo.y = columnInfo.a("isDel", "isDel", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(ItemInfo.class)) {
            OsObjectSchemaInfo classInfo = u0_2.p;
            // 13 columns, e through q, for ItemInfo stored as MRC400.
            t0_2 columnInfo = new t0_2(13, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC400");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("blocksn", "blocksn", objectSchemaInfo);
            columnInfo.i = columnInfo.a("owner", "owner", objectSchemaInfo);
            columnInfo.j = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.k = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.l = columnInfo.a("category", "category", objectSchemaInfo);
            columnInfo.m = columnInfo.a("url", "url", objectSchemaInfo);
            columnInfo.n = columnInfo.a("imageUrl", "imageUrl", objectSchemaInfo);
            columnInfo.o = columnInfo.a("count", "count", objectSchemaInfo);
            columnInfo.p = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.q = columnInfo.a("imageStatus", "imageStatus", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(ItemDetail.class)) {
            OsObjectSchemaInfo classInfo = q0_2.G;
            // 30 columns: e through z, then A through H. h, i and j are the three link columns l
            // and m fill from getWallet, getBuyerWallet and getTokenInfo.
            p0_2 columnInfo = new p0_2(30, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC010DEX");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.g = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.h = columnInfo.a("mrc010", "mrc010", objectSchemaInfo);
            columnInfo.i = columnInfo.a("mrc010Item", "mrc010Item", objectSchemaInfo);
            columnInfo.j = columnInfo.a("mrc402", "mrc402", objectSchemaInfo);
            columnInfo.k = columnInfo.a("blocksn", "blocksn", objectSchemaInfo);
            columnInfo.l = columnInfo.a("tokenId", "tokenId", objectSchemaInfo);
            columnInfo.m = columnInfo.a("status", "status", objectSchemaInfo);
            columnInfo.n = columnInfo.a("saleType", "saleType", objectSchemaInfo);
            columnInfo.o = columnInfo.a("type", "type", objectSchemaInfo);
            columnInfo.p = columnInfo.a("seller", "seller", objectSchemaInfo);
            columnInfo.q = columnInfo.a("buyer", "buyer", objectSchemaInfo);
            columnInfo.r = columnInfo.a("bidder", "bidder", objectSchemaInfo);
            columnInfo.s = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.t = columnInfo.a("sellAmount", "sellAmount", objectSchemaInfo);
            columnInfo.u = columnInfo.a("saleAmount", "saleAmount", objectSchemaInfo);
            columnInfo.v = columnInfo.a("bidAmount", "bidAmount", objectSchemaInfo);
            columnInfo.w = columnInfo.a("startAmount", "startAmount", objectSchemaInfo);
            columnInfo.x = columnInfo.a("buyAmount", "buyAmount", objectSchemaInfo);
            columnInfo.y = columnInfo.a("feeAmount", "feeAmount", objectSchemaInfo);
            columnInfo.z = columnInfo.a("regDate", "regDate", objectSchemaInfo);
            columnInfo.A = columnInfo.a("startDate", "startDate", objectSchemaInfo);
            columnInfo.B = columnInfo.a("endDate", "endDate", objectSchemaInfo);
            columnInfo.C = columnInfo.a("cancelDate", "cancelDate", objectSchemaInfo);
            columnInfo.D = columnInfo.a("completeDate", "completeDate", objectSchemaInfo);
            columnInfo.E = columnInfo.a("platformName", "platformName", objectSchemaInfo);
            columnInfo.F = columnInfo.a("platformUrl", "platformUrl", objectSchemaInfo);
            columnInfo.G = columnInfo.a("platformAddress", "platformAddress", objectSchemaInfo);
            columnInfo.H = columnInfo.a("platformCommissionRate", "platformCommissionRate", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(TokenHolding.class)) {
            OsObjectSchemaInfo classInfo = o0_2.k;
            // 7 columns, e through k, for TokenHolding stored as MRC010Amount.
            n0_2 columnInfo = new n0_2(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC010Amount");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.g = columnInfo.a("sort", "sort", objectSchemaInfo);
            columnInfo.h = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.i = columnInfo.a("lockAmount", "lockAmount", objectSchemaInfo);
            columnInfo.j = columnInfo.a("pendingAmount", "pendingAmount", objectSchemaInfo);
            columnInfo.k = columnInfo.a("lockItems", "lockItems", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(TokenInfo.class)) {
            OsObjectSchemaInfo classInfo = s0_2.l;
            // 9 columns, e through m, for TokenInfo stored as MRC010.
            r0_2 columnInfo = new r0_2(9, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MRC010");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.i = columnInfo.a("symbol", "symbol", objectSchemaInfo);
            columnInfo.j = columnInfo.a("owner", "owner", objectSchemaInfo);
            columnInfo.k = columnInfo.a("decimal", "decimal", objectSchemaInfo);
            columnInfo.l = columnInfo.a("image", "image", objectSchemaInfo);
            columnInfo.m = columnInfo.a("imageStatus", "imageStatus", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(TokenBalance.class)) {
            OsObjectSchemaInfo classInfo = m0_2.f;
            // 3 columns, e through g, for TokenBalance stored as InitialAmount.
            l0_2 columnInfo = new l0_2(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InitialAmount");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("token", "token", objectSchemaInfo);
            columnInfo.g = columnInfo.a("amount", "amount", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(CommissionEntry.class)) {
            OsObjectSchemaInfo classInfo = k0_2.h;
            // 5 columns, e through i, for CommissionEntry stored as Holder.
            j0_2 columnInfo = new j0_2(5, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Holder");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("id", "id", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.i = columnInfo.a("commission", "commission", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(TokenLock.class)) {
            OsObjectSchemaInfo classInfo = i0_2.f;
            // 3 columns for TokenLock stored as Amount. Its first column is _sn rather than _pk.
            h0_2 columnInfo = new h0_2(3, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Amount");
            columnInfo.e = columnInfo.a("_sn", "_sn", objectSchemaInfo);
            columnInfo.f = columnInfo.a("amount", "amount", objectSchemaInfo);
            columnInfo.g = columnInfo.a("unlockDate", "unlockDate", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(AccountRecord.class)) {
            OsObjectSchemaInfo classInfo = g0_2.j;
            // 7 columns, e through k. i (firstComplete) is the column l and m write with
            // nativeSetBoolean from isActive.
            f0_2 columnInfo = new f0_2(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AddressLastJob");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.g = columnInfo.a("type", "type", objectSchemaInfo);
            columnInfo.h = columnInfo.a("firstTX", "firstTX", objectSchemaInfo);
            columnInfo.i = columnInfo.a("firstComplete", "firstComplete", objectSchemaInfo);
            columnInfo.j = columnInfo.a("lastTX", "lastTX", objectSchemaInfo);
            columnInfo.k = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(Contact.class)) {
            OsObjectSchemaInfo classInfo = e0_2.i;
            // 6 columns, e through j. j (timestamp) is written from a Number in l and m and may be
            // left unset or set to null.
            d0_2 columnInfo = new d0_2(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AddressBook");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.g = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.h = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.i = columnInfo.a("count", "count", objectSchemaInfo);
            columnInfo.j = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            return columnInfo;
        }
        else if (clazz.equals(Account.class)) {
            OsObjectSchemaInfo classInfo = c0_2.r;
            // 11 columns, e through o. m (tokenItems) and n (txItems) are the two lists, and o
            // (tokenID) comes after them.
            b0_2 columnInfo = new b0_2(11, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Account");
            columnInfo.e = columnInfo.a("_pk", "_pk", objectSchemaInfo);
            columnInfo.f = columnInfo.a("address", "address", objectSchemaInfo);
            columnInfo.g = columnInfo.a("image", "image", objectSchemaInfo);
            columnInfo.h = columnInfo.a("name", "name", objectSchemaInfo);
            columnInfo.i = columnInfo.a("sort", "sort", objectSchemaInfo);
            columnInfo.j = columnInfo.a("server", "server", objectSchemaInfo);
            columnInfo.k = columnInfo.a("timestamp", "timestamp", objectSchemaInfo);
            columnInfo.l = columnInfo.a("isDel", "isDel", objectSchemaInfo);
            columnInfo.m = columnInfo.a("tokenItems", "tokenItems", objectSchemaInfo);
            columnInfo.n = columnInfo.a("txItems", "txItems", objectSchemaInfo);
            columnInfo.o = columnInfo.a("tokenID", "tokenID", objectSchemaInfo);
            return columnInfo;
        }
        else {
            // Any class without a branch above gets the exception built by f.
            throw RealmProxyMediator.f(clazz);
        }
    }

    /**
     * Makes a plain, unmanaged copy of a managed object and follows its links into nested copies.
     * The cache maps each managed source to an io.realm.internal.z_2 entry holding a number in a
     * and the copy in b. New entries are created with 0, top-level delegated calls pass 0, and
     * nested copies are requested with 1. An entry whose a is 0 or less is returned as it is; one
     * with a larger a is reset to 0 and its copy is filled again.
     */
    @Override
    public final RealmModel c(RealmModel realmObject, HashMap cache) {
        // Only getSuperclass is used to pick a branch, so the match works for proxies, whose
        // superclass is the model.
        Class superclass = realmObject.getClass().getSuperclass();
        // i is shared by the loops of the WalletEntry, AddressInfo and Account branches. Only one
        // branch runs per call, so i always starts at 0.
        int i = 0;
        if (superclass.equals(TransferHistory.class)) {
            // TransferHistory is copied by S0_2.S with 0 as the number, the same value new cache
            // entries get below.
            return (RealmModel) superclass.cast(S0_2.S((TransferHistory) realmObject, 0, cache));
        }
        else if (superclass.equals(TxRecord.class)) {
            TxRecord realmSource = (TxRecord) realmObject;
            OsObjectSchemaInfo classInfo = Q0_2.m;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            TxRecord unmanagedObject;
            // First visit: the new copy is registered with 0 before any field is read, so a link
            // cycling back to this source finds this copy.
            if (cachedObject == null) {
                unmanagedObject = new TxRecord();
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                // a at 0 or below: the cached copy is returned without refreshing its fields.
                // Example: the entry created on a first visit holds 0, so a second visit returns
                // the same TxRecord instance as it is.
                if (cachedObject.a <= 0) {
                    unmanagedObject = (TxRecord) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                // a above 0: the same instance is reused, a is set to 0, and the field copy below
                // overwrites its values.
                unmanagedObject = (TxRecord) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            // The ten values are copied getter to setter in column order. TxRecord has no links,
            // so no nested calls are needed.
            unmanagedObject.setLabel(realmSource.getLabel());
            unmanagedObject.setType(realmSource.getType());
            unmanagedObject.setTxid(realmSource.getTxid());
            unmanagedObject.setServerId(realmSource.getServerId());
            unmanagedObject.setAddress(realmSource.getAddress());
            unmanagedObject.setTimestamp(realmSource.getTimestamp());
            unmanagedObject.setCode(realmSource.getCode());
            unmanagedObject.setTokenId(realmSource.getTokenId());
            unmanagedObject.setAmount(realmSource.getAmount());
            unmanagedObject.setData(realmSource.getData());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(ServerInfo.class)) {
            // ServerInfo is copied by O0_2.s with 0.
            return (RealmModel) superclass.cast(O0_2.s((ServerInfo) realmObject, 0, cache));
        }
        else if (superclass.equals(Notice.class)) {
            // Notice applies the same cache rules, with the two-field copy written inside each
            // case instead of after an early return.
            Notice realmSource = (Notice) realmObject;
            OsObjectSchemaInfo classInfo = M0_2.e;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            Notice unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new Notice();
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
                Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
                unmanagedObject.setSn(realmSource.getSn());
                unmanagedObject.setExpireTime(realmSource.getExpireTime());
            } else {
                T_2 cachedCopy = cachedObject.b;
                // A cached copy whose a is 0 or less is returned with its fields untouched.
                if (cachedObject.a <= 0) {
                    unmanagedObject = (Notice) cachedCopy;
                } else {
                    unmanagedObject = (Notice) cachedCopy;
                    // Otherwise a is reset to 0 and sn and the expire time are copied again into
                    // the cached instance.
                    cachedObject.a = 0;
                    Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
                    unmanagedObject.setSn(realmSource.getSn());
                    unmanagedObject.setExpireTime(realmSource.getExpireTime());
                }
            }
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(WalletEntry.class)) {
            WalletEntry realmSource = (WalletEntry) realmObject;
            OsObjectSchemaInfo classInfo = K0_2.j;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            WalletEntry unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new WalletEntry();
                // The new copy is cached before its ItemInfo and SaleItem values are copied, so
                // those nested calls can find it.
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (WalletEntry) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (WalletEntry) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setObjectId(realmSource.getObjectId());
            unmanagedObject.setType(realmSource.getType());
            unmanagedObject.setAddress(realmSource.getAddress());
            unmanagedObject.setCreatedTime(realmSource.getCreatedTime());
            // The linked ItemInfo is copied through u0_2.I with 1, and its result becomes the
            // copy's info.
            unmanagedObject.setInfo(u0_2.I(realmSource.getInfo(), 1, cache));
            RealmList managedItems = realmSource.getItems();
            // A new RealmList is set on the copy before it is filled, so the copy never shares the
            // managed list.
            RealmList unmanagedItems = new RealmList();
            unmanagedObject.setItems(unmanagedItems);
            int size = managedItems.size();
            // Items are copied in index order through w0.Y with 1, so the copy keeps the source
            // order. Example: 3 managed items → i takes 0, 1 and 2 and the new list ends with 3
            // entries.
            for (; i < size; i++) {
                unmanagedItems.add(w0.Y((SaleItem) managedItems.get(i), 1, cache));
            }
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(CoinMarket.class)) {
            // CoinMarket copies six plain values and needs no nested calls.
            CoinMarket realmSource = (CoinMarket) realmObject;
            OsObjectSchemaInfo classInfo = G0_2.i;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            CoinMarket unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CoinMarket();
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (CoinMarket) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (CoinMarket) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setSymbol(realmSource.getSymbol());
            unmanagedObject.setIcon(realmSource.getIcon());
            unmanagedObject.setPercent(realmSource.getPercent());
            unmanagedObject.setMarketCap(realmSource.getMarketCap());
            unmanagedObject.setVolume24h(realmSource.getVolume24h());
            unmanagedObject.setPrice(realmSource.getPrice());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(CoinPrice.class)) {
            // CoinPrice copies nine plain values, key first, and needs no nested calls.
            CoinPrice realmSource = (CoinPrice) realmObject;
            OsObjectSchemaInfo classInfo = I0_2.l;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            CoinPrice unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CoinPrice();
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (CoinPrice) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (CoinPrice) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setKey(realmSource.getKey());
            unmanagedObject.setCurrency(realmSource.getCurrency());
            unmanagedObject.setSymbol(realmSource.getSymbol());
            unmanagedObject.setNumericId(realmSource.getNumericId());
            unmanagedObject.setPercent(realmSource.getPercent());
            unmanagedObject.setMarketCap(realmSource.getMarketCap());
            unmanagedObject.setVolume24h(realmSource.getVolume24h());
            unmanagedObject.setPrice(realmSource.getPrice());
            unmanagedObject.setUpdateTime(realmSource.getUpdateTime());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(AuctionSale.class)) {
            AuctionSale realmSource = (AuctionSale) realmObject;
            OsObjectSchemaInfo classInfo = C0_2.E;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            AuctionSale unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new AuctionSale();
                // Cached with 0 before its two links are copied.
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (AuctionSale) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (AuctionSale) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setKey(realmSource.getKey());
            unmanagedObject.setServerType(realmSource.getServerType());
            unmanagedObject.setId(realmSource.getId());
            // Both links are copied with 1: the TokenInfo through s0_2.A and the TokenInfo2
            // through E0_2.g0.
            unmanagedObject.setDetail(s0_2.A(realmSource.getDetail(), 1, cache));
            unmanagedObject.setMrc402(E0_2.g0(realmSource.getMrc402(), 1, cache));
            // The other 23 values follow as plain getter to setter copies, in the same order the
            // builder in a uses.
            unmanagedObject.setSeq(realmSource.getSeq());
            unmanagedObject.setTokenId(realmSource.getTokenId());
            unmanagedObject.setStatus(realmSource.getStatus());
            unmanagedObject.setType(realmSource.getType());
            unmanagedObject.setSeller(realmSource.getSeller());
            unmanagedObject.setBuyer(realmSource.getBuyer());
            unmanagedObject.setBidder(realmSource.getBidder());
            unmanagedObject.setAmount(realmSource.getAmount());
            unmanagedObject.setSellAmount(realmSource.getSellAmount());
            unmanagedObject.setSaleAmount(realmSource.getSaleAmount());
            unmanagedObject.setBidAmount(realmSource.getBidAmount());
            unmanagedObject.setStartAmount(realmSource.getStartAmount());
            unmanagedObject.setBuyAmount(realmSource.getBuyAmount());
            unmanagedObject.setFeeAmount(realmSource.getFeeAmount());
            unmanagedObject.setRegDate(realmSource.getRegDate());
            unmanagedObject.setStartDate(realmSource.getStartDate());
            unmanagedObject.setEndDate(realmSource.getEndDate());
            unmanagedObject.setCancelDate(realmSource.getCancelDate());
            unmanagedObject.setCompleteDate(realmSource.getCompleteDate());
            unmanagedObject.setPlatformName(realmSource.getPlatformName());
            unmanagedObject.setPlatformUrl(realmSource.getPlatformUrl());
            unmanagedObject.setPlatformAddress(realmSource.getPlatformAddress());
            unmanagedObject.setPlatformCommissionRate(realmSource.getPlatformCommissionRate());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(AddressInfo.class)) {
            AddressInfo realmSource = (AddressInfo) realmObject;
            OsObjectSchemaInfo classInfo = A0.m;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            AddressInfo unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new AddressInfo();
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (AddressInfo) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (AddressInfo) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setKey(realmSource.getKey());
            unmanagedObject.setAddress(realmSource.getAddress());
            unmanagedObject.setServer(realmSource.getServer());
            // The TokenInfo2 link is copied through E0_2.g0 with 1.
            unmanagedObject.setMrc402(E0_2.g0(realmSource.getMrc402(), 1, cache));
            unmanagedObject.setSort(realmSource.getSort());
            unmanagedObject.setAmount(realmSource.getAmount());
            unmanagedObject.setSellAmount(realmSource.getSellAmount());
            unmanagedObject.setBuyAmount(realmSource.getBuyAmount());
            RealmList managedLockItems = realmSource.getLockItems();
            // The lock items go into a new RealmList set on the copy, each copied through i0_2.o
            // with 1 in index order.
            RealmList unmanagedLockItems = new RealmList();
            unmanagedObject.setLockItems(unmanagedLockItems);
            int size = managedLockItems.size();
            for (; i < size; i++) {
                unmanagedLockItems.add(i0_2.o((TokenLock) managedLockItems.get(i), 1, cache));
            }
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(TokenInfo2.class)) {
            // TokenInfo2 is copied by E0_2.g0 with 0, the same method used with 1 for TokenInfo2
            // links inside other objects.
            return (RealmModel) superclass.cast(E0_2.g0((TokenInfo2) realmObject, 0, cache));
        }
        else if (superclass.equals(SaleInfo.class)) {
            // SaleInfo is copied by y0_2.v with 0.
            return (RealmModel) superclass.cast(y0_2.v((SaleInfo) realmObject, 0, cache));
        }
        else if (superclass.equals(SaleItem.class)) {
            // SaleItem is copied by w0.Y with 0, the same method WalletEntry uses with 1 for its
            // items.
            return (RealmModel) superclass.cast(w0.Y((SaleItem) realmObject, 0, cache));
        }
        else if (superclass.equals(ItemInfo.class)) {
            // ItemInfo is copied by u0_2.I with 0.
            return (RealmModel) superclass.cast(u0_2.I((ItemInfo) realmObject, 0, cache));
        }
        else if (superclass.equals(ItemDetail.class)) {
            ItemDetail realmSource = (ItemDetail) realmObject;
            OsObjectSchemaInfo classInfo = q0_2.G;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            ItemDetail unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new ItemDetail();
                // Cached with 0 before the three links are copied.
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (ItemDetail) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (ItemDetail) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setUniqueKey(realmSource.getUniqueKey());
            unmanagedObject.setVersion(realmSource.getVersion());
            unmanagedObject.setName(realmSource.getName());
            // Two TokenInfo links, wallet and buyer wallet, go through s0_2.A with 1, and the
            // TokenInfo2 link through E0_2.g0 with 1. The other 27 setters copy plain values.
            unmanagedObject.setWallet(s0_2.A(realmSource.getWallet(), 1, cache));
            unmanagedObject.setBuyerWallet(s0_2.A(realmSource.getBuyerWallet(), 1, cache));
            unmanagedObject.setTokenInfo(E0_2.g0(realmSource.getTokenInfo(), 1, cache));
            unmanagedObject.setBlockSn(realmSource.getBlockSn());
            unmanagedObject.setHeight(realmSource.getHeight());
            unmanagedObject.setPageSize(realmSource.getPageSize());
            unmanagedObject.setSaleType(realmSource.getSaleType());
            unmanagedObject.setStatus(realmSource.getStatus());
            unmanagedObject.setPrice(realmSource.getPrice());
            unmanagedObject.setTitle(realmSource.getTitle());
            unmanagedObject.setDescription(realmSource.getDescription());
            unmanagedObject.setBalance(realmSource.getBalance());
            unmanagedObject.setFee(realmSource.getFee());
            unmanagedObject.setGas(realmSource.getGas());
            unmanagedObject.setNonce(realmSource.getNonce());
            unmanagedObject.setLockAmount(realmSource.getLockAmount());
            unmanagedObject.setUnlockAmount(realmSource.getUnlockAmount());
            unmanagedObject.setFrozenAmount(realmSource.getFrozenAmount());
            unmanagedObject.setExpireDate(realmSource.getExpireDate());
            unmanagedObject.setLockedUntil(realmSource.getLockedUntil());
            unmanagedObject.setReleaseTime(realmSource.getReleaseTime());
            unmanagedObject.setStartTime(realmSource.getStartTime());
            unmanagedObject.setEndTime(realmSource.getEndTime());
            unmanagedObject.setRemark(realmSource.getRemark());
            unmanagedObject.setMemo(realmSource.getMemo());
            unmanagedObject.setExtra(realmSource.getExtra());
            unmanagedObject.setNote(realmSource.getNote());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(TokenHolding.class)) {
            // TokenHolding is copied by o0_2.w with 0, the same method Account uses with 1 for its
            // token items.
            return (RealmModel) superclass.cast(o0_2.w((TokenHolding) realmObject, 0, cache));
        }
        else if (superclass.equals(TokenInfo.class)) {
            // TokenInfo is copied by s0_2.A with 0.
            return (RealmModel) superclass.cast(s0_2.A((TokenInfo) realmObject, 0, cache));
        }
        else if (superclass.equals(TokenBalance.class)) {
            return (RealmModel) superclass.cast(m0_2.o((TokenBalance) realmObject, 0, cache));
        }
        else if (superclass.equals(CommissionEntry.class)) {
            return (RealmModel) superclass.cast(k0_2.s((CommissionEntry) realmObject, 0, cache));
        }
        else if (superclass.equals(TokenLock.class)) {
            // TokenLock is copied by i0_2.o with 0, the same method AddressInfo uses with 1 for
            // its lock items.
            return (RealmModel) superclass.cast(i0_2.o((TokenLock) realmObject, 0, cache));
        }
        else if (superclass.equals(AccountRecord.class)) {
            AccountRecord realmSource = (AccountRecord) realmObject;
            OsObjectSchemaInfo classInfo = g0_2.j;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            AccountRecord unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new AccountRecord();
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (AccountRecord) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (AccountRecord) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setPk(realmSource.getPk());
            unmanagedObject.setAddress(realmSource.getAddress());
            unmanagedObject.setType(realmSource.getType());
            unmanagedObject.setLastUpdate(realmSource.getLastUpdate());
            // isActive feeds setActive; the other six values are plain getter to setter copies.
            unmanagedObject.setActive(realmSource.isActive());
            unmanagedObject.setUpdateTime(realmSource.getUpdateTime());
            unmanagedObject.setTimestamp(realmSource.getTimestamp());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(Contact.class)) {
            Contact realmSource = (Contact) realmObject;
            OsObjectSchemaInfo classInfo = e0_2.i;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            Contact unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new Contact();
                // Contact has no links, so the six values are copied directly after the cache
                // step.
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (Contact) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (Contact) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setId(realmSource.getId());
            unmanagedObject.setAddress(realmSource.getAddress());
            unmanagedObject.setType(realmSource.getType());
            unmanagedObject.setName(realmSource.getName());
            unmanagedObject.setCount(realmSource.getCount());
            unmanagedObject.setTimestamp(realmSource.getTimestamp());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else if (superclass.equals(Account.class)) {
            Account realmSource = (Account) realmObject;
            OsObjectSchemaInfo classInfo = c0_2.r;
            io.realm.internal.z_2 cachedObject = (io.realm.internal.z_2) cache.get(realmSource);
            Account unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new Account();
                // Cached with 0 before either list is copied, so list items whose references lead
                // back to this Account find this copy.
                cache.put(realmSource, new io.realm.internal.z_2(0, unmanagedObject));
            } else {
                T_2 cachedCopy = cachedObject.b;
                if (cachedObject.a <= 0) {
                    unmanagedObject = (Account) cachedCopy;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (Account) cachedCopy;
                cachedObject.a = 0;
            }
            Realm sourceRealm = (Realm) (BaseRealm) ((RealmObjectProxy) realmSource).a().f;
            unmanagedObject.setPk(realmSource.getPk());
            unmanagedObject.setAddress(realmSource.getAddress());
            unmanagedObject.setImage(realmSource.getImage());
            unmanagedObject.setName(realmSource.getName());
            unmanagedObject.setSort(realmSource.getSort());
            unmanagedObject.setServer(realmSource.getServer());
            unmanagedObject.setTimestamp(realmSource.getTimestamp());
            unmanagedObject.setDeleted(realmSource.getDeleted());
            // Token items are copied with their own itemIndex counter, so i is still 0 when the
            // txItems loop starts. Example: 3 token items and 2 tx items → itemIndex runs 0 to 2,
            // then i runs 0 to 1.
            RealmList managedTokenItems = realmSource.getTokenItems();
            RealmList unmanagedTokenItems = new RealmList();
            unmanagedObject.setTokenItems(unmanagedTokenItems);
            int size = managedTokenItems.size();
            for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                // Each token item goes through o0_2.w with 1 into a fresh RealmList already set on
                // the copy.
                unmanagedTokenItems.add(o0_2.w((TokenHolding) managedTokenItems.get(itemIndex), 1, cache));
            }
            RealmList managedTxItems = realmSource.getTxItems();
            RealmList unmanagedTxItems = new RealmList();
            unmanagedObject.setTxItems(unmanagedTxItems);
            int txSize = managedTxItems.size();
            for (; i < txSize; i++) {
                // Each transaction item goes through S0_2.S with 1, the same method used with 0
                // for a top-level TransferHistory.
                unmanagedTxItems.add(S0_2.S((TransferHistory) managedTxItems.get(i), 1, cache));
            }
            unmanagedObject.setTokenId(realmSource.getTokenId());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        else {
            // A superclass outside the 22 models gets the exception built by f.
            throw RealmProxyMediator.f(superclass);
        }
    }

    /**
     * Maps a stored schema name to its model class, the inverse of j. Names are compared with
     * equals, so a longer name never matches a shorter one. Example: "MRC402" → TokenInfo2,
     * "MRC402DEX" → AuctionSale, "Amount" → TokenLock, "MRC402Amount" → AddressInfo.
     */
    @Override
    public final Class d(String className) {
        // Both null and empty names are rejected with a NullPointerException carrying the same
        // message b uses for a null class.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        if (className.equals("Transaction")) {
            return TransferHistory.class;
        }
        else if (className.equals("TempTx")) {
            return TxRecord.class;
        }
        else if (className.equals("SocialMedia")) {
            return ServerInfo.class;
        }
        else if (className.equals("Notice")) {
            return Notice.class;
        }
        else if (className.equals("NFT")) {
            return WalletEntry.class;
        }
        else if (className.equals("MarketCapInfo")) {
            return CoinMarket.class;
        }
        else if (className.equals("MarketCap")) {
            return CoinPrice.class;
        }
        else if (className.equals("MRC402DEX")) {
            return AuctionSale.class;
        }
        else if (className.equals("MRC402Amount")) {
            return AddressInfo.class;
        }
        else if (className.equals("MRC402")) {
            return TokenInfo2.class;
        }
        else if (className.equals("MRC401Sale")) {
            return SaleInfo.class;
        }
        else if (className.equals("MRC401")) {
            return SaleItem.class;
        }
        else if (className.equals("MRC400")) {
            return ItemInfo.class;
        }
        else if (className.equals("MRC010DEX")) {
            return ItemDetail.class;
        }
        else if (className.equals("MRC010Amount")) {
            return TokenHolding.class;
        }
        else if (className.equals("MRC010")) {
            return TokenInfo.class;
        }
        else if (className.equals("InitialAmount")) {
            return TokenBalance.class;
        }
        else if (className.equals("Holder")) {
            return CommissionEntry.class;
        }
        else if (className.equals("Amount")) {
            return TokenLock.class;
        }
        else if (className.equals("AddressLastJob")) {
            return AccountRecord.class;
        }
        else if (className.equals("AddressBook")) {
            return Contact.class;
        }
        else if (className.equals("Account")) {
            return Account.class;
        }
        else {
            // A name with no branch throws a RealmException whose text StringUtil.join builds from
            // the quoted name and the rest of the message.
            throw new RealmException(StringUtil.join("'", className, "' is not part of the schema for this Realm."));
        }
    }

    /**
     * Returns a new map from each of the 22 classes to the OsObjectSchemaInfo held in a static
     * field of another class. These are the same fields that b and the inline branches read into
     * their classInfo locals. A fresh map is built on every call, so a caller changing it does not
     * affect later calls.
     */
    @Override
    public final HashMap e() {
        // Capacity 22 matches the 22 put calls that follow.
        HashMap map = new HashMap<>(22);
        map.put(TransferHistory.class, S0_2.v);
        map.put(TxRecord.class, Q0_2.m);
        map.put(ServerInfo.class, O0_2.h);
        map.put(Notice.class, M0_2.e);
        map.put(WalletEntry.class, K0_2.j);
        map.put(CoinMarket.class, G0_2.i);
        map.put(CoinPrice.class, I0_2.l);
        map.put(AuctionSale.class, C0_2.E);
        map.put(AddressInfo.class, A0.m);
        map.put(TokenInfo2.class, E0_2.E);
        map.put(SaleInfo.class, y0_2.j);
        map.put(SaleItem.class, w0.x);
        map.put(ItemInfo.class, u0_2.p);
        map.put(ItemDetail.class, q0_2.G);
        map.put(TokenHolding.class, o0_2.k);
        map.put(TokenInfo.class, s0_2.l);
        map.put(TokenBalance.class, m0_2.f);
        map.put(CommissionEntry.class, k0_2.h);
        map.put(TokenLock.class, i0_2.f);
        map.put(AccountRecord.class, g0_2.j);
        map.put(Contact.class, e0_2.i);
        map.put(Account.class, c0_2.r);
        return map;
    }

    /**
     * Returns the shared unmodifiable set from the static block itself, not a copy.
     */
    @Override
    public final Set g() {
        return modelClasses;
    }

    /**
     * Returns the stored schema name for an exact model class, the inverse of d. Example:
     * WalletEntry → "NFT", CoinPrice → "MarketCap". A subclass of a model does not match, since
     * equals is used.
     */
    @Override
    public final String j(Class clazz) {
        if (clazz.equals(TransferHistory.class)) {
            return "Transaction";
        }
        else if (clazz.equals(TxRecord.class)) {
            return "TempTx";
        }
        else if (clazz.equals(ServerInfo.class)) {
            return "SocialMedia";
        }
        else if (clazz.equals(Notice.class)) {
            return "Notice";
        }
        else if (clazz.equals(WalletEntry.class)) {
            return "NFT";
        }
        else if (clazz.equals(CoinMarket.class)) {
            return "MarketCapInfo";
        }
        else if (clazz.equals(CoinPrice.class)) {
            return "MarketCap";
        }
        else if (clazz.equals(AuctionSale.class)) {
            return "MRC402DEX";
        }
        else if (clazz.equals(AddressInfo.class)) {
            return "MRC402Amount";
        }
        else if (clazz.equals(TokenInfo2.class)) {
            return "MRC402";
        }
        else if (clazz.equals(SaleInfo.class)) {
            return "MRC401Sale";
        }
        else if (clazz.equals(SaleItem.class)) {
            return "MRC401";
        }
        else if (clazz.equals(ItemInfo.class)) {
            return "MRC400";
        }
        else if (clazz.equals(ItemDetail.class)) {
            return "MRC010DEX";
        }
        else if (clazz.equals(TokenHolding.class)) {
            return "MRC010Amount";
        }
        else if (clazz.equals(TokenInfo.class)) {
            return "MRC010";
        }
        else if (clazz.equals(TokenBalance.class)) {
            return "InitialAmount";
        }
        else if (clazz.equals(CommissionEntry.class)) {
            return "Holder";
        }
        else if (clazz.equals(TokenLock.class)) {
            return "Amount";
        }
        else if (clazz.equals(AccountRecord.class)) {
            return "AddressLastJob";
        }
        else if (clazz.equals(Contact.class)) {
            return "AddressBook";
        }
        else if (clazz.equals(Account.class)) {
            return "Account";
        }
        else {
            // A class with no branch gets the exception built by f.
            throw RealmProxyMediator.f(clazz);
        }
    }

    /**
     * True when clazz is one of the listed models or a subclass of one, checked with
     * isAssignableFrom. CoinMarket and SaleInfo, the two classes n returns true for, are not
     * listed, so k returns false for them and their subclasses.
     */
    @Override
    public final boolean k(Class clazz) {
        return TransferHistory.class.isAssignableFrom(clazz)
                || TxRecord.class.isAssignableFrom(clazz)
                || ServerInfo.class.isAssignableFrom(clazz)
                || Notice.class.isAssignableFrom(clazz)
                || WalletEntry.class.isAssignableFrom(clazz)
                || CoinPrice.class.isAssignableFrom(clazz)
                || AuctionSale.class.isAssignableFrom(clazz)
                || AddressInfo.class.isAssignableFrom(clazz)
                || TokenInfo2.class.isAssignableFrom(clazz)
                || SaleItem.class.isAssignableFrom(clazz)
                || ItemInfo.class.isAssignableFrom(clazz)
                || ItemDetail.class.isAssignableFrom(clazz)
                || TokenHolding.class.isAssignableFrom(clazz)
                || TokenInfo.class.isAssignableFrom(clazz)
                || TokenBalance.class.isAssignableFrom(clazz)
                || CommissionEntry.class.isAssignableFrom(clazz)
                || TokenLock.class.isAssignableFrom(clazz)
                || AccountRecord.class.isAssignableFrom(clazz)
                || Contact.class.isAssignableFrom(clazz)
                || Account.class.isAssignableFrom(clazz);
    }

    /**
     * Inserts object into realm as a new row and returns its row index, without creating managed
     * instances. cache maps each source to its Long row index and is filled before links are
     * followed. A proxy whose realm has the same configuration c returns F() of its own row
     * instead. When the key already exists, Table.y is called and the branch throws, so l never
     * overwrites a stored row.
     */
    @Override
    public final long l(Realm realm, T_2 object, HashMap cache) {
        RealmConfiguration configuration = realm.q;
        RealmSchema schema = realm.y;
        // As in a, a proxy is matched by its superclass and a plain object by its own class.
        boolean isProxy = object instanceof RealmObjectProxy;
        Class clazz = object.getClass();
        if (isProxy) {
            clazz = clazz.getSuperclass();
        }

        if (clazz.equals(TransferHistory.class)) {
            // TransferHistory is inserted by S0_2.T, which Account also uses below for each of its
            // transaction items.
            return S0_2.T(realm, (TransferHistory) (Object) object, cache);
        }
        else if (clazz.equals(TxRecord.class)) {
            TxRecord realmObjectSource = (TxRecord) (Object) object;
            OsObjectSchemaInfo classInfo = Q0_2.m;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                // Unlike a, l performs no p check: a non-null realm with equal configuration c is
                // enough to return the existing row's F().
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(TxRecord.class);
            long tableNativePtr = table.o;
            P0_2 columnInfo = (P0_2) schema.b(TxRecord.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getLabel();
            // The key is searched before any row is made; a null label uses the null search. Any
            // hit ends the insert by throwing, so l only creates rows.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            // createRowWithPrimaryKey makes the row with the label in column e, and the remaining
            // columns are written into that row one by one.
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            // Cached as a boxed Long before the other columns are written, so a later reference to
            // this source within the same call reuses the row index.
            cache.put(realmObjectSource, rowIndex);
            String realmGet$type = realmObjectSource.getType();
            // Null strings are skipped rather than written as null, since nothing was stored in
            // this row before this call.
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$type, false);
            }
            String realmGet$txid = realmObjectSource.getTxid();
            if (realmGet$txid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$txid, false);
            }
            // Numeric values are written without a null check, unlike the string columns around
            // them.
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getServerId(), false);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$address, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getCode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getTokenId(), false);
            String realmGet$amount = realmObjectSource.getAmount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$amount, false);
            }
            String realmGet$data = realmObjectSource.getData();
            if (realmGet$data != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$data, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(ServerInfo.class)) {
            // ServerInfo is inserted by O0_2.t.
            return O0_2.t(realm, (ServerInfo) (Object) object, cache);
        }
        else if (clazz.equals(Notice.class)) {
            Notice realmObjectSource = (Notice) (Object) object;
            OsObjectSchemaInfo classInfo = M0_2.e;
            // This branch tests isProxy and passes object itself to T_2.e; it ends in the same row
            // return as the other branches.
            if (isProxy && !T_2.e(object)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) object;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(Notice.class);
            long tableNativePtr = table.o;
            L0 columnInfo = (L0) schema.b(Notice.class);
            long pkColumnIndex = columnInfo.e;
            Integer primaryKeyValue = realmObjectSource.getSn();
            // The int sn is searched directly, so there is no null-key case. A hit calls Table.y
            // with the boxed sn and throws.
            if (Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, realmObjectSource.getSn()) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            // The row is made with sn as its key, then only the expire time is written.
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmObjectSource.getSn());
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getExpireTime(), false);
            return rowIndex;
        }
        else if (clazz.equals(WalletEntry.class)) {
            WalletEntry realmObjectSource = (WalletEntry) (Object) object;
            OsObjectSchemaInfo classInfo = K0_2.j;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(WalletEntry.class);
            long tableNativePtr = table.o;
            J0_2 columnInfo = (J0_2) schema.b(WalletEntry.class);
            long pkColumnIndex = columnInfo.e;
            ObjectId primaryKeyValue = realmObjectSource.getObjectId();
            // A null ObjectId uses the null search, and a non-null one is searched by its toString
            // form. A hit ends the insert by throwing.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString())) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            // The row is made with the ObjectId itself as key and cached before the link and list
            // are followed.
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getType(), false);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$address, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getCreatedTime(), false);
            // The ItemInfo link is written only when present. A cached Long is used as is;
            // otherwise u0_2.J is called and its result becomes the link target.
            ItemInfo minfo = realmObjectSource.getInfo();
            if (minfo != null) {
                Long cachemminfo = (Long) cache.get(minfo);
                Long minfoRowIndex = cachemminfo == null ? Long.valueOf(u0_2.J(realm, minfo, cache)) : cachemminfo;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, minfoRowIndex, false);
            }
            // An OsList is opened on the new row's column j, and each SaleItem's row index, cached
            // or returned by w0.Z, is passed to k in source order. A null source list leaves the
            // column untouched.
            RealmList mrc401List = realmObjectSource.getItems();
            if (mrc401List != null) {
                OsList mrc401OsList = new OsList(table.m(rowIndex), columnInfo.j);
                for (SaleItem mrc401Item : (Iterable<SaleItem>) mrc401List) {
                    Long cachemrc401Item = (Long) cache.get(mrc401Item);
                    if (cachemrc401Item == null) {
                        cachemrc401Item = w0.Z(realm, mrc401Item, cache);
                    }
                    mrc401OsList.k(cachemrc401Item);
                }
            }
            return rowIndex;
        }
        else if (clazz.equals(CoinMarket.class)) {
            // CoinMarket cannot be inserted on its own; the exception says it must be attached to
            // a parent object. n returns true for it.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        else if (clazz.equals(CoinPrice.class)) {
            CoinPrice realmObjectSource = (CoinPrice) (Object) object;
            OsObjectSchemaInfo classInfo = I0_2.l;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(CoinPrice.class);
            long tableNativePtr = table.o;
            H0_2 columnInfo = (H0_2) schema.b(CoinPrice.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getKey();
            // A hit on the CoinPrice key ends the insert by throwing, after Table.y receives the
            // key.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            String realmGet$currency = realmObjectSource.getCurrency();
            if (realmGet$currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$currency, false);
            }
            String realmGet$symbol = realmObjectSource.getSymbol();
            if (realmGet$symbol != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$symbol, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getNumericId(), false);
            // The three double columns i, j and k are written through nativeSetDouble with no null
            // check.
            Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getPercent(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getMarketCap(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getVolume24h(), false);
            String realmGet$price = realmObjectSource.getPrice();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$price, false);
            }
            // The update time goes to column m last, after the price string in l.
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObjectSource.getUpdateTime(), false);
            return rowIndex;
        }
        else if (clazz.equals(AuctionSale.class)) {
            AuctionSale realmObjectSource = (AuctionSale) (Object) object;
            OsObjectSchemaInfo classInfo = C0_2.E;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(AuctionSale.class);
            long tableNativePtr = table.o;
            B0_2 columnInfo = (B0_2) schema.b(AuctionSale.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getKey();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            // The server type goes to column f before the id string and the two links.
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getServerType(), false);
            String realmGet$id = realmObjectSource.getId();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$id, false);
            }
            // Link h is written only when getDetail is non-null, using a cached Long or the result
            // of s0_2.B.
            TokenInfo dtinfo = realmObjectSource.getDetail();
            if (dtinfo != null) {
                Long cacheddtinfo = (Long) cache.get(dtinfo);
                Long dtinfoRowIndex = cacheddtinfo == null ? Long.valueOf(s0_2.B(realm, dtinfo, cache)) : cacheddtinfo;
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, dtinfoRowIndex, false);
            }
            // Link i is written only when getMrc402 is non-null, using a cached Long or the result
            // of E0_2.h0.
            TokenInfo2 um2 = realmObjectSource.getMrc402();
            if (um2 != null) {
                Long cacheum2 = (Long) cache.get(um2);
                Long um2RowIndex = cacheum2 == null ? Long.valueOf(E0_2.h0(realm, um2, cache)) : cacheum2;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, um2RowIndex, false);
            }
            // Four numeric columns, j through m, are written with no null check.
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getSeq(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getTokenId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObjectSource.getType(), false);
            String realmGet$seller = realmObjectSource.getSeller();
            if (realmGet$seller != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$seller, false);
            }
            String realmGet$buyer = realmObjectSource.getBuyer();
            if (realmGet$buyer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$buyer, false);
            }
            String realmGet$bidder = realmObjectSource.getBidder();
            if (realmGet$bidder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$bidder, false);
            }
            String realmGet$amount = realmObjectSource.getAmount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$amount, false);
            }
            String realmGet$sellAmount = realmObjectSource.getSellAmount();
            if (realmGet$sellAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$sellAmount, false);
            }
            String realmGet$saleAmount = realmObjectSource.getSaleAmount();
            if (realmGet$saleAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$saleAmount, false);
            }
            String realmGet$bidAmount = realmObjectSource.getBidAmount();
            if (realmGet$bidAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$bidAmount, false);
            }
            String realmGet$startAmount = realmObjectSource.getStartAmount();
            if (realmGet$startAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$startAmount, false);
            }
            String realmGet$buyAmount = realmObjectSource.getBuyAmount();
            if (realmGet$buyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$buyAmount, false);
            }
            String realmGet$feeAmount = realmObjectSource.getFeeAmount();
            if (realmGet$feeAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$feeAmount, false);
            }
            // The five date columns, x through B, are always written.
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, realmObjectSource.getRegDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, realmObjectSource.getStartDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, realmObjectSource.getEndDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, realmObjectSource.getCancelDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmObjectSource.getCompleteDate(), false);
            // The four platform strings C through F follow the same rule: written only when
            // non-null.
            String realmGet$platformName = realmObjectSource.getPlatformName();
            if (realmGet$platformName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$platformName, false);
            }
            String realmGet$platformUrl = realmObjectSource.getPlatformUrl();
            if (realmGet$platformUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$platformUrl, false);
            }
            String realmGet$platformAddress = realmObjectSource.getPlatformAddress();
            if (realmGet$platformAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$platformAddress, false);
            }
            String realmGet$platformCommissionRate = realmObjectSource.getPlatformCommissionRate();
            if (realmGet$platformCommissionRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, realmGet$platformCommissionRate, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(AddressInfo.class)) {
            AddressInfo realmObjectSource = (AddressInfo) (Object) object;
            OsObjectSchemaInfo classInfo = A0.m;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(AddressInfo.class);
            long tableNativePtr = table.o;
            z0_2 columnInfo = (z0_2) schema.b(AddressInfo.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getKey();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            }
            // Server goes to column g with no null check, before the TokenInfo2 link.
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObjectSource.getServer(), false);
            // Link h uses a cached Long or E0_2.h0, the same call AuctionSale uses for its mrc402.
            TokenInfo2 um2 = realmObjectSource.getMrc402();
            if (um2 != null) {
                Long cacheum2 = (Long) cache.get(um2);
                Long um2RowIndex = cacheum2 == null ? Long.valueOf(E0_2.h0(realm, um2, cache)) : cacheum2;
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, um2RowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getSort(), false);
            String realmGet$amount = realmObjectSource.getAmount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$amount, false);
            }
            String realmGet$sellAmount = realmObjectSource.getSellAmount();
            if (realmGet$sellAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$sellAmount, false);
            }
            String realmGet$buyAmount = realmObjectSource.getBuyAmount();
            if (realmGet$buyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$buyAmount, false);
            }
            // Lock items are appended through k on an OsList opened for column m, each row index
            // cached or returned by i0_2.p. A null source list leaves the column untouched.
            RealmList lockItems = realmObjectSource.getLockItems();
            if (lockItems != null) {
                OsList lockItemsOsList = new OsList(table.m(rowIndex), columnInfo.m);
                for (TokenLock lockItemsItem : (Iterable<TokenLock>) lockItems) {
                    Long cachelockItemsItem = (Long) cache.get(lockItemsItem);
                    if (cachelockItemsItem == null) {
                        cachelockItemsItem = i0_2.p(realm, lockItemsItem, cache);
                    }
                    lockItemsOsList.k(cachelockItemsItem);
                }
            }
            return rowIndex;
        }
        else if (clazz.equals(TokenInfo2.class)) {
            // TokenInfo2 is inserted by E0_2.h0, the same call used for TokenInfo2 links above.
            return E0_2.h0(realm, (TokenInfo2) (Object) object, cache);
        }
        else if (clazz.equals(SaleInfo.class)) {
            // SaleInfo, like CoinMarket, cannot be inserted on its own and throws with the same
            // message.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        else if (clazz.equals(SaleItem.class)) {
            // SaleItem is inserted by w0.Z, the same call WalletEntry uses for its items.
            return w0.Z(realm, (SaleItem) (Object) object, cache);
        }
        else if (clazz.equals(ItemInfo.class)) {
            // ItemInfo is inserted by u0_2.J, the same call WalletEntry uses for its info link.
            return u0_2.J(realm, (ItemInfo) (Object) object, cache);
        }
        else if (clazz.equals(ItemDetail.class)) {
            ItemDetail realmObjectSource = (ItemDetail) (Object) object;
            OsObjectSchemaInfo classInfo = q0_2.G;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(ItemDetail.class);
            long tableNativePtr = table.o;
            p0_2 columnInfo = (p0_2) schema.b(ItemDetail.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getUniqueKey();
            // ItemDetail is keyed by getUniqueKey in column e; a hit ends the insert by throwing.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            // Version goes to column f without a null check, and the name to g only when non-null.
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getVersion(), false);
            String realmGet$name = realmObjectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
            }
            // Wallet link h uses a cached Long or s0_2.B, and is written only when present.
            TokenInfo dwallet = realmObjectSource.getWallet();
            if (dwallet != null) {
                Long cachedwallet = (Long) cache.get(dwallet);
                Long dwalletRowIndex = cachedwallet == null ? Long.valueOf(s0_2.B(realm, dwallet, cache)) : cachedwallet;
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, dwalletRowIndex, false);
            }
            // Buyer wallet link i follows the same rule, also through s0_2.B.
            TokenInfo dbuyerWallet = realmObjectSource.getBuyerWallet();
            if (dbuyerWallet != null) {
                Long cacheddbuyerWallet = (Long) cache.get(dbuyerWallet);
                Long dbuyerWalletRowIndex = cacheddbuyerWallet == null ? Long.valueOf(s0_2.B(realm, dbuyerWallet, cache)) : cacheddbuyerWallet;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, dbuyerWalletRowIndex, false);
            }
            // The TokenInfo2 link j uses a cached Long or E0_2.h0.
            TokenInfo2 dtinfo = realmObjectSource.getTokenInfo();
            if (dtinfo != null) {
                Long cacheddtinfo = (Long) cache.get(dtinfo);
                Long dtinfoRowIndex = cacheddtinfo == null ? Long.valueOf(E0_2.h0(realm, dtinfo, cache)) : cacheddtinfo;
                Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, dtinfoRowIndex, false);
            }
            // Five numeric columns, k through o, are written with no null check.
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getBlockSn(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getHeight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObjectSource.getPageSize(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmObjectSource.getSaleType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmObjectSource.getStatus(), false);
            String realmGet$price = realmObjectSource.getPrice();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$price, false);
            }
            String realmGet$title = realmObjectSource.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$title, false);
            }
            String realmGet$description = realmObjectSource.getDescription();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$description, false);
            }
            String realmGet$balance = realmObjectSource.getBalance();
            if (realmGet$balance != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$balance, false);
            }
            String realmGet$fee = realmObjectSource.getFee();
            if (realmGet$fee != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$fee, false);
            }
            String realmGet$gas = realmObjectSource.getGas();
            if (realmGet$gas != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$gas, false);
            }
            String realmGet$nonce = realmObjectSource.getNonce();
            if (realmGet$nonce != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$nonce, false);
            }
            String realmGet$lockAmount = realmObjectSource.getLockAmount();
            if (realmGet$lockAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$lockAmount, false);
            }
            String realmGet$unlockAmount = realmObjectSource.getUnlockAmount();
            if (realmGet$unlockAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$unlockAmount, false);
            }
            String realmGet$frozenAmount = realmObjectSource.getFrozenAmount();
            if (realmGet$frozenAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$frozenAmount, false);
            }
            // The five time columns, z through D, are always written; the four strings after them
            // only when non-null.
            Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, realmObjectSource.getExpireDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, realmObjectSource.getLockedUntil(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmObjectSource.getReleaseTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, realmObjectSource.getStartTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.D, rowIndex, realmObjectSource.getEndTime(), false);
            String realmGet$remark = realmObjectSource.getRemark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$remark, false);
            }
            String realmGet$memo = realmObjectSource.getMemo();
            if (realmGet$memo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, realmGet$memo, false);
            }
            String realmGet$extra = realmObjectSource.getExtra();
            if (realmGet$extra != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.G, rowIndex, realmGet$extra, false);
            }
            String realmGet$note = realmObjectSource.getNote();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.H, rowIndex, realmGet$note, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(TokenHolding.class)) {
            // TokenHolding is inserted by o0_2.x, the same call Account uses for its token items
            // below.
            return o0_2.x(realm, (TokenHolding) (Object) object, cache);
        }
        else if (clazz.equals(TokenInfo.class)) {
            return s0_2.B(realm, (TokenInfo) (Object) object, cache);
        }
        else if (clazz.equals(TokenBalance.class)) {
            return m0_2.p(realm, (TokenBalance) (Object) object, cache);
        }
        else if (clazz.equals(CommissionEntry.class)) {
            return k0_2.t(realm, (CommissionEntry) (Object) object, cache);
        }
        else if (clazz.equals(TokenLock.class)) {
            // TokenLock is inserted by i0_2.p, the same call AddressInfo uses for its lock items.
            return i0_2.p(realm, (TokenLock) (Object) object, cache);
        }
        else if (clazz.equals(AccountRecord.class)) {
            AccountRecord realmObjectSource = (AccountRecord) (Object) object;
            OsObjectSchemaInfo classInfo = g0_2.j;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(AccountRecord.class);
            long tableNativePtr = table.o;
            f0_2 columnInfo = (f0_2) schema.b(AccountRecord.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getPk();
            // AccountRecord is keyed by getPk in column e; a hit ends the insert by throwing.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            }
            String realmGet$type = realmObjectSource.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getLastUpdate(), false);
            // isActive goes to column i through nativeSetBoolean, the only boolean column written
            // in l.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.isActive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getUpdateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getTimestamp(), false);
            return rowIndex;
        }
        else if (clazz.equals(Contact.class)) {
            Contact realmObjectSource = (Contact) (Object) object;
            OsObjectSchemaInfo classInfo = e0_2.i;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(Contact.class);
            long tableNativePtr = table.o;
            d0_2 columnInfo = (d0_2) schema.b(Contact.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getId();
            // Contact is keyed by getId in column e; a hit ends the insert by throwing.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObjectSource.getType(), false);
            String realmGet$name = realmObjectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getCount(), false);
            // getTimestamp yields a Number here. A null one leaves column j unwritten, and
            // otherwise its longValue is stored. Example: Integer 5 → 5L.
            Number timestamp = realmObjectSource.getTimestamp();
            if (timestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, timestamp.longValue(), false);
            }
            return rowIndex;
        }
        else if (clazz.equals(Account.class)) {
            Account realmObjectSource = (Account) (Object) object;
            OsObjectSchemaInfo classInfo = c0_2.r;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(Account.class);
            long tableNativePtr = table.o;
            b0_2 columnInfo = (b0_2) schema.b(Account.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getPk();
            // Account is keyed by getPk in column e; a hit ends the insert by throwing.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.y(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            }
            String realmGet$image = realmObjectSource.getImage();
            if (realmGet$image != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$image, false);
            }
            String realmGet$name = realmObjectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getSort(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getServer(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getDeleted(), false);

            // Token items are appended through k on an OsList for column m, each row index cached
            // or returned by o0_2.x.
            RealmList tokenItems = realmObjectSource.getTokenItems();
            if (tokenItems != null) {
                OsList tokenItemsOsList = new OsList(table.m(rowIndex), columnInfo.m);
                for (TokenHolding tokenItemsItem : (Iterable<TokenHolding>) tokenItems) {
                    Long cachetokenItemsItem = (Long) cache.get(tokenItemsItem);
                    if (cachetokenItemsItem == null) {
                        cachetokenItemsItem = o0_2.x(realm, tokenItemsItem, cache);
                    }
                    tokenItemsOsList.k(cachetokenItemsItem);
                }
            }

            // Transaction items are appended through k on a second OsList for column n, each row
            // index cached or returned by S0_2.T.
            RealmList txItems = realmObjectSource.getTxItems();
            if (txItems != null) {
                OsList txItemsOsList = new OsList(table.m(rowIndex), columnInfo.n);
                for (TransferHistory txItemsItem : (Iterable<TransferHistory>) txItems) {
                    Long cachetxItemsItem = (Long) cache.get(txItemsItem);
                    if (cachetxItemsItem == null) {
                        cachetxItemsItem = S0_2.T(realm, txItemsItem, cache);
                    }
                    txItemsOsList.k(cachetxItemsItem);
                }
            }
            // tokenID goes to column o only after both lists are written.
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmObjectSource.getTokenId(), false);
            return rowIndex;
        }
        else {
            // Any other class ends with the exception built by f.
            throw RealmProxyMediator.f(clazz);
        }
    }

    /**
     * Inserts or updates one object graph by primary key and returns the row index. It has the
     * same shape as l, but an existing row with the key is reused instead of throwing, and every
     * nullable column is written either way, so a null in the source replaces a stored value.
     * Nested rows come from u0_2.K, s0_2.C, E0_2.i0, w0.a0 and i0_2.q instead of the calls l uses,
     * and an absent link is cleared with nativeNullifyLink.
     */
    @Override
    public final long m(Realm realm, T_2 object, HashMap cache) {
        RealmConfiguration configuration = realm.q;
        RealmSchema schema = realm.y;
        Class clazz;
        if (object instanceof RealmObjectProxy) {
            clazz = object.getClass().getSuperclass();
        } else {
            clazz = object.getClass();
        }

        if (clazz.equals(TransferHistory.class)) {
            // TransferHistory goes to S0_2.U, not S0_2.T as in l.
            return S0_2.U(realm, (TransferHistory) object, cache);
        }
        else if (clazz.equals(TxRecord.class)) {
            TxRecord realmObjectSource = (TxRecord) object;
            OsObjectSchemaInfo classInfo = Q0_2.m;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                // A proxy of a realm with equal configuration c returns its own row's F() without
                // any write, as in l.
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(TxRecord.class);
            long tableNativePtr = table.o;
            P0_2 columnInfo = (P0_2) schema.b(TxRecord.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getLabel();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // Example: key "k1" found at row 4 → rowIndex 4, and the source's values overwrite row
            // 4. Key absent → a new row is created holding "k1".
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            // Cached before the column writes, as in l, so repeated references within one call
            // reuse this row index.
            cache.put(realmObjectSource, rowIndex);
            String realmGet$type = realmObjectSource.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$type, false);
            } else {
                // The else stores null, so a value left by an earlier write does not survive when
                // the source field is null.
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$txid = realmObjectSource.getTxid();
            if (realmGet$txid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$txid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            // Numeric columns are overwritten unconditionally on both new and found rows.
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getServerId(), false);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getTimestamp(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getCode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getTokenId(), false);
            String realmGet$amount = realmObjectSource.getAmount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$amount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
            }
            String realmGet$data = realmObjectSource.getData();
            if (realmGet$data != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$data, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(ServerInfo.class)) {
            // ServerInfo goes to O0_2.u.
            return O0_2.u(realm, (ServerInfo) object, cache);
        }
        else if (clazz.equals(Notice.class)) {
            Notice realmObjectSource = (Notice) object;
            OsObjectSchemaInfo classInfo = M0_2.e;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(Notice.class);
            long tableNativePtr = table.o;
            L0 columnInfo = (L0) schema.b(Notice.class);
            long pkColumnIndex = columnInfo.e;
            realmObjectSource.getSn();
            // The int sn is searched directly. createRowWithPrimaryKey gets it boxed with
            // Integer.valueOf only when no row matches.
            long foundRowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, realmObjectSource.getSn());
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(realmObjectSource.getSn())) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            // Only the expire time is written after the row is chosen, since sn is the key itself.
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getExpireTime(), false);
            return rowIndex;
        }
        else if (clazz.equals(WalletEntry.class)) {
            WalletEntry realmObjectSource = (WalletEntry) object;
            OsObjectSchemaInfo classInfo = K0_2.j;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(WalletEntry.class);
            long tableNativePtr = table.o;
            J0_2 columnInfo = (J0_2) schema.b(WalletEntry.class);
            long pkColumnIndex = columnInfo.e;
            ObjectId primaryKeyValue = realmObjectSource.getObjectId();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                // A non-null ObjectId is searched by its string form; null uses the null search.
                foundRowIndex = Table.nativeFindFirstObjectId(tableNativePtr, pkColumnIndex, primaryKeyValue.toString());
            }
            // The row is reused when found, otherwise created with the ObjectId as key.
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getType(), false);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getCreatedTime(), false);

            // The ItemInfo link uses a cached Long or u0_2.K. When the source has no info, the
            // stored link in column i is cleared.
            ItemInfo minfo = realmObjectSource.getInfo();
            if (minfo != null) {
                Long cachemminfo = (Long) cache.get(minfo);
                Long minfoRowIndex = cachemminfo == null ? Long.valueOf(u0_2.K(realm, minfo, cache)) : cachemminfo;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, minfoRowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
            }

            OsList mrc401OsList = new OsList(table.m(rowIndex), columnInfo.j);
            RealmList mrc401List = realmObjectSource.getItems();
            if (mrc401List != null && mrc401List.size() == mrc401OsList.W()) {
                // Update Existing List
                int objects = mrc401List.size();
                for (int i = 0; i < objects; i++) {
                    SaleItem mrc401Item = (SaleItem) mrc401List.get(i);
                    Long cachemrc401Item = (Long) cache.get(mrc401Item);
                    if (cachemrc401Item == null) {
                        // Uncached items are passed to w0.a0, the update counterpart of the w0.Z
                        // call that l uses.
                        cachemrc401Item = w0.a0(realm, mrc401Item, cache);
                    }
                    mrc401OsList.T(i, cachemrc401Item);
                }
            } else {
                // Remove Existing List
                mrc401OsList.I();
                if (mrc401List != null) {
                    // Insert Again
                    for (SaleItem mrc401Item : (Iterable<SaleItem>) mrc401List) {
                        Long cachemrc401Item = (Long) cache.get(mrc401Item);
                        if (cachemrc401Item == null) {
                            cachemrc401Item = w0.a0(realm, mrc401Item, cache);
                        }
                        mrc401OsList.k(cachemrc401Item);
                    }
                }
            }
            return rowIndex;
        }
        else if (clazz.equals(CoinMarket.class)) {
            // CoinMarket is rejected here as in l.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        else if (clazz.equals(CoinPrice.class)) {
            CoinPrice realmObjectSource = (CoinPrice) object;
            OsObjectSchemaInfo classInfo = I0_2.l;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(CoinPrice.class);
            long tableNativePtr = table.o;
            H0_2 columnInfo = (H0_2) schema.b(CoinPrice.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getKey();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // The key's row is reused when found, otherwise created.
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            String realmGet$currency = realmObjectSource.getCurrency();
            if (realmGet$currency != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$currency, false);
            } else {
                // Null currency stores null in column f rather than keeping an older value.
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$symbol = realmObjectSource.getSymbol();
            if (realmGet$symbol != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$symbol, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getNumericId(), false);
            // The three double columns are overwritten unconditionally.
            Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getPercent(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getMarketCap(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getVolume24h(), false);
            String realmGet$price = realmObjectSource.getPrice();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObjectSource.getUpdateTime(), false);
            return rowIndex;
        }
        else if (clazz.equals(AuctionSale.class)) {
            AuctionSale realmObjectSource = (AuctionSale) object;
            OsObjectSchemaInfo classInfo = C0_2.E;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(AuctionSale.class);
            long tableNativePtr = table.o;
            B0_2 columnInfo = (B0_2) schema.b(AuctionSale.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getKey();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getServerType(), false);
            String realmGet$id = realmObjectSource.getId();
            if (realmGet$id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            TokenInfo dtinfo = realmObjectSource.getDetail();
            if (dtinfo != null) {
                Long cacheddtinfo = (Long) cache.get(dtinfo);
                // Link h uses a cached Long or s0_2.C; an absent detail clears the stored link.
                Long dtinfoRowIndex = cacheddtinfo == null ? Long.valueOf(s0_2.C(realm, dtinfo, cache)) : cacheddtinfo;
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, dtinfoRowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
            }
            TokenInfo2 um2 = realmObjectSource.getMrc402();
            if (um2 != null) {
                Long cacheum2 = (Long) cache.get(um2);
                // Link i uses a cached Long or E0_2.i0; an absent mrc402 clears the stored link.
                Long um2RowIndex = cacheum2 == null ? Long.valueOf(E0_2.i0(realm, um2, cache)) : cacheum2;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, um2RowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getSeq(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getTokenId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObjectSource.getType(), false);
            String realmGet$seller = realmObjectSource.getSeller();
            if (realmGet$seller != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$seller, false);
            } else {
                // Each nullable string from seller through fee amount stores null when absent, so
                // a found row loses values the source no longer has.
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String realmGet$buyer = realmObjectSource.getBuyer();
            if (realmGet$buyer != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$buyer, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            String realmGet$bidder = realmObjectSource.getBidder();
            if (realmGet$bidder != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$bidder, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String realmGet$amount = realmObjectSource.getAmount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$amount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String realmGet$sellAmount = realmObjectSource.getSellAmount();
            if (realmGet$sellAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$sellAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            String realmGet$saleAmount = realmObjectSource.getSaleAmount();
            if (realmGet$saleAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$saleAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
            }
            String realmGet$bidAmount = realmObjectSource.getBidAmount();
            if (realmGet$bidAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$bidAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            String realmGet$startAmount = realmObjectSource.getStartAmount();
            if (realmGet$startAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$startAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            String realmGet$buyAmount = realmObjectSource.getBuyAmount();
            if (realmGet$buyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$buyAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
            }
            String realmGet$feeAmount = realmObjectSource.getFeeAmount();
            if (realmGet$feeAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$feeAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
            }
            // The five dates are overwritten unconditionally, as in l.
            Table.nativeSetLong(tableNativePtr, columnInfo.x, rowIndex, realmObjectSource.getRegDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.y, rowIndex, realmObjectSource.getStartDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, realmObjectSource.getEndDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, realmObjectSource.getCancelDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmObjectSource.getCompleteDate(), false);
            String realmGet$platformName = realmObjectSource.getPlatformName();
            if (realmGet$platformName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$platformName, false);
            } else {
                // The platform strings in C through F also store null when absent.
                Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
            }
            String realmGet$platformUrl = realmObjectSource.getPlatformUrl();
            if (realmGet$platformUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$platformUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.D, rowIndex, false);
            }
            String realmGet$platformAddress = realmObjectSource.getPlatformAddress();
            if (realmGet$platformAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$platformAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
            }
            String realmGet$platformCommissionRate = realmObjectSource.getPlatformCommissionRate();
            if (realmGet$platformCommissionRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, realmGet$platformCommissionRate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.F, rowIndex, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(AddressInfo.class)) {
            AddressInfo realmObjectSource = (AddressInfo) object;
            OsObjectSchemaInfo classInfo = A0.m;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(AddressInfo.class);
            long tableNativePtr = table.o;
            z0_2 columnInfo = (z0_2) schema.b(AddressInfo.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getKey();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // The AddressInfo row is reused when found, otherwise created with the key.
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObjectSource.getServer(), false);
            TokenInfo2 um2 = realmObjectSource.getMrc402();
            if (um2 != null) {
                Long cacheum2 = (Long) cache.get(um2);
                // Link h uses a cached Long or E0_2.i0, and is cleared when getMrc402 is null.
                Long um2RowIndex = cacheum2 == null ? Long.valueOf(E0_2.i0(realm, um2, cache)) : cacheum2;
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, um2RowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getSort(), false);
            String realmGet$amount = realmObjectSource.getAmount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$amount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String realmGet$sellAmount = realmObjectSource.getSellAmount();
            if (realmGet$sellAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$sellAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String realmGet$buyAmount = realmObjectSource.getBuyAmount();
            if (realmGet$buyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$buyAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }

            // The lock-item list is opened for column m before the source list is read, so a null
            // source still reaches I.
            OsList lockItemsOsList = new OsList(table.m(rowIndex), columnInfo.m);
            RealmList lockItems = realmObjectSource.getLockItems();
            // Same size rule as the WalletEntry items: equal sizes go through T for each index,
            // and anything else goes through I, then k for each item. Uncached items come from
            // i0_2.q.
            if (lockItems != null && lockItems.size() == lockItemsOsList.W()) {
                // Update Existing List
                int objects = lockItems.size();
                for (int i = 0; i < objects; i++) {
                    TokenLock lockItemsItem = (TokenLock) lockItems.get(i);
                    Long cachelockItemsItem = (Long) cache.get(lockItemsItem);
                    if (cachelockItemsItem == null) {
                        cachelockItemsItem = i0_2.q(realm, lockItemsItem, cache);
                    }
                    lockItemsOsList.T(i, cachelockItemsItem);
                }
            } else {
                // Remove Existing List
                lockItemsOsList.I();
                if (lockItems != null) {
                    // Insert Again
                    for (TokenLock lockItemsItem : (Iterable<TokenLock>) lockItems) {
                        Long cachelockItemsItem = (Long) cache.get(lockItemsItem);
                        if (cachelockItemsItem == null) {
                            cachelockItemsItem = i0_2.q(realm, lockItemsItem, cache);
                        }
                        lockItemsOsList.k(cachelockItemsItem);
                    }
                }
            }
            return rowIndex;
        }
        else if (clazz.equals(TokenInfo2.class)) {
            // TokenInfo2 goes to E0_2.i0, the same call used for TokenInfo2 links above.
            return E0_2.i0(realm, (TokenInfo2) object, cache);
        }
        else if (clazz.equals(SaleInfo.class)) {
            // SaleInfo is rejected here as in l.
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
        else if (clazz.equals(SaleItem.class)) {
            // SaleItem goes to w0.a0, the same call WalletEntry uses for its items in m.
            return w0.a0(realm, (SaleItem) object, cache);
        }
        else if (clazz.equals(ItemInfo.class)) {
            // ItemInfo goes to u0_2.K, the same call WalletEntry uses for its info link in m.
            return u0_2.K(realm, (ItemInfo) object, cache);
        }
        else if (clazz.equals(ItemDetail.class)) {
            ItemDetail realmObjectSource = (ItemDetail) object;
            OsObjectSchemaInfo classInfo = q0_2.G;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(ItemDetail.class);
            long tableNativePtr = table.o;
            p0_2 columnInfo = (p0_2) schema.b(ItemDetail.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getUniqueKey();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // The ItemDetail row is reused when found, otherwise created with getUniqueKey as key.
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, realmObjectSource.getVersion(), false);
            String realmGet$name = realmObjectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            TokenInfo dwallet = realmObjectSource.getWallet();
            if (dwallet != null) {
                Long cachedwallet = (Long) cache.get(dwallet);
                // Wallet link h uses a cached Long or s0_2.C, and is cleared when absent.
                Long dwalletRowIndex = cachedwallet == null ? Long.valueOf(s0_2.C(realm, dwallet, cache)) : cachedwallet;
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, dwalletRowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
            }
            TokenInfo dbuyerWallet = realmObjectSource.getBuyerWallet();
            if (dbuyerWallet != null) {
                Long cacheddbuyerWallet = (Long) cache.get(dbuyerWallet);
                // Buyer wallet link i follows the same rule through s0_2.C.
                Long dbuyerWalletRowIndex = cacheddbuyerWallet == null ? Long.valueOf(s0_2.C(realm, dbuyerWallet, cache)) : cacheddbuyerWallet;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, dbuyerWalletRowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
            }
            TokenInfo2 dtinfo = realmObjectSource.getTokenInfo();
            if (dtinfo != null) {
                Long cacheddtinfo = (Long) cache.get(dtinfo);
                // The TokenInfo2 link j uses a cached Long or E0_2.i0, and is cleared when absent.
                Long dtinfoRowIndex = cacheddtinfo == null ? Long.valueOf(E0_2.i0(realm, dtinfo, cache)) : cacheddtinfo;
                Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, dtinfoRowIndex, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
            }
            // The five numeric columns k through o are overwritten unconditionally.
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getBlockSn(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmObjectSource.getHeight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmObjectSource.getPageSize(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, realmObjectSource.getSaleType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, realmObjectSource.getStatus(), false);
            String realmGet$price = realmObjectSource.getPrice();
            if (realmGet$price != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$price, false);
            } else {
                // Each of the nine strings from price through frozen amount stores null when
                // absent.
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String realmGet$title = realmObjectSource.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String realmGet$description = realmObjectSource.getDescription();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            String realmGet$balance = realmObjectSource.getBalance();
            if (realmGet$balance != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$balance, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
            }
            String realmGet$fee = realmObjectSource.getFee();
            if (realmGet$fee != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$fee, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
            }
            String realmGet$gas = realmObjectSource.getGas();
            if (realmGet$gas != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$gas, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
            }
            String realmGet$nonce = realmObjectSource.getNonce();
            if (realmGet$nonce != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, realmGet$nonce, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
            }
            String realmGet$lockAmount = realmObjectSource.getLockAmount();
            if (realmGet$lockAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$lockAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.w, rowIndex, false);
            }
            String realmGet$unlockAmount = realmObjectSource.getUnlockAmount();
            if (realmGet$unlockAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$unlockAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
            }
            String realmGet$frozenAmount = realmObjectSource.getFrozenAmount();
            if (realmGet$frozenAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$frozenAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
            }
            // The five time columns are overwritten unconditionally, and the four strings after
            // them store null when absent.
            Table.nativeSetLong(tableNativePtr, columnInfo.z, rowIndex, realmObjectSource.getExpireDate(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, realmObjectSource.getLockedUntil(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmObjectSource.getReleaseTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.C, rowIndex, realmObjectSource.getStartTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.D, rowIndex, realmObjectSource.getEndTime(), false);
            String realmGet$remark = realmObjectSource.getRemark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.E, rowIndex, realmGet$remark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.E, rowIndex, false);
            }
            String realmGet$memo = realmObjectSource.getMemo();
            if (realmGet$memo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, realmGet$memo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.F, rowIndex, false);
            }
            String realmGet$extra = realmObjectSource.getExtra();
            if (realmGet$extra != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.G, rowIndex, realmGet$extra, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.G, rowIndex, false);
            }
            String realmGet$note = realmObjectSource.getNote();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.H, rowIndex, realmGet$note, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.H, rowIndex, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(TokenHolding.class)) {
            // TokenHolding goes to o0_2.y.
            return o0_2.y(realm, (TokenHolding) object, cache);
        }
        else if (clazz.equals(TokenInfo.class)) {
            // TokenInfo goes to s0_2.C, the same call used for TokenInfo links above.
            return s0_2.C(realm, (TokenInfo) object, cache);
        }
        else if (clazz.equals(TokenBalance.class)) {
            return m0_2.q(realm, (TokenBalance) object, cache);
        }
        else if (clazz.equals(CommissionEntry.class)) {
            return k0_2.u(realm, (CommissionEntry) object, cache);
        }
        else if (clazz.equals(TokenLock.class)) {
            // TokenLock goes to i0_2.q, the same call AddressInfo uses for its lock items.
            return i0_2.q(realm, (TokenLock) object, cache);
        }
        else if (clazz.equals(AccountRecord.class)) {
            AccountRecord realmObjectSource = (AccountRecord) object;
            OsObjectSchemaInfo classInfo = g0_2.j;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(AccountRecord.class);
            long tableNativePtr = table.o;
            f0_2 columnInfo = (f0_2) schema.b(AccountRecord.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getPk();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // The AccountRecord row is reused when found, otherwise created with getPk as key.
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            String realmGet$type = realmObjectSource.getType();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, realmObjectSource.getLastUpdate(), false);
            // isActive is overwritten through nativeSetBoolean on both new and found rows.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.isActive(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, realmObjectSource.getUpdateTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, realmObjectSource.getTimestamp(), false);
            return rowIndex;
        }
        else if (clazz.equals(Contact.class)) {
            Contact realmObjectSource = (Contact) object;
            OsObjectSchemaInfo classInfo = e0_2.i;
            if (realmObjectSource instanceof RealmObjectProxy && !T_2.e(realmObjectSource)) {
                RealmObjectProxy proxyObject = (RealmObjectProxy) realmObjectSource;
                if ((BaseRealm) proxyObject.a().f != null && ((BaseRealm) proxyObject.a().f).q.c.equals(configuration.c)) {
                    return ((Row) proxyObject.a().d).F();
                }
            }
            Table table = schema.f(Contact.class);
            long tableNativePtr = table.o;
            d0_2 columnInfo = (d0_2) schema.b(Contact.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = realmObjectSource.getId();

            long foundRowIndex;
            if (primaryKeyValue == null) {
                foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // The Contact row is reused when found, otherwise created with getId as key.
            long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : foundRowIndex;

            cache.put(realmObjectSource, rowIndex);
            String realmGet$address = realmObjectSource.getAddress();
            if (realmGet$address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmObjectSource.getType(), false);
            String realmGet$name = realmObjectSource.getName();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmObjectSource.getCount(), false);
            // A null Number timestamp stores null in column j, unlike l, which leaves the column
            // unwritten. Example: null → null stored; Long 9 → 9.
            Number timestamp = realmObjectSource.getTimestamp();
            if (timestamp != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, timestamp.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            return rowIndex;
        }
        else if (clazz.equals(Account.class)) {
            // Account goes to c0_2.I here, while l handles it inline.
            return c0_2.I(realm, (Account) object, cache);
        }
        else {
            // Any other class ends with the exception built by f.
            throw RealmProxyMediator.f(clazz);
        }
    }

    /**
     * Returns true only for CoinMarket and SaleInfo, false for the other 20 models, and throws for
     * any other class. Those two are exactly the classes whose l and m branches throw the
     * embedded-objects error and whose q branches copy values instead of throwing.
     */
    @Override
    public final boolean n(Class clazz) {
        if (clazz.equals(TransferHistory.class)) {
            return false;
        }
        else if (clazz.equals(TxRecord.class)) {
            return false;
        }
        else if (clazz.equals(ServerInfo.class)) {
            return false;
        }
        else if (clazz.equals(Notice.class)) {
            return false;
        }
        else if (clazz.equals(WalletEntry.class)) {
            return false;
        }
        else if (clazz.equals(CoinMarket.class)) {
            return true;
        }
        else if (clazz.equals(CoinPrice.class)) {
            return false;
        }
        else if (clazz.equals(AuctionSale.class)) {
            return false;
        }
        else if (clazz.equals(AddressInfo.class)) {
            return false;
        }
        else if (clazz.equals(TokenInfo2.class)) {
            return false;
        }
        else if (clazz.equals(SaleInfo.class)) {
            return true;
        }
        else if (clazz.equals(SaleItem.class)) {
            return false;
        }
        else if (clazz.equals(ItemInfo.class)) {
            return false;
        }
        else if (clazz.equals(ItemDetail.class)) {
            return false;
        }
        else if (clazz.equals(TokenHolding.class)) {
            return false;
        }
        else if (clazz.equals(TokenInfo.class)) {
            return false;
        }
        else if (clazz.equals(TokenBalance.class)) {
            return false;
        }
        else if (clazz.equals(CommissionEntry.class)) {
            return false;
        }
        else if (clazz.equals(TokenLock.class)) {
            return false;
        }
        else if (clazz.equals(AccountRecord.class)) {
            return false;
        }
        else if (clazz.equals(Contact.class)) {
            return false;
        }
        else if (clazz.equals(Account.class)) {
            return false;
        }
        else {
            throw RealmProxyMediator.f(clazz);
        }
    }

    /**
     * Creates the managed instance for clazz. b is called on the thread-local context with
     * baseRealm, row, columnInfo and acceptDefaultValue, the constructor matching clazz runs, and
     * a is called in finally whatever happens. Only exact class matches are accepted, since equals
     * is used.
     */
    @Override
    public final RealmModel o(Class clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue) {
        List excludeFields = Collections.EMPTY_LIST;
        d objectContext = (d) BaseRealm.x.get();
        try {
            // b runs before the null check, so even a null clazz passes through b and then a in
            // finally before the NullPointerException leaves.
            objectContext.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue);
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }
            if (clazz.equals(TransferHistory.class)) {
                // Each branch only picks the constructor. clazz.cast throws ClassCastException if
                // the new object is not an instance of the requested model.
                return (RealmModel) clazz.cast(new S0_2());
            }
            else if (clazz.equals(TxRecord.class)) {
                return (RealmModel) clazz.cast(new Q0_2());
            }
            else if (clazz.equals(ServerInfo.class)) {
                return (RealmModel) clazz.cast(new O0_2());
            }
            else if (clazz.equals(Notice.class)) {
                return (RealmModel) clazz.cast(new M0_2());
            }
            else if (clazz.equals(WalletEntry.class)) {
                return (RealmModel) clazz.cast(new K0_2());
            }
            else if (clazz.equals(CoinMarket.class)) {
                return (RealmModel) clazz.cast(new G0_2());
            }
            else if (clazz.equals(CoinPrice.class)) {
                return (RealmModel) clazz.cast(new I0_2());
            }
            else if (clazz.equals(AuctionSale.class)) {
                return (RealmModel) clazz.cast(new C0_2());
            }
            else if (clazz.equals(AddressInfo.class)) {
                return (RealmModel) clazz.cast(new A0());
            }
            else if (clazz.equals(TokenInfo2.class)) {
                return (RealmModel) clazz.cast(new E0_2());
            }
            else if (clazz.equals(SaleInfo.class)) {
                return (RealmModel) clazz.cast(new y0_2());
            }
            else if (clazz.equals(SaleItem.class)) {
                return (RealmModel) clazz.cast(new w0());
            }
            else if (clazz.equals(ItemInfo.class)) {
                return (RealmModel) clazz.cast(new u0_2());
            }
            else if (clazz.equals(ItemDetail.class)) {
                return (RealmModel) clazz.cast(new q0_2());
            }
            else if (clazz.equals(TokenHolding.class)) {
                return (RealmModel) clazz.cast(new o0_2());
            }
            else if (clazz.equals(TokenInfo.class)) {
                return (RealmModel) clazz.cast(new s0_2());
            }
            else if (clazz.equals(TokenBalance.class)) {
                return (RealmModel) clazz.cast(new m0_2());
            }
            else if (clazz.equals(CommissionEntry.class)) {
                return (RealmModel) clazz.cast(new k0_2());
            }
            else if (clazz.equals(TokenLock.class)) {
                return (RealmModel) clazz.cast(new i0_2());
            }
            else if (clazz.equals(AccountRecord.class)) {
                return (RealmModel) clazz.cast(new g0_2());
            }
            else if (clazz.equals(Contact.class)) {
                return (RealmModel) clazz.cast(new e0_2());
            }
            else if (clazz.equals(Account.class)) {
                return (RealmModel) clazz.cast(new c0_2());
            }
            else {
                // An unknown class also reaches the finally block, so a is called before the
                // exception built by f leaves.
                throw RealmProxyMediator.f(clazz);
            }
        } finally {
            // In finally, so a follows b on every path, including each throw above.
            objectContext.a();
        }
    }

    /**
     * Always returns true; no argument or state affects the result.
     */
    @Override
    public final boolean p() {
        return true;
    }

    /**
     * Copies realmObject's values into the existing managed newObject for CoinMarket and SaleInfo,
     * the two classes n marks true. Every other model throws the exception h builds from a
     * class-name string, and unknown classes throw the one f builds. The class comes from
     * newObject's superclass, so a branch matches only when newObject is a proxy.
     */
    @Override
    public final void q(Realm realm, RealmModel realmObject, RealmModel newObject, HashMap cache) {
        // An empty limitFields set is used for this whole call and passed to both the CoinMarket
        // builder and y0_2.x.
        Set limitFields = Collections.EMPTY_SET;
        Class clazz = newObject.getClass().getSuperclass();
        if (clazz.equals(TransferHistory.class)) {
            throw RealmProxyMediator.h("com.example.app.db.Transaction");
        }
        else if (clazz.equals(TxRecord.class)) {
            throw RealmProxyMediator.h("com.example.app.db.TempTx");
        }
        else if (clazz.equals(ServerInfo.class)) {
            throw RealmProxyMediator.h("com.example.app.db.SocialMedia");
        }
        else if (clazz.equals(Notice.class)) {
            throw RealmProxyMediator.h("com.example.app.db.Notice");
        }
        else if (clazz.equals(WalletEntry.class)) {
            throw RealmProxyMediator.h("com.example.app.db.NFT");
        }
        else if (clazz.equals(CoinMarket.class)) {
            CoinMarket realmObjectSource = (CoinMarket) realmObject;
            CoinMarket managedTarget = (CoinMarket) newObject;
            OsObjectSchemaInfo classInfo = G0_2.i;
            // Column info and table come from realm.y, not from a schema argument.
            F0_2 columnInfo = (F0_2) realm.y.b(CoinMarket.class);

            Table table = realm.y.f(CoinMarket.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, limitFields);
            // The six CoinMarket values go into the builder in column order e through j, as in the
            // insert path of a.
            builder.A(columnInfo.e, realmObjectSource.getSymbol());
            builder.A(columnInfo.f, realmObjectSource.getIcon());
            builder.d(columnInfo.g, realmObjectSource.getPercent());
            builder.d(columnInfo.h, realmObjectSource.getMarketCap());
            builder.d(columnInfo.i, realmObjectSource.getVolume24h());
            builder.A(columnInfo.j, realmObjectSource.getPrice());
            // C receives the managed target after all six values are set. It is used instead of
            // the B and D calls of a, since here the row already belongs to newObject.
            builder.C((RealmObjectProxy) managedTarget);
        }
        else if (clazz.equals(CoinPrice.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MarketCap");
        }
        else if (clazz.equals(AuctionSale.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC402DEX");
        }
        else if (clazz.equals(AddressInfo.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC402Amount");
        }
        else if (clazz.equals(TokenInfo2.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC402");
        }
        else if (clazz.equals(SaleInfo.class)) {
            // SaleInfo is handled by y0_2.x with both objects, cache and the empty limitFields.
            y0_2.x(realm, (SaleInfo) realmObject, (SaleInfo) newObject, cache, limitFields);
        }
        else if (clazz.equals(SaleItem.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC401");
        }
        else if (clazz.equals(ItemInfo.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC400");
        }
        else if (clazz.equals(ItemDetail.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC010DEX");
        }
        else if (clazz.equals(TokenHolding.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC010Amount");
        }
        else if (clazz.equals(TokenInfo.class)) {
            throw RealmProxyMediator.h("com.example.app.db.MRC010");
        }
        else if (clazz.equals(TokenBalance.class)) {
            throw RealmProxyMediator.h("com.example.app.db.InitialAmount");
        }
        else if (clazz.equals(CommissionEntry.class)) {
            throw RealmProxyMediator.h("com.example.app.db.Holder");
        }
        else if (clazz.equals(TokenLock.class)) {
            throw RealmProxyMediator.h("com.example.app.db.Amount");
        }
        else if (clazz.equals(AccountRecord.class)) {
            throw RealmProxyMediator.h("com.example.app.db.AddressLastJob");
        }
        else if (clazz.equals(Contact.class)) {
            throw RealmProxyMediator.h("com.example.app.db.AddressBook");
        }
        else if (clazz.equals(Account.class)) {
            throw RealmProxyMediator.h("com.example.app.db.Account");
        }
        else {
            // A superclass outside the 22 models ends with the exception built by f.
            throw RealmProxyMediator.f(clazz);
        }
    }
}
