/*
 * A serializable, immutable pair of two nullable values with value-based equality, hashing and a
 * "(first, second)" text form. Several differently named accessors return the same two fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class ValuePair implements Serializable {
    private final Object first;
    private final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns the first value
     */
    public final Object getFirst() {
        return this.first;
    }

    /**
     * Returns the second value
     */
    public final Object getSecond() {
        return this.second;
    }

    /**
     * Returns the first value
     */
    public final Object getFirstItem() {
        return this.first;
    }

    /**
     * Returns the second value
     */
    public final Object getSecondItem() {
        return this.second;
    }

    /**
     * These destructuring accessors return the same fields as getFirst and getSecond.
     */
    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair valuePair = (ValuePair) obj;
        // Both components use null-tolerant equality, so two pairs holding only nulls are equal.
        if (!Intrinsics.areEqual(this.first, valuePair.first)) {
            return false;
        }
        return Intrinsics.areEqual(this.second, valuePair.second);
    }

    public final int hashCode() {
        Object obj = this.first;
        // A null component hashes as 0. For example, a first value hashing to 2 and a second
        // hashing to 5 gives 2*31+5 = 67.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
