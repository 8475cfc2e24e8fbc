/*
 * Four named constants. Ordinals follow declaration order, with DEFAULT at 0.
 */
package unnamed;

public enum AppStateFlag {
    DEFAULT, HYKQ, CLUB, HXTY
}
