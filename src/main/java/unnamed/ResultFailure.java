/*
 * A FailureResult subtype that hands the throwable to its superclass.
 */
package unnamed;

public final class ResultFailure extends FailureResult {
    public ResultFailure(Throwable exception) {
        super(exception);
    }
}
