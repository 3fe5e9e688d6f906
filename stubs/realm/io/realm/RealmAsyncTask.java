// Stand-in for Realm Java's io.realm.RealmAsyncTask (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * Handle of an asynchronous transaction.
 */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
