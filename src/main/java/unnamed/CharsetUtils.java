/*
 * Resolves charsets once at class load: the platform default and Shift_JIS, with shiftJis left
 * null when the runtime has no SJIS charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetUtils {

    public static final Charset defaultCharset = Charset.defaultCharset();
    public static final Charset shiftJis;

    static {
        Charset sjis = null;
        Charset eucjp = null;
        // Each lookup catches UnsupportedCharsetException, so a missing charset leaves its
        // variable null instead of failing class initialization.
        try {
            sjis = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException e) {
            // ignore
        }
        shiftJis = sjis;
        try {
            Charset.forName("GB2312");
        } catch (UnsupportedCharsetException e) {
            // ignore
        }
        try {
            eucjp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException e) {
            // ignore
        }
        // The comparison result is not used.
        if ((shiftJis == null || !shiftJis.equals(defaultCharset)) && eucjp != null) {
            eucjp.equals(defaultCharset);
        }
    }
}
