/*
 * Holds raw cache settings as loaded and turns them into a CacheOptions in toOptions. Unset values
 * fall back to defaults, and the path may need a Context to find a default directory. Integer
 * switches become booleans, with different defaults for the main switch and the storage switches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class CacheSettings {
    public long expireAfter;
    public int diskEnabled;
    public String directory;
    public int memoryEnabled;
    public long maxSize;
    public long maxAge;
    public int enabled;

    /**
     * Defaults are written first, then each setting overrides its field, so each field ends up
     * holding either the given value or its default.
     */
    public final CacheOptions toOptions(Context context) {
        CacheOptions result = new CacheOptions();
        CacheOptions options = result;
        options.enabled = true;
        options.memoryEnabled = false;
        options.diskEnabled = false;
        options.maxSize = 1048576L;
        options.maxAge = 86400L;
        options.expireAfter = 86400L;
        // Only 0 turns the cache off; 1 and any other value, such as -1, leave it on.
        int enabledValue = this.enabled;
        if (enabledValue == 0) {
            options.enabled = false;
        } else if (enabledValue == 1) {
            options.enabled = true;
        } else {
            options.enabled = true;
        }

        // A null or empty directory uses CacheDirs.defaultDirectory for the given context.
        if (!TextUtils.isEmpty(this.directory)) {
            options.directory = this.directory;
        } else {
            options.directory = CacheDirs.defaultDirectory(context);
        }
        // A negative value means unset and gives the default; 0 is kept as given, so maxSize -1
        // gives 1048576 but maxSize 0 gives 0.
        if (this.maxSize > -1) {
            options.maxSize = this.maxSize;
        } else {
            options.maxSize = 1048576L;
        }
        if (this.maxAge > -1) {
            options.maxAge = this.maxAge;
        } else {
            options.maxAge = 86400L;
        }
        if (this.expireAfter > -1) {
            options.expireAfter = this.expireAfter;
        } else {
            options.expireAfter = 86400L;
        }
        // Memory and disk caching are on only for exactly 1; 0 and any other value switch them
        // off.
        int memoryValue = this.memoryEnabled;
        if (memoryValue == 0) {
            options.memoryEnabled = false;
        } else if (memoryValue == 1) {
            options.memoryEnabled = true;
        } else {
            options.memoryEnabled = false;
        }
        int diskValue = this.diskEnabled;
        if (diskValue == 0) {
            options.diskEnabled = false;
        } else if (diskValue == 1) {
            options.diskEnabled = true;
        } else {
            options.diskEnabled = false;
        }
        return result;
    }
}
