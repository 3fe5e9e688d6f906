// Stand-in for Realm Java's io.realm.BaseRealm (the in-memory Realm replacement in stubs/realm).
package io.realm;

import android.content.Context;

import java.io.Closeable;

/**
 * What Realm and DynamicRealm share: the configuration, the store behind its file name, and the
 * write transaction.
 */
public abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration.getRealmFileName());
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return configuration.getSchemaVersion();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isEmpty() {
        for (java.util.List<RealmObject> rows : store.tables.values()) {
            if (!rows.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!store.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!store.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.cancel();
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            synchronized (RealmStore.class) {
                store.openCount--;
            }
        }
    }

    /**
     * Checks only that this instance is open. Realm Java also throws when an instance is used from
     * a thread other than the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
