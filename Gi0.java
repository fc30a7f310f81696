package unnamed;

import dagger.internal.Preconditions;

/** R8's short name for dagger.internal.Preconditions: a = checkBuilderRequirement, b = checkNotNull. */
public final class Gi0 {
    private Gi0() {}

    public static <T> void a(T requirement, Class<T> type) {
        Preconditions.checkBuilderRequirement(requirement, type);
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
