package unnamed;

import java.util.List;

/**
 * Kotlin's shared empty list.
 */
public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.EmptyList.INSTANCE;
}
