// Stands for dagger's Factory: a provider that builds its value on each get().
package app.transport;

public interface DaggerFactory<T> extends javax.inject.Provider<T> {
}
