/*
 * Implements a reflective wildcard type with at most one upper and one lower bound. A null bound
 * is reported the way Java reflects it: Object as the upper bound, and an empty array for the
 * lower bounds. Equality and hashing both use those reported arrays, so an instance can equal any
 * other `WildcardType` with the same bounds.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType, Type {
    /**
     * With both bounds null this is the unbounded wildcard: upper bounds [Object], no lower
     * bounds, and the name "?".
     */
    public static final WildcardTypeImpl ANY = new WildcardTypeImpl(null, null);
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        // A new array is built on each call, so callers cannot alter the stored bound.
        return new Type[]{type};
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash uses the same arrays that `equals` compares, so equal wildcards hash alike. A
        // null upper bound and an explicit Object upper bound give the same value.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override // java.lang.reflect.Type
    public final String getTypeName() {
        Type type = this.lowerBound;
        // A lower bound takes precedence in the name. For example, an Integer lower bound prints
        // "? super " followed by the Integer name, even if an upper bound is also set.
        if (type != null) {
            return "? super " + TypeUtils.typeName(type);
        }
        Type bound = this.upperBound;
        // An Object upper bound is shown as a bare "?", because it adds nothing to the unbounded
        // form.
        if (bound != null && !ObjectUtils.isClass(bound, Object.class)) {
            return "? extends " + TypeUtils.typeName(bound);
        }
        return "?";
    }

    @Override // java.lang.Object
    public final String toString() {
        return getTypeName();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) obj;
            if (Arrays.equals(getUpperBounds(), wildcardType.getUpperBounds()) && Arrays.equals(getLowerBounds(), wildcardType.getLowerBounds())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type == null) {
            return new Type[0];
        }
        return new Type[]{type};
    }
}
