// Stand-in for Realm Java's io.realm.RealmChangeListener (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * Called after a committed transaction changed the object or results it was added to.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
