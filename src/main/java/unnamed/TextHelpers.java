/*
 * Adds two aliases over the inherited StringUtils trimming: whitespace trim and single-character
 * strip.
 */
package unnamed;

public final class TextHelpers extends StringUtils {
    public static CharSequence trimSpaces(CharSequence s) {
        return trim(s);
    }

    public static String stripChar(String s, char c) {
        return trimChar(s, c);
    }
}
