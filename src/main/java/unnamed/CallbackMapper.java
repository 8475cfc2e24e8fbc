/*
 * Adapts a one-argument callback so one class can serve several call sites: kind picks how invoke
 * treats its argument and what it passes to block. Some kinds use block as an extractor whose
 * results are formatted or summed; others forward the argument, an error message or a constant
 * false and return UnitValue.INSTANCE. Kind 7 and any kind above 10 reach the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.dorvetor.qyty.data.BasketballLineupPlayer;
import com.dorvetor.tybase.utils.DatePickerHelper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackMapper implements Function1 {
   public final int kind;
   public final Function1 block;

   /**
    * Always builds kind 0, the player-stat formatter.
    */
   public CallbackMapper(MatchStatsViews views, Function1 block) {
      this.kind = 0;
      this.block = block;
   }

   @Override
   public Object invoke(Object value) {
      switch(kind) {
         case 0: {
            BasketballLineupPlayer player = (BasketballLineupPlayer)value;
            // block must return a Number here; its int value is the stat passed to formatStat
            // along with the player.
            return MatchStatsViews.formatStat(player, ((Number)block.invoke(player)).intValue());
         }
         case 1: {
            List items = (List)value;
            items.getClass();

            Iterator iterator;
            int total;
            // Adds block's int result for each element: an empty list gives "0", and elements
            // mapped to 3 and 4 give "7". The int sum wraps on overflow.
            for(iterator = items.iterator(), total = 0; iterator.hasNext(); total += ((Number)block.invoke(iterator.next())).intValue()) {
            }

            return String.valueOf(total);
         }
         case 2:
            Boolean flag = (Boolean)value;
            flag.booleanValue();
            block.invoke(flag);
            return UnitValue.INSTANCE;
         case 3:
            block.invoke(Boolean.FALSE);
            return UnitValue.INSTANCE;
         case 4:
            block.invoke(Boolean.FALSE);
            return UnitValue.INSTANCE;
         case 5:
            block.invoke(Boolean.FALSE);
            return UnitValue.INSTANCE;
         case 6:
            return DatePickerHelper.onDateSelected(block, (Long)value);
         case 8: {
            Exception error = (Exception)value;
            ConcurrentHashMap cache = LiveViewModel.Companion.getCACHE();
            String message = error.getMessage();
            // A null message is replaced by a fixed fallback text, so block always receives a
            // non-null string; kind 9 does the same with its own text.
            block.invoke(message == null ? "\u9884\u7ea6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" : message);
            return UnitValue.INSTANCE;
         }
         case 9: {
            Exception error = (Exception)value;
            ConcurrentHashMap cache = LiveViewModel.Companion.getCACHE();
            String message = error.getMessage();
            block.invoke(message == null
                  ? "\u8bc4\u4ef7\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" : message);
            return UnitValue.INSTANCE;
         }
         case 10:
            block.invoke(Boolean.FALSE);
            return UnitValue.INSTANCE;
         default:
            block.invoke(Boolean.FALSE);
            return UnitValue.INSTANCE;
      }
   }

   /**
    * kind selects the invoke branch and block is the wrapped callback.
    */
   public CallbackMapper(int kind, Function1 block) {
      super();
      this.kind = kind;
      this.block = block;
   }
}
