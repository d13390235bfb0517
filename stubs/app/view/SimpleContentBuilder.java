// Stands for AndroidX's ContentInfoCompat builder below API 31: plain fields.
package app.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class SimpleContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ReceivedContent build() {
        // Unlike AndroidX, this builds with a null clip or an out-of-range source.
        return new ReceivedContent(clip, source, linkUri, extras);
    }
}
