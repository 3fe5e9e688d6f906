// Stand-in for Realm Java's io.realm.RealmList (the in-memory Realm replacement in stubs/realm).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list field of a model. It is managed once the object that holds it is stored; only then can it
 * be queried.
 */
public class RealmList<E> extends ArrayList<E> {
    transient RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return true;
    }

    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new RealmQuery<>(store, null, this);
    }

    public void deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.checkInTransaction();
        for (Object item : new ArrayList<>(this)) {
            if (item instanceof RealmObject) {
                store.remove((RealmObject) item);
            }
        }
        clear();
    }
}
