/*
 * Base class for tasks: subclasses supply execute(), and onFinish() is an optional no-op hook.
 */
package unnamed;

public abstract class AbstractTask {

    public abstract void execute();

    public void onFinish() {
    }

}
