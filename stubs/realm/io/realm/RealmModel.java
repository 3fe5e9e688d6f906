// Stand-in for Realm Java's io.realm.RealmModel (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * Marks a class whose objects a Realm can store.
 */
public interface RealmModel {
}
