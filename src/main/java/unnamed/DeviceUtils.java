/*
 * Static wrappers that report whether the device is in power-save mode and that format a Locale as
 * a BCP 47 language tag.
 */
package unnamed;

import android.os.PowerManager;

import java.util.Locale;

public abstract class DeviceUtils {
    public static boolean isPowerSaveMode(PowerManager powerManager) {
        return powerManager.isPowerSaveMode();
    }
    public static String getLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }
}
