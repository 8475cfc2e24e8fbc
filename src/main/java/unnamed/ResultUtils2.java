package unnamed;

public final class ResultUtils2 {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }

    public static Throwable getFailure(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable getFailureOrNull(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable getException(Object result) {
        return exceptionOrNull(result);
    }
}
