/*
 * Mutable holder of column, page and row, each 0 until set.
 */
package unnamed;

public final class PositionTriple {
    public int column;
    public int page;
    public int row;
}
