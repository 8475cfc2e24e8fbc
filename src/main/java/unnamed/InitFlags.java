/*
 * Static atomic flag that starts false and is shared by all code in the process that reads it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitFlags {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
