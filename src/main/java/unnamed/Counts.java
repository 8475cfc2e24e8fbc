/*
 * Plain mutable holder for three int counters, each starting at zero.
 */
package unnamed;

public final class Counts {

    public int first;
    public int second;
    public int third;
}
