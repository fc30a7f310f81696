// Stand-in for Realm's RealmResults (its native library can't load on the JVM): the objects a query finds, live
// as Realm's are: each read runs the query again, so later writes show.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.get().get(index);
    }

    @Override
    public int size() {
        return query.get().size();
    }
}
