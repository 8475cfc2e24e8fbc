// Working replacement for Rong's user info model.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String name;
    private final Uri portraitUri;

    /**
     * userId is dropped and there is no getUserId, unlike Rong's UserInfo.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getName() { return name; }

    public Uri getPortraitUri() { return portraitUri; }
}
