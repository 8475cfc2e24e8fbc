package unnamed;

/**
 * Kotlin's continuation: a context holder plus one entry point that resumes with a result.
 */
public interface Continuation2 extends kotlin.coroutines.Continuation {
}
