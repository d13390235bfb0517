/*
 * Exposes the content and link URIs, description, permission request and underlying platform
 * object of committed input content.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoApi {
    Uri getContentUri();

    Uri getLinkUri();

    ClipDescription getDescription();

    void requestPermission();

    Object unwrap();
}
