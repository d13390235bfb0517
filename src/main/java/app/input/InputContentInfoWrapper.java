/*
 * Implements InputContentInfoApi by forwarding each call to one platform InputContentInfo. That
 * object is either built from URIs and a description or passed in as an Object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoApi {
    public final InputContentInfo contentInfo;

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    public InputContentInfoWrapper(Object contentInfo) {
        // Casts without checking; anything other than an InputContentInfo throws
        // ClassCastException here.
        this.contentInfo = (InputContentInfo)contentInfo;
    }

    @Override
    public final Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public final Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    @Override
    public final void requestPermission() {
        this.contentInfo.requestPermission();
    }

    @Override
    public final Object unwrap() {
        // Returns the same instance that was passed in or built, so it can be handed back to
        // platform APIs.
        return this.contentInfo;
    }
}
