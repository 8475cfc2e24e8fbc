/*
 * Declares a comparison result whose compare methods each return another ComparisonResult, so
 * calls can be chained before getValue reads the outcome.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparisonResult {
   public static final EqualResult EQUAL = new EqualResult();
   /**
    * LESS holds -1 and GREATER holds 1, while EQUAL is a separate EqualResult subclass.
    */
   public static final FixedDepthPrecision LESS = new FixedDepthPrecision(-1);
   public static final FixedDepthPrecision GREATER = new FixedDepthPrecision(1);

   public abstract int getValue();

   public abstract ComparisonResult compareBooleansAscending(boolean left, boolean right);

   public abstract ComparisonResult compareBooleansDescending(boolean left, boolean right);

   public abstract ComparisonResult compareObjects(Object left, Object right, Comparator comparator);

   public abstract ComparisonResult compareInts(int left, int right);

   public abstract ComparisonResult compareLongs(long left, long right);
}
