// Stands for AppCompat's font callback of a text view (a ResourcesCompat.FontCallback): the loaded
// typeface is put on the text view it was requested for.
package app.fonts;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class FontTarget extends ResourcesCompat.FontCallback {
    public final TextView textView;

    public FontTarget(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** A failed load leaves the text view's typeface as it is. */
    @Override
    public void onFontRetrievalFailed(int reason) {
    }
}
