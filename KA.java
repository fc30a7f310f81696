package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/** R8's short name for dagger.internal.DoubleCheck: b = provider (one instance per component), a = lazy. */
public final class KA {
    private KA() {}

    public static <T> Tj0<T> b(Tj0<T> delegate) {
        javax.inject.Provider<T> scoped = DoubleCheck.provider(delegate);
        return scoped::get;
    }

    public static <T> Lazy<T> a(Tj0<T> delegate) {
        return DoubleCheck.lazy(delegate);
    }
}
