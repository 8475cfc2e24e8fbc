/*
 * Wraps an IteratorSource so that it can be iterated only once. getAndSet clears the reference
 * atomically, so among concurrent callers just one gets the iterator and the rest reach the
 * failure call.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements IteratorSource {
  public final AtomicReference<IteratorSource> sourceRef;

  public OnceSequence(IteratorSource sequence) {
    this.sourceRef = new AtomicReference<>(sequence);
  }

  // The wrapped sequence is handed out on the first call only.
  @Override
  public final Iterator iterator() {
    IteratorSource source = this.sourceRef.getAndSet(null);
    if (source != null) {
      return source.iterator();
    }
    CoroutineErrors.fail("This sequence can be consumed only once.");
    return null;
  }
}
