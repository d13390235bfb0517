// Stands for a font-loaded callback (ResourcesCompat.FontCallback): the loaded typeface is put on
// the text view it was requested for.
package app.fonts;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontTarget {
    public final TextView textView;

    public FontTarget(TextView textView) {
        this.textView = textView;
    }

    public void applyTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }
}
