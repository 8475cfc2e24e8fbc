package unnamed;

import kotlin.text.StringsKt;

public final class NumberParser {
    public static Integer parseIntOrNull(int radix, String s) {
        return StringsKt.toIntOrNull(s, radix);
    }

    public static Integer toIntOrNull(int radix, String s) {
        return StringsKt.toIntOrNull(s, radix);
    }

    public static Long toLongOrNull(String s) {
        return StringsKt.toLongOrNull(s);
    }
}
