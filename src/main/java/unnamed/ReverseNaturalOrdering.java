/*
 * Singleton comparator that orders Comparable values from largest to smallest, with
 * NaturalOrdering as its reverse. readResolve returns INSTANCE, so deserialization yields the
 * shared instance.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseNaturalOrdering extends OrderedComparator implements Serializable {
    private static final long serialVersionUID = 0;
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    public ReverseNaturalOrdering() {
        super(0);
    }

    @Override
    public final OrderedComparator reversedOrder() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // A null first argument throws NullPointerException before the identity shortcut. The
        // arguments are swapped in compareTo, so compare(1, 2) is positive.
        comparable.getClass();
        return comparable == comparable2 ? 0 : comparable2.compareTo(comparable);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
