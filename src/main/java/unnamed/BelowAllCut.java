/*
 * Marks the point below every value, so a range whose lower cut it is has no lower limit;
 * BELOW_ALL is the one shared instance.
 */
package unnamed;

public final class BelowAllCut extends RangeBound {
  private static final long serialVersionUID = 0L;
  public static final BelowAllCut BELOW_ALL = new BelowAllCut("");

  public BelowAllCut(Comparable comparable) {
    super(comparable);
  }

  @Override
  public final boolean isLessThan(Comparable value) {
    // Every value lies above this cut, whatever it is.
    return true;
  }

  @Override
  public final Comparable endpoint() {
    throw new IllegalStateException("range unbounded on this side");
  }

  @Override
  public final void describeLowerBound(StringBuilder sb) {
    sb.append("(-\u221e");
  }

  @Override
  public final void describeUpperBound(StringBuilder sb) {
    throw new AssertionError();
  }

  @Override
  public final int compareToCut(RangeBound cut) {
    // Equal only to itself and ordered before every other cut.
    return cut == this ? 0 : -1;
  }

  @Override
  public final int hashCode() {
    return System.identityHashCode(this);
  }

  @Override
  public final int compareTo(Object o) {
    return (RangeBound) o == this ? 0 : -1;
  }

  @Override
  public final String toString() {
    return "-\u221e";
  }

  /**
   * Deserialization hands back BELOW_ALL, so the identity checks in the comparisons still hold.
   */
  private Object readResolve() {
    return BELOW_ALL;
  }
}
