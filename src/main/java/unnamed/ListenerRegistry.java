/*
 * One process-wide listener list; copy-on-write lets iteration run while listeners are added or
 * removed.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    public static final CopyOnWriteArrayList listeners =
            new CopyOnWriteArrayList<>();
}
