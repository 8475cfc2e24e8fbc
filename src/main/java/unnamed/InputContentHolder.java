/*
 * Wraps an Android InputContentInfo behind the InputContentSource interface. Each getter, and
 * requestPermission, forwards to the wrapped object. A holder is built either from a content URI,
 * description and link URI, or from an existing info passed as Object.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder implements InputContentSource {

    public final InputContentInfo info;

    public InputContentHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, clipDescription, linkUri);
    }

    @Override // unnamed.InputContentSource
    public final Object getInputContentInfo() {
        // Returns the held instance itself, typed as Object.
        return this.info;
    }

    @Override // unnamed.InputContentSource
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override // unnamed.InputContentSource
    public final void requestPermission() {
        // Forwards directly, so the platform's own rules for when the permission request applies
        // are unchanged.
        this.info.requestPermission();
    }

    @Override // unnamed.InputContentSource
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override // unnamed.InputContentSource
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    /**
     * The cast throws ClassCastException for any other type. A null passes the cast and only fails
     * at the first forwarded call.
     */
    public InputContentHolder(Object info) {
        this.info = (InputContentInfo) info;
    }
}
