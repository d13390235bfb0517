// Stands for a dagger provider of the transport runtime (the value it builds on get()).
package H1;

public interface e_2 extends javax.inject.Provider<Object> {
}
