/*
 * Host-side hooks: notified when a support action mode starts or finishes, and able to supply one.
 */
package unnamed;

public interface ActionModeCallbacks {
    void onSupportActionModeFinished(ActionMode actionMode);

    void onSupportActionModeStarted(ActionMode actionMode);

    ActionMode onWindowStartingSupportActionMode(ActionModeCallback callback);
}
