/*
 * Lets listeners be registered and unregistered for multi-window mode changes.
 */
package unnamed;

public interface MultiWindowModeProvider {
    void addOnMultiWindowModeChangedListener(PipModeListener listener);
    void removeOnMultiWindowModeChangedListener(PipModeListener listener);
}
