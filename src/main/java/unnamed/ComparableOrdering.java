/*
 * Comparator over Comparable values with two shared instances. Order 0 compares first to second,
 * and any other order compares second to first. reversed returns the opposite shared instance
 * rather than wrapping this one.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrdering implements Comparator {
    public static final ComparableOrdering naturalOrder = new ComparableOrdering(0);
    public static final ComparableOrdering reverseOrder = new ComparableOrdering(1);
    public final int order;

    public ComparableOrdering(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (order) {
            case 0: {
                    Comparable left = (Comparable) first;
                    Comparable right = (Comparable) second;
                    // The getClass calls throw NullPointerException on a null argument before
                    // compareTo runs.
                    left.getClass();
                    right.getClass();
                    return left.compareTo(right);
                }
            default: {
                    Comparable left = (Comparable) first;
                    Comparable right = (Comparable) second;
                    left.getClass();
                    right.getClass();
                    // Swapping the operands reverses the order: for 1 and 2, right.compareTo(left)
                    // is positive, so 2 sorts first.
                    return right.compareTo(left);
                }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (order) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
