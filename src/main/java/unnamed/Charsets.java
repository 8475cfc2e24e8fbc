/*
 * Looks up standard charsets once at class load and keeps UTF-8, UTF-16BE and ISO-8859-1; the
 * other lookups keep nothing, but loading fails if the platform lacks any of them.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF_16BE;
    public static final Charset UTF_8;
    public static final Charset ISO_8859_1;
    /**
     * Not assigned in this class.
     */
    public static volatile Charset currentCharset;
    public static volatile Charset fallbackCharset;

    static {
        Charset charSetForName = Charset.forName("UTF-8");
        UTF_8 = charSetForName;
        Charset.forName("UTF-16");
        Charset charSetForName3 = Charset.forName("UTF-16BE");
        UTF_16BE = charSetForName3;
        Charset.forName("UTF-16LE");
        Charset.forName("US-ASCII");
        Charset charSetForName6 = Charset.forName("ISO-8859-1");
        ISO_8859_1 = charSetForName6;
    }
}
