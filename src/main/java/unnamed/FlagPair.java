/*
 * Carries two booleans, leftOnly and rightOnly, that may not both be true; the constructor
 * enforces this by raising an illegal-argument failure with the message "Failed requirement.".
 */
package unnamed;

public class FlagPair {

    /**
     * The binary literal has all 32 bits set, so the int passed is -1.
     */
    public static final ParamFlags DEFAULT =
            new ParamFlags(false, false, 0b1111_1111_1111_1111_1111_1111_1111_1111);

    public final boolean leftOnly;
    public final boolean rightOnly;

    static {
        new FlagPair(true, false, 0);
        new FlagPair(false, true, 0b0100_1100);
        new FlagPair(false, true, 0b0100_0000);
    }

    public FlagPair(boolean leftOnly, boolean rightOnly, int i) {
        this.leftOnly = leftOnly;
        this.rightOnly = rightOnly;

        if (leftOnly && rightOnly) {
            CoroutineErrors.illegalArgument("Failed requirement.");
            throw null;
        }
    }
}
