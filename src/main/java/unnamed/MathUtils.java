/*
 * Static Java entry points to Kotlin's range helpers. Five of the names clamp a value into [min,
 * max] through coerceIn, and range and until both build a half-open IntRange.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class MathUtils {
    public static float clamp(float value, float min, float max) {
        // coerceIn throws IllegalArgumentException when min is greater than max.
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static IntRange range(int from, int to) {
        // The end is excluded, so range(2, 5) covers 2, 3 and 4.
        return RangesKt.until(from, to);
    }

    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static int compareInts(int a, int b) {
        return Integer.compare(a, b);
    }
}
