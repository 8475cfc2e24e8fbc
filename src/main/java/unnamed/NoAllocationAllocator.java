/*
 * Allocator that refuses every request, throwing UnsupportedOperationException naming the
 * requested type.
 */
package unnamed;

public final class NoAllocationAllocator extends TaskExecutor {
    @Override
    public final Object allocateInstance(Class type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
