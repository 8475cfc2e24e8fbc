/*
 * Static Java entry points to Kotlin string helpers for blank and empty tests, containment,
 * trimming, slicing and splitting. Most methods forward straight to StringsKt, while isNullOrBlank
 * and the empty checks add their own null handling.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the tree calls them by.
 */
public class StringUtils {
    /**
     * True for empty text or text made only of whitespace, such as " \t".
     */
    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isNullOrBlank(CharSequence s) {
        return s == null || StringsKt.isBlank(s);
    }

    public static boolean isEmpty(CharSequence s) {
        // Null counts as empty, but whitespace does not, so " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean hasText(CharSequence s) {
        // Because this negates isEmpty, a whitespace-only string has text.
        return !isEmpty(s);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean contains(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean matches(CharSequence s, CharSequence other, boolean ignoreCase) {
        // This is a plain substring test, not a regular-expression match.
        return StringsKt.contains(s, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimChar(String s, char c) {
        return StringsKt.trim(s, new char[]{c});
    }

    public static String removePrefix(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static String truncate(int n, String s) {
        // Returns the first n characters, or the whole string when it is shorter; a negative n
        // throws.
        return StringsKt.take(s, n);
    }

    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String prefix(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String takeLast(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    public static String suffix(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    public static List<String> split(CharSequence s, char[] delimiters) {
        // A limit of 0 puts no cap on the number of parts.
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static List<String> split(CharSequence s, String[] delimiters, int limit) {
        return StringsKt.split(s, delimiters, false, limit);
    }

    public static List<String> splitLines(CharSequence s) {
        // Splits on "\r\n", "\n" or "\r".
        return StringsKt.lines(s);
    }
}
