// Stands for Glide's Key as the source key of one load (ModelLoader.LoadData.sourceKey).
package key;

public class LoadKey {
    public final String id;

    public LoadKey(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
