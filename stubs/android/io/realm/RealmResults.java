// Stand-in for Realm's RealmResults (its native library can't load on the JVM): the objects a query found, as a list.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(List<E> objects) {
        super(objects);
    }
}
