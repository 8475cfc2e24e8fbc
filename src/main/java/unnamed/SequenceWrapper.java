/*
 * Presents a source sequence as a drop/take sequence. Dropping two or more elements gives the
 * empty sequence, and take returns this wrapper unchanged.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceWrapper implements Sequence, DropTakeSequence {

    public final Sequence source;

    public SequenceWrapper(Sequence source) {
        this.source = source;
    }

    @Override
    public final Sequence drop(int count) {
        // For drop(0) or drop(1), a SubSequence is built from source, count and 2.
        return count >= 2 ? EmptySequence.INSTANCE : new SubSequence(this.source, count, 2);
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }

    @Override
    public final Sequence take() {
        return this;
    }
}
