/*
 * Event record with a kind and head and tail EventInfo links, reused through one shared pool
 * created with size 20.
 */
package unnamed;

public final class PooledEvent {
    public static final SimpleObjectPool pool = new SimpleObjectPool(20);
    public int kind;
    public EventInfo head;
    public EventInfo tail;

    /**
     * Falls back to a new instance when the pool has none; a reused one keeps the kind, head and
     * tail it last held.
     */
    public static PooledEvent obtain() {
        PooledEvent pooledEvent = (PooledEvent) pool.acquire();
        return pooledEvent == null ? new PooledEvent() : pooledEvent;
    }
}
