// Stand-in for Realm Java's io.realm.RealmResults (the in-memory Realm replacement in stubs/realm).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live result of a query: it is run again after every commit, and its listeners hear of the
 * commits that changed it.
 */
public class RealmResults<E> extends AbstractList<E> {
    final RealmQuery<E> query;
    List<E> rows;
    final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.rows();
        query.store.track(this);
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * This stub always returns true, whereas Realm returns false once the Realm is closed.
     */
    public boolean isValid() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public E last() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query.store, query.clazz, this);
    }

    /**
     * Here a listener can be added on any thread, with or without a looper; Realm throws
     * IllegalStateException on a thread that has no looper.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    public boolean deleteAllFromRealm() {
        query.store.checkInTransaction();
        for (E row : new ArrayList<>(rows)) {
            query.store.remove((RealmObject) row);
        }
        boolean any = !rows.isEmpty();
        rows = query.rows();
        return any;
    }

    /** Sets an int (or long) column on every object of the result. */
    public void setInt(String fieldName, int value) {
        query.store.checkInTransaction();
        for (E row : rows) {
            RealmStore.setColumn(row, fieldName, value);
        }
    }
}
