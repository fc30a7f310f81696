// Stand-in for Realm's Realm (its native library can't load on the JVM): an in-memory store per configuration, shared by all its instances.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    static final String DEFAULT_REALM_NAME = "default.realm";
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Stored objects by configuration name, then by model class, in insertion order. */
    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.name, name -> new HashMap<>());
        }
    }

    public static synchronized void init(Context context) {
        if (applicationContext != context.getApplicationContext()) {
            // A new application (Robolectric starts one per test) has a fresh data directory: its Realm files start empty.
            synchronized (STORES) {
                STORES.clear();
            }
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Each call gives a fresh instance that any thread may use; a Realm instance throws
        // IllegalStateException when used on a thread other than the one that opened it.
        return new Realm(defaultConfiguration);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction");
        }
        // Only the flag changes: copyToRealmOrUpdate and delete have already changed the shared
        // store, so other instances see those writes before the commit and nothing can be rolled
        // back, while Realm shows a transaction's writes to other instances only once it commits.
        inTransaction = false;
    }

    public void close() {
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores the object itself, replacing the stored one with the same primary key; it stays the managed object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm returns a managed copy and leaves the argument unmanaged; here later changes to
        // the argument change the stored object, even outside a transaction.
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = null;
        for (Class<?> c = object.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        Object id = value(object, key);
        synchronized (store) {
            List<RealmModel> objects = store.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            for (int i = 0; i < objects.size(); i++) {
                if (Objects.equals(value(objects.get(i), key), id)) {
                    objects.set(i, object);
                    return object;
                }
            }
            objects.add(object);
        }
        return object;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.remove(clazz);
        }
    }

    /** A copy of the objects of this class now stored. */
    List<RealmModel> objects(Class<?> clazz) {
        synchronized (store) {
            return new ArrayList<>(store.getOrDefault(clazz, new ArrayList<>()));
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The value of a model's field by reflection (Kotlin properties have backing fields of the same name). */
    static Object value(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }
}
