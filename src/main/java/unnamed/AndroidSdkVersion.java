/*
 * Reads the Android SDK level once, when the class loads, through reflection on
 * android.os.Build.VERSION.SDK_INT, so the class also loads where that class is absent; sdkInt
 * stays null unless a positive Integer was read.
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class AndroidSdkVersion {
    public static final Integer sdkInt;

    static {
        Integer num;
        Integer num2;
        try {
            Field buildVersionSdk = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
            Object obj = buildVersionSdk.get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable e) {
            num = null;
        }
        // Zero and negative values are treated like a failed read, so callers only have to check
        // for null.
        if (num != null && num.intValue() > 0) {
            num2 = num;
        } else {
            num2 = null;
        }
        sdkInt = num2;
    }
}
