// Stands for AndroidX's ViewCompat.performReceiveContent: the view's listener first, then its default handling.
package app.view;

import app.widget.RichEditText;

public final class ViewContentHelper {
    private ViewContentHelper() {}

    /** Returns what no one took, or null if all of it was taken. */
    public static ReceivedContent performReceiveContent(RichEditText view, ReceivedContent content) {
        ReceivedContent remaining = view.contentListener != null ? view.contentListener.onReceiveContent(view, content) : content;
        return remaining == null ? null : view.receiveDefault(remaining);
    }
}
