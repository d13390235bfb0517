// Stands for dagger's InstanceFactory: a provider of one fixed instance.
package app.transport;

public final class DaggerInstanceFactory {
    public final Object instance;

    public DaggerInstanceFactory(Object instance) {
        this.instance = instance;
    }
}
