// Stands for Glide's BitmapResource: a bitmap and the pool it goes back to when recycled.
package i1;

import android.graphics.Bitmap;

public final class d_2 implements b1.y_2<Bitmap> {
    public final Bitmap bitmap;
    public final c1.a_2 pool;

    public d_2(Bitmap bitmap, c1.a_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    public void recycle() {
        pool.put(bitmap);
    }
}
