// Stands for Glide's ResourceEncoder: p writes data to a file, c names the encode strategy.
package Z0;

import java.io.File;

public interface k_2<T> {
    boolean p(T data, File file, h_2 options);

    int c(h_2 options);
}
