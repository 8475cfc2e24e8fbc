/*
 * EMPTY aliases INSTANCE, so both name one read-only map.
 */
package unnamed;

import java.util.Map;

/**
 * Kotlin's shared empty map.
 */
public final class EmptyMap {
    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
    public static final Map EMPTY = INSTANCE;
}
