package unnamed;

import dagger.internal.MapProviderFactory;

/** R8's short name for dagger.internal.MapProviderFactory's builder: b(size), c = put, b() = build. */
public final class w20<K, V> {
    private final MapProviderFactory.Builder<K, V> builder;

    private w20(int size) {
        builder = MapProviderFactory.builder(size);
    }

    public static <K, V> w20<K, V> b(int size) {
        return new w20<>(size);
    }

    public w20<K, V> c(K key, Tj0<V> provider) {
        builder.put(key, provider);
        return this;
    }

    public Tj0<java.util.Map<K, javax.inject.Provider<V>>> b() {
        MapProviderFactory<K, V> factory = builder.build();
        return factory::get;
    }
}
