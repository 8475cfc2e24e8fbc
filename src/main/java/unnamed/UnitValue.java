package unnamed;

/**
 * Kotlin's Unit, the single shared result returned by the function objects here.
 */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
