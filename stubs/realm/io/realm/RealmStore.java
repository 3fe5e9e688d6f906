// Part of the in-memory stand-in for Realm (stubs/realm): the data behind one Realm file name.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The objects of one Realm (one per file name, kept for the life of the process), one table per
 * model class. Managed objects are the model objects themselves; their stored fields are read and
 * written by reflection. beginTransaction keeps each object's field values, so cancelTransaction can
 * put them back and commitTransaction can tell which objects changed.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    final Map<RealmObject, Boolean> observed = new IdentityHashMap<>();
    private final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
    private Map<Class<?>, List<RealmObject>> tablesBefore;
    private Map<RealmObject, Object[]> valuesBefore;
    int openCount;

    static synchronized RealmStore open(String name) {
        RealmStore store = STORES.computeIfAbsent(name, n -> new RealmStore());
        store.openCount++;
        return store;
    }

    static synchronized boolean delete(String name) {
        RealmStore store = STORES.get(name);
        if (store != null && store.openCount > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + name);
        }
        return STORES.remove(name) != null;
    }

    // ---- schema, by reflection

    /** The stored fields of a model: all instance fields but @Ignore and transient ones. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic() && !f.isAnnotationPresent(Ignore.class)) {
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
            }
            return out;
        });
    }

    static String columnName(Field field) {
        RealmField named = field.getAnnotation(RealmField.class);
        return named != null && !named.name().isEmpty() ? named.name() : field.getName();
    }

    static Field column(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (columnName(f).equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** Checks a dotted path ("token.id") against the declared field types. */
    static void checkPath(Class<?> clazz, String path) {
        Class<?> type = clazz;
        for (String name : path.split("\\.")) {
            if (type == null) {
                return; // a list of unknown element type: checked when the query runs
            }
            if (!RealmObject.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Invalid query: '" + path + "' does not refer to a class.");
            }
            Field f = column(type, name);
            type = f.getType();
            if (type == RealmList.class) {
                Type element = f.getGenericType() instanceof ParameterizedType ? ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] : null;
                type = element instanceof Class ? (Class<?>) element : null;
            }
        }
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object row, Object value) {
        try {
            field.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values a path reaches through a list: a condition holds if it holds for any of them. */
    static final class Many extends ArrayList<Object> {
    }

    /** The value at a dotted path; null when a link on the way is null, Many through a list. */
    static Object valueAt(Object row, String path) {
        int dot = path.indexOf('.');
        Object value = get(column(row.getClass(), dot < 0 ? path : path.substring(0, dot)), row);
        if (dot < 0 || value == null) {
            return value;
        }
        String rest = path.substring(dot + 1);
        if (!(value instanceof RealmList)) {
            return valueAt(value, rest);
        }
        Many values = new Many();
        for (Object item : (RealmList<?>) value) {
            Object v = item == null ? null : valueAt(item, rest);
            if (v instanceof Many) {
                values.addAll((Many) v);
            } else {
                values.add(v);
            }
        }
        return values;
    }

    static void setColumn(Object row, String name, long value) {
        Field f = column(row.getClass(), name);
        Class<?> type = f.getType();
        if (type == int.class || type == Integer.class) {
            set(f, row, (int) value);
        } else {
            set(f, row, value);
        }
    }

    /** Equality as a query sees it: numbers by value, whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** Order of two column values; null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            boolean whole = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
            return whole ? Long.compare(((Number) a).longValue(), ((Number) b).longValue())
                    : Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    // ---- tables

    List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * This check only covers the methods that call it. Managed objects are the plain model
     * objects, so a setter run outside a transaction changes the field at once and nothing
     * notices, whereas Realm throws IllegalStateException.
     */
    void checkInTransaction() {
        if (valuesBefore == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Makes obj managed: an unmanaged object is copied into the table, onto the stored object with
     * the same primary key when there is one; linked objects and lists are stored the same way.
     */
    @SuppressWarnings("unchecked")
    RealmObject manage(RealmObject obj, Map<Object, Object> done) {
        Object known = done.get(obj);
        if (known != null) {
            return (RealmObject) known;
        }
        RealmObject target = obj;
        if (obj.store != this) {
            Class<? extends RealmObject> clazz = obj.getClass();
            Field pk = primaryKey(clazz);
            target = null;
            if (pk != null) {
                Object key = get(pk, obj);
                for (RealmObject row : table(clazz)) {
                    if (Objects.equals(get(pk, row), key)) {
                        target = row;
                        break;
                    }
                }
            }
            if (target == null) {
                target = newInstance(clazz);
                target.store = this;
                table(clazz).add(target);
            }
        }
        done.put(obj, target);
        for (Field f : fields(obj.getClass())) {
            Object value = get(f, obj);
            if (value instanceof RealmObject) {
                value = manage((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                Object old = get(f, target);
                RealmList<Object> list = old instanceof RealmList && ((RealmList<?>) old).store == this ? (RealmList<Object>) old : new RealmList<>();
                List<Object> items = new ArrayList<>((RealmList<?>) value);
                list.clear();
                for (Object item : items) {
                    list.add(item instanceof RealmObject ? manage((RealmObject) item, done) : item);
                }
                list.store = this;
                value = list;
            }
            set(f, target, value);
        }
        return target;
    }

    /** An unmanaged deep copy of a managed object. */
    static RealmObject detach(RealmObject obj, Map<Object, Object> done) {
        Object known = done.get(obj);
        if (known != null) {
            return (RealmObject) known;
        }
        RealmObject copy = newInstance(obj.getClass());
        done.put(obj, copy);
        for (Field f : fields(obj.getClass())) {
            Object value = get(f, obj);
            if (value instanceof RealmObject) {
                value = detach((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmObject ? detach((RealmObject) item, done) : item);
                }
                value = list;
            }
            set(f, copy, value);
        }
        return copy;
    }

    private static RealmObject newInstance(Class<? extends RealmObject> clazz) {
        try {
            Constructor<? extends RealmObject> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /** Deletes obj; links to it become null and lists drop it. */
    void remove(RealmObject obj) {
        if (!table(obj.getClass()).removeIf(row -> row == obj)) {
            return;
        }
        obj.removed = true;
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field f : fields(row.getClass())) {
                    Object value = get(f, row);
                    if (value == obj) {
                        set(f, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(item -> item == obj);
                    }
                }
            }
        }
    }

    void track(RealmResults<?> result) {
        results.add(new WeakReference<>(result));
    }

    // ---- transactions

    /** A list field's value as kept at beginTransaction: the list and its items. */
    private static final class ListState {
        final RealmList<?> list;
        final List<Object> items;

        ListState(RealmList<?> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListState && ((ListState) o).list == list && ((ListState) o).items.equals(items);
        }

        @Override
        public int hashCode() {
            return items.size();
        }
    }

    private static Object[] values(RealmObject row) {
        List<Field> fs = fields(row.getClass());
        Object[] out = new Object[fs.size()];
        for (int i = 0; i < out.length; i++) {
            Object value = get(fs.get(i), row);
            out[i] = value instanceof RealmList ? new ListState((RealmList<?>) value) : value;
        }
        return out;
    }

    boolean inTransaction() {
        return valuesBefore != null;
    }

    void begin() {
        tablesBefore = new HashMap<>();
        valuesBefore = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            tablesBefore.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject row : table.getValue()) {
                valuesBefore.put(row, values(row));
            }
        }
    }

    @SuppressWarnings("unchecked")
    void cancel() {
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                row.removed = !valuesBefore.containsKey(row);
            }
        }
        tables.clear();
        tables.putAll(tablesBefore);
        for (Map.Entry<RealmObject, Object[]> entry : valuesBefore.entrySet()) {
            RealmObject row = entry.getKey();
            List<Field> fs = fields(row.getClass());
            for (int i = 0; i < fs.size(); i++) {
                Object value = entry.getValue()[i];
                if (value instanceof ListState) {
                    ListState state = (ListState) value;
                    state.list.clear();
                    ((List<Object>) state.list).addAll(state.items);
                    value = state.list;
                }
                set(fs.get(i), row, value);
            }
            row.removed = false;
        }
        valuesBefore = null;
        tablesBefore = null;
    }

    /**
     * Stores what managed objects were given (links set by setters), runs the live results again,
     * and tells the listeners of the objects and results that changed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void commit() {
        Map<Object, Object> done = new IdentityHashMap<>();
        // A setter that links an unmanaged object leaves it unmanaged until this pass copies it
        // in. Realm copies it when the setter runs, so during the transaction isManaged and
        // queries on that object differ from Realm.
        for (List<RealmObject> rows : new ArrayList<>(tables.values())) {
            for (RealmObject row : new ArrayList<>(rows)) {
                manage(row, done);
            }
        }
        Map<RealmObject, Boolean> changed = new IdentityHashMap<>();
        for (RealmObject row : valuesBefore.keySet()) {
            if (row.removed) {
                changed.put(row, Boolean.TRUE);
            }
        }
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                Object[] before = valuesBefore.get(row);
                if (before == null || !Arrays.equals(before, values(row))) {
                    changed.put(row, Boolean.TRUE);
                }
            }
        }
        valuesBefore = null;
        tablesBefore = null;

        List<Runnable> calls = new ArrayList<>();
        Map<Object, Boolean> touched = new IdentityHashMap<>();
        for (RealmObject obj : new ArrayList<>(observed.keySet())) {
            if (obj.listeners.isEmpty()) {
                observed.remove(obj);
            } else if (touched(obj, changed, touched, new IdentityHashMap<>())) {
                calls.add(() -> {
                    for (RealmChangeListener<RealmModel> listener : obj.listeners) {
                        listener.onChange(obj);
                    }
                });
            }
        }
        results.removeIf(ref -> ref.get() == null);
        for (WeakReference<RealmResults<?>> ref : new ArrayList<>(results)) {
            RealmResults result = ref.get();
            if (result == null) {
                // collected since the sweep above
                continue;
            }
            List<Object> before = new ArrayList<>(result.rows);
            result.rows = result.query.rows();
            boolean differs = before.size() != result.rows.size();
            for (int i = 0; !differs && i < before.size(); i++) {
                differs = before.get(i) != result.rows.get(i) || touched(before.get(i), changed, touched, new IdentityHashMap<>());
            }
            if (differs && !result.listeners.isEmpty()) {
                calls.add(() -> {
                    for (Object listener : (List<Object>) result.listeners) {
                        ((RealmChangeListener) listener).onChange(result);
                    }
                });
            }
        }
        // Like Realm, listeners hear of a commit on the next turn of the thread's looper.
        Looper looper = Looper.myLooper();
        for (Runnable call : calls) {
            if (looper != null) {
                new Handler(looper).post(call);
            } else {
                // Without a looper, the listeners run at once, before commit returns; Realm
                // delivers no notifications on such a thread.
                call.run();
            }
        }
    }

    /** Whether obj, or an object it links to, changed. */
    private static boolean touched(Object obj, Map<RealmObject, Boolean> changed, Map<Object, Boolean> memo, Map<Object, Boolean> path) {
        if (!(obj instanceof RealmObject)) {
            return false;
        }
        Boolean known = memo.get(obj);
        if (known != null) {
            return known;
        }
        if (path.put(obj, Boolean.TRUE) != null) {
            return false;
        }
        boolean result = changed.containsKey(obj);
        for (Field f : fields(obj.getClass())) {
            if (result) {
                break;
            }
            Object value = get(f, obj);
            if (value instanceof RealmList) {
                for (Object item : (RealmList<?>) value) {
                    result = result || touched(item, changed, memo, path);
                }
            } else {
                result = touched(value, changed, memo, path);
            }
        }
        path.remove(obj);
        memo.put(obj, result);
        return result;
    }
}
