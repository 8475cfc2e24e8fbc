/*
 * Base defaults reporting no scrolling and no supported axes.
 */
package unnamed;

public abstract class ScrollCapability {
    public boolean isScrollable() {
        return false;
    }

    public boolean isSupportedFor(int[] axes) {
        return false;
    }
}
