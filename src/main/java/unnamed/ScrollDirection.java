/*
 * Two scroll orders: from the top downward, or from the bottom upward.
 */
package unnamed;

public enum ScrollDirection {
    TOP_DOWN,
    BOTTOM_UP
}
