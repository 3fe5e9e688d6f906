// Stand-in for Realm Java's io.realm.RealmQuery (the in-memory Realm replacement in stubs/realm).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * A query over one model's stored objects, or over a managed RealmList or a RealmResults.
 * Conditions are joined with and, or() starts an alternative. Sorts and distinct apply in the order
 * they are called, each sort stable, so a later sort is the main order and earlier ones break ties.
 * Field names are column names: the @RealmField name where a field has one, dotted for a link
 * ("token.id").
 */
public class RealmQuery<E> {
    final RealmStore store;
    final Class<E> clazz;
    private final Iterable<?> base;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private final List<UnaryOperator<List<Object>>> descriptors = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz, Iterable<?> base) {
        this.store = store;
        this.clazz = clazz;
        this.base = base;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        // Without a class, as in a query on a RealmList, the field name is not checked here, so an
        // unknown field throws only when rows() runs; Realm checks it as soon as the condition is
        // added.
        if (clazz != null) {
            RealmStore.checkPath(clazz, field);
        }
        alternatives.get(alternatives.size() - 1).add(row -> {
            Object value = RealmStore.valueAt(row, field);
            return value instanceof RealmStore.Many ? ((RealmStore.Many) value).stream().anyMatch(test) : test.test(value);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> RealmStore.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, RealmAny value) {
        return where(fieldName, v -> RealmStore.same(v, value.value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, v -> !RealmStore.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return where(fieldName, v -> !RealmStore.same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, RealmAny value) {
        return where(fieldName, v -> !RealmStore.same(v, value.value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return where(fieldName, v -> v instanceof Number && RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return where(fieldName, v -> v instanceof Number && RealmStore.compare(v, value) < 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v instanceof Number && RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return where(fieldName, v -> v instanceof Number && RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < fieldNames.length; i++) {
            final String field = fieldNames[i];
            if (clazz != null) {
                RealmStore.checkPath(clazz, field);
            }
            Comparator<Object> one = (a, b) -> RealmStore.compare(RealmStore.valueAt(a, field), RealmStore.valueAt(b, field));
            order = order.thenComparing(sortOrders[i] == Sort.ASCENDING ? one : one.reversed());
        }
        final Comparator<Object> comparator = order;
        descriptors.add(rows -> {
            rows.sort(comparator);
            return rows;
        });
        return this;
    }

    public RealmQuery<E> distinct(String firstFieldName, String... remainingFieldNames) {
        final List<String> fields = new ArrayList<>();
        fields.add(firstFieldName);
        fields.addAll(Arrays.asList(remainingFieldNames));
        descriptors.add(rows -> {
            Set<List<Object>> seen = new HashSet<>();
            List<Object> out = new ArrayList<>();
            for (Object row : rows) {
                List<Object> key = new ArrayList<>();
                for (String field : fields) {
                    key.add(RealmStore.valueAt(row, field));
                }
                if (seen.add(key)) {
                    out.add(row);
                }
            }
            return out;
        });
        return this;
    }

    /** The matching rows in query order; RealmResults runs it again after each commit. */
    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<Object> rows = new ArrayList<>();
        for (Object row : base != null ? base : store.table(clazz)) {
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    rows.add(row);
                    break;
                }
            }
        }
        for (UnaryOperator<List<Object>> descriptor : descriptors) {
            rows = descriptor.apply(rows);
        }
        return (List<E>) rows;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows().size();
    }

    public Number max(String fieldName) {
        if (clazz != null) {
            RealmStore.checkPath(clazz, fieldName);
        }
        Object max = null;
        for (Object row : rows()) {
            Object value = RealmStore.valueAt(row, fieldName);
            if (value != null && (max == null || RealmStore.compare(value, max) > 0)) {
                max = value;
            }
        }
        return (Number) max;
    }

    /**
     * This stub always returns true, whereas Realm returns false once its Realm is closed or the
     * collection it queries is no longer valid.
     */
    public boolean isValid() {
        return true;
    }
}
