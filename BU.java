package unnamed;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

/** R8's short name for dagger.internal.InstanceFactory: a provider of one given instance. */
public final class BU {
    private BU() {}

    public static <T> Tj0<T> a(T instance) {
        Factory<T> factory = InstanceFactory.create(instance);
        return factory::get;
    }
}
