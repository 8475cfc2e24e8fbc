package unnamed;

import java.util.Locale;

/**
 * Refers to the Android pseudo-locales en-XA (accented) and ar-XB (right-to-left).
 */
public abstract class PseudoLocales {
    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
        // The locale instances are constructed but not kept.
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
