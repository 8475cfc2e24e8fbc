/*
 * Plain mutable holder for a size and two flags, with no logic.
 */
package unnamed;

public final class WindowState {
    public int width;
    public int height;
    public boolean visible;
    public boolean enabled;
}
