/*
 * Forwards apply to the Function12 stored in the holder's delegate field, read at each call. The
 * stored argument is not used by apply.
 */
package unnamed;

public final class ChainedFunction implements Function12 {
    public final WindowInsetsHelper holder;
    public final Object argument;

    public ChainedFunction(WindowInsetsHelper holder, Object argument) {
        this.holder = holder;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object input) {
        return ((Function12) this.holder.delegate).apply(input);
    }
}
