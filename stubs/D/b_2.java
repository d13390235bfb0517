// Stands for dagger's InstanceFactory: a provider of one fixed instance (b).
package D;

public final class b_2 {
    public final Object b;

    public b_2(Object instance) {
        this.b = instance;
    }
}
