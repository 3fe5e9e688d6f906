// Stand-in for Realm Java's io.realm.RealmObject (the in-memory Realm replacement in stubs/realm).
package io.realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base class of the stored models. An object is managed once a Realm holds it (insertOrUpdate,
 * copyToRealmOrUpdate, or a query result); a copy made with copyFromRealm is not.
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient boolean removed;
    transient final List<RealmChangeListener<RealmModel>> listeners = new CopyOnWriteArrayList<>();

    public final boolean isValid() {
        return !removed;
    }

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (removed) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.remove(this);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        if (!listeners.contains(listener)) {
            listeners.add((RealmChangeListener<RealmModel>) listener);
        }
        store.observed.put(this, Boolean.TRUE);
    }

    public final void removeChangeListener(RealmChangeListener<?> listener) {
        listeners.remove(listener);
    }

    public final void removeAllChangeListeners() {
        listeners.clear();
    }
}
