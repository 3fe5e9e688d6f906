// Stand-in for Realm Java's io.realm.DynamicRealm (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * The untyped Realm a migration receives.
 */
public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }
}
