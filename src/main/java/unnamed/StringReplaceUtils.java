/*
 * Static Java entry points to Kotlin's string comparison and replacement. The four equality
 * methods all delegate to StringsKt.equals, which treats two nulls as equal. The three replace
 * methods end in one case-sensitive replace.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringReplaceUtils {
    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean sameText(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    /**
     * Despite its name, this method ignores case only when ignoreCase is true.
     */
    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    public static String replace(String s, String oldValue, String newValue) {
        // Every occurrence of oldValue is replaced, matching case exactly; for example, "a.b.c"
        // with "." and "-" gives "a-b-c".
        return StringsKt.replace(s, oldValue, newValue, false);
    }

    public static String replaceLiteral(String s, String oldValue, String newValue) {
        return replace(s, oldValue, newValue);
    }

    public static String replaceChars(String s, String oldValue, String newValue) {
        return replace(s, oldValue, newValue);
    }
}
