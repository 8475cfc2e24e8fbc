/*
 * Abstract Comparator base. reversedOrder wraps this instance in a ReverseOrderedComparator, and
 * both constructors do nothing.
 */
package unnamed;

import java.util.Comparator;

public abstract class OrderedComparator implements Comparator {
    public OrderedComparator() {
    }

    public OrderedComparator reversedOrder() {
        return new ReverseOrderedComparator(this);
    }

    public OrderedComparator(int i) {
    }
}
