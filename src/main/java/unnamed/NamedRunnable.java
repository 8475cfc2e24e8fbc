/*
 * Runnable base type that also requires each subclass to supply a tag string.
 */
package unnamed;

public abstract class NamedRunnable implements Runnable {
    public abstract String getTag();
}
