package unnamed;

/**
 * A failed outcome in place of a value, as Kotlin's Result holds it.
 */
public class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
