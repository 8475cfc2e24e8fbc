/*
 * A one-argument function whose kind selects its job. Kind 0 hands block and a DatePickResult to
 * DatePickerHelper.onRangeConfirmed. Any other kind calls block with the index and value of an
 * IndexedPair and returns the Boolean it yields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.dorvetor.tybase.utils.DatePickerHelper;

public final class DateSelectFunction implements Function1 {

   public final Function2 block;
   public final int kind;

   public DateSelectFunction(int kind, final Function2 function2) {
      this.kind = kind;
      this.block = function2;
   }

   public final Object invoke(final Object o) {

      switch (this.kind) {
         case 0:
            return DatePickerHelper.onRangeConfirmed(this.block, (DatePickResult) o);
         default:

            final IndexedPair pair = (IndexedPair) o;
            pair.getClass();
            // A null from block fails at the getClass() check below rather than being returned.
            final Boolean bool = (Boolean) this.block.invoke(pair.index, pair.value);
            bool.getClass();
            return bool;
      }

   }

}
