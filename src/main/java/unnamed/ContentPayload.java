/*
 * Exposes the clip data, flags, source and platform ContentInfo of one content item.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    int getFlags();

    ClipData getClipData();

    int getSource();

    ContentInfo getContentInfo();
}
