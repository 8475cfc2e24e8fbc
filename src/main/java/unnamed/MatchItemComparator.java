/*
 * Orders match items by the time the fragment parses from each item, comparing the two values
 * through compareNullable. Kind 0 sorts earliest first, and any other kind swaps the arguments to
 * sort latest first.
 */
package unnamed;

import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.ui.event.BasketballSceneFragment;

import java.util.Comparator;

public final class MatchItemComparator implements Comparator {
   public final int kind;
   public final BasketballSceneFragment fragment;

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
         case 0:
            // Both items are parsed again on every comparison, so a sort parses each item's time
            // many times.
            return MiscUtils2.compareNullable(this.fragment.parseMatchTime((MatchItem)first), this.fragment.parseMatchTime((MatchItem)second));
         default:
            // reversed order
            return MiscUtils2.compareNullable(this.fragment.parseMatchTime((MatchItem)second), this.fragment.parseMatchTime((MatchItem)first));
      }
   }

   public MatchItemComparator(BasketballSceneFragment fragment, int kind) {
      super();
      this.kind = kind;
      this.fragment = fragment;
   }
}
