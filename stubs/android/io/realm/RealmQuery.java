// Stand-in for Realm's RealmQuery (its native library can't load on the JVM): conditions run over the in-memory store's objects.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> sameNumber(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return where(fieldName, v -> v != null && ((Number) v).longValue() > value);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(this::find);
    }

    public E findFirst() {
        // Nothing checks that the Realm is still open: after close this still reads the store,
        // where Realm throws IllegalStateException.
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object o : realm.objects(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(o))) found.add(clazz.cast(o));
        }
        return found;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> test.test(Realm.value(o, field)));
        return this;
    }

    private static boolean sameNumber(Object v, Number value) {
        return v == null || value == null ? v == value : ((Number) v).longValue() == value.longValue();
    }
}
