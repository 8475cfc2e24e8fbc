package unnamed;

/**
 * Combines BaseCallback and Continuation into one type without members.
 */
public interface ExtendedCallback extends BaseCallback, Continuation {
}
