// Stand-in for Realm Java's io.realm.RealmMigration (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * Moves stored data from an older schema version. The in-memory stand-in starts empty, so it never
 * calls a migration.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
