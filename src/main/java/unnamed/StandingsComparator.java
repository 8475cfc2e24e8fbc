/*
 * A comparator over standings entries, with kind selecting both the element type and the sort key.
 * Kind 0 compares Lists by conference ordinal, kind 1 compares BracketRounds by round slot, and
 * other kinds compare JSON elements by group number. Each key comes from a StandingsFragment
 * helper. MiscUtils2.compareNullable orders the two keys and accepts null.
 */
package unnamed;

import com.dorvetor.qyty.ui.database.StandingsFragment;

import java.util.Comparator;
import java.util.List;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

public final class StandingsComparator implements Comparator {

   public final StandingsFragment fragment;
   public final int kind;

   public StandingsComparator(final StandingsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final int compare(final Object standingsEventA, final Object standingsEventB) {

      // Both elements must have the type that kind expects; for example, a JsonElement passed to
      // kind 1 fails with ClassCastException.
      switch (kind) {
         case 0:
            final Comparable i = StandingsFragment.conferenceOrdinal(this.fragment,
                  (List) standingsEventA);
            final Comparable i2 = StandingsFragment.conferenceOrdinal(this.fragment,
                  (List) standingsEventB);
            return MiscUtils2.compareNullable(i, i2);
         case 1:
            final Comparable i3 = StandingsFragment.getBracketRoundSlot(this.fragment,
                  (BracketRound) standingsEventA);
            final Comparable i4 = StandingsFragment.getBracketRoundSlot(this.fragment,
                  (BracketRound) standingsEventB);
            return MiscUtils2.compareNullable(i3, i4);
         default:
            // getJsonObject requires each element to be a JSON object; any other JSON value makes
            // it throw.
            final Comparable i5 = StandingsFragment.getGroupNumber(this.fragment,
                  JsonElementKt.getJsonObject((JsonElement) standingsEventA));
            final Comparable i6 = StandingsFragment.getGroupNumber(this.fragment,
                  JsonElementKt.getJsonObject((JsonElement) standingsEventB));
            return MiscUtils2.compareNullable(i5, i6);
      }

   }

}
