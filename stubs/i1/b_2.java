// Stands for Glide's BitmapEncoder: writes a bitmap resource to a file, PNG when it has alpha,
// else JPEG at the options' quality.
package i1;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class b_2 implements Z0.k_2<b1.y_2<Bitmap>> {
    @Override
    public boolean p(b1.y_2<Bitmap> resource, File file, Z0.h_2 options) {
        Bitmap bitmap = resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, options.quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int c(Z0.h_2 options) {
        return 2;
    }
}
