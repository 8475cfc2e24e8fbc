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

   /**
    * Kind 0 expects the range picker's Pair selection. Other kinds expect an IndexedValue, and block must return a
    * non-null Boolean.
    */
   public final Object invoke(final Object o) {

      switch (this.kind) {
         case 0:
            return DatePickerHelper.onRangeConfirmed(this.block, (androidx.core.util.Pair) o);
         default:

            final kotlin.collections.IndexedValue pair = (kotlin.collections.IndexedValue) o;
            pair.getClass();
            final Boolean bool = (Boolean) this.block.invoke(pair.getIndex(), pair.getValue());
            // A null result from block fails here with a NullPointerException instead of being
            // returned.
            bool.getClass();
            return bool;
      }

   }

}
