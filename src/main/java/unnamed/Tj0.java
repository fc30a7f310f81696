package unnamed;

/** R8's short name for Dagger's provider type (javax.inject.Provider), which the component's fields and factories share. */
public interface Tj0<T> extends javax.inject.Provider<T> {
}
