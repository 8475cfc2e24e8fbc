package unnamed;

/**
 * Continuation contract: a context holder plus one entry point that resumes with a result.
 */
public interface Continuation2 {
    CoroutineContextHolder getContext();

    void resumeWith(Object result);
}
