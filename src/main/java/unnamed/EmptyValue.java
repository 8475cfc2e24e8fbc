/*
 * Singleton BaseValue that means no value. Every EmptyValue equals every other and all share the
 * class's hash code, so extra instances behave like INSTANCE.
 */
package unnamed;

public final class EmptyValue extends BaseValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyValue);
    }

    @Override
    public final int hashCode() {
        return EmptyValue.class.hashCode();
    }
}
