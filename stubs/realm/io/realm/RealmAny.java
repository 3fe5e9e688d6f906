// Stand-in for Realm Java's io.realm.RealmAny (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * A value of any stored type, as queries take it.
 */
public class RealmAny {
    final Object value;

    private RealmAny(Object value) {
        this.value = value;
    }

    public static RealmAny valueOf(Integer value) {
        return new RealmAny(value);
    }

    public static RealmAny valueOf(Long value) {
        return new RealmAny(value);
    }

    public static RealmAny valueOf(Boolean value) {
        return new RealmAny(value);
    }

    public static RealmAny valueOf(String value) {
        return new RealmAny(value);
    }

    public static RealmAny nullValue() {
        return new RealmAny(null);
    }

    public boolean isNull() {
        return value == null;
    }
}
