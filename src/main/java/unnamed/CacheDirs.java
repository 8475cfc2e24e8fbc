/*
 * Static helpers callable from Java: float rounding and whitespace tests through Kotlin's standard
 * library, and closing a stream while swallowing its IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class CacheDirs {
    public static int roundToInt(float value) {
        // Ties round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2; NaN throws.
        return kotlin.math.MathKt.roundToInt(value);
    }

    /** True for the separators (whitespace) that WorldCupMatchFilter strips before it looks for "worldcup". */
    public static boolean isAlnum(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }

    public static boolean isWhitespace(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }

    public static void closeQuietly(Closeable closeable) {
        // A null closeable is a no-op.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
