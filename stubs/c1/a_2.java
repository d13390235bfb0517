// Stands for Glide's BitmapPool: takes back bitmaps that are no longer used.
package c1;

import android.graphics.Bitmap;

public interface a_2 {
    void put(Bitmap bitmap);
}
