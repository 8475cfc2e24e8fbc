/*
 * Bridges content receiving between the ContentInfoWrapper type and the platform View methods. It
 * converts the wrapper to a platform ContentInfo, passes it on, and wraps whatever the view leaves
 * unhandled.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ViewContentCompat {
    public static String[] getReceiveMimeTypes(final View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoWrapper receiveContent(final View view, final ContentInfoWrapper content) {
        final ContentInfo contentInfo = content.impl.toContentInfo();
        Objects.requireNonNull(contentInfo);
        final ContentInfo performReceiveContent = view.performReceiveContent(contentInfo);
        // Null means the view consumed all content; getting the same object back means nothing was
        // consumed, so the caller's original wrapper is returned instead of a new one.
        if (performReceiveContent == null) {
            return null;
        }
        if (performReceiveContent == contentInfo) {
            return content;
        }
        return new ContentInfoWrapper(new PlatformContentInfo(performReceiveContent));
    }
}
