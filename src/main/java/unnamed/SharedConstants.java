/*
 * Abstract holder that adds one constant, DEFAULT_VALUE of zero, to ConstantsBase.
 */
package unnamed;

public abstract class SharedConstants extends ConstantsBase {
    public static final int DEFAULT_VALUE = 0;
}
