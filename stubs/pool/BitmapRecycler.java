// Stands for Glide's BitmapPool as the decoder uses it: a place to give back an unused bitmap.
package pool;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    void put(Bitmap bitmap);
}
