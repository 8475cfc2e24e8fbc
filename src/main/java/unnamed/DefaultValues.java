package unnamed;

public abstract class DefaultValues {
    /**
     * Always 0. Assigned in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // reading the field triggers initialization of IntegerHolder
        Integer value = IntegerHolder.value;
    }
}
