/*
 * Task subclass that only passes its owner to the base task.
 */
package unnamed;

public final class ContextBoundTask extends BaseTask {
    public ContextBoundTask(TaskOwner owner) {
        super(owner);
    }
}
