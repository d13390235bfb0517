// Stands for Glide's Downsampler.DecodeCallbacks: hooks the decoder calls around a decode.
package decode;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

public interface DecodeHooks {
    /** Called after the bounds are read, before the decode. */
    void resetCursor();

    /** Called with the decoded bitmap (null if none) once the decode is over. */
    void finishBitmap(Bitmap bitmap, BitmapRecycler recycler);
}
