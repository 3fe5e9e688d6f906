// Stand-in for Realm Java's io.realm.Sort (the in-memory Realm replacement in stubs/realm).
package io.realm;

/**
 * Sort order of a query.
 */
public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
