package unnamed;

/**
 * Single shared result returned by the function objects here. Its text matches Kotlin's Unit.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
