package unnamed;

/** The failure held by an outcome of the tree's hand-written coroutines, or null for a value. */
public final class ResultHelpers {
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof FailureResult ? ((FailureResult) outcome).exception : null;
    }
}
