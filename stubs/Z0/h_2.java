// Stands for Glide's encoder Options: the compression quality an encoder uses.
package Z0;

public final class h_2 {
    public int quality = 90;
}
