// Stands for dagger's Factory: a provider that builds its value on each get().
package I1;

public interface b_2<T> extends javax.inject.Provider<T> {
}
