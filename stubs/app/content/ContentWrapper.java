// Stands for AndroidX's ContentInfoCompat builder on API 31+, over the platform ContentInfo.Builder.
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.view.ContentBuilder;
import app.view.ReceivedContent;

public class ContentWrapper implements ContentBuilder {
    public final ContentInfo.Builder builder;

    public ContentWrapper(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ReceivedContent build() {
        // Copies clip, source, link and extras only; AndroidX keeps the whole ContentInfo, flags
        // too.
        ContentInfo info = builder.build();
        return new ReceivedContent(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
