// Stands for Glide's data cache key: the key a load was first attempted under.
package engine;

public class ResourceKey {
    public final String id;

    public ResourceKey(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
