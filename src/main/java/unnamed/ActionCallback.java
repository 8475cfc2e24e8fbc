/*
 * A callback with two outcomes: dismissal, or a submitted text.
 */
package unnamed;

public interface ActionCallback {

    void onDismiss();

    void onTextSubmitted(String text);
}
