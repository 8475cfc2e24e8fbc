/*
 * An error callback for match list loads in a view model, with kind selecting which load it
 * belongs to. Each kind first checks isCurrentRequest with the query and request id it captured,
 * so failures of requests that have since been replaced are ignored. Kinds 0 and 1 only log a
 * warning, while other kinds set a user-facing error message.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.util.Log;

public final class MatchRefreshErrorHandler implements Function1 {
   public final int kind;
   public final MatchListViewModel viewModel;
   public final MatchQuery request;
   public final long requestId;

   public MatchRefreshErrorHandler(final int kind, final long j,
         final MatchQuery matchQuery2, final MatchListViewModel vm) {
      this.kind = kind;
      this.viewModel = vm;
      this.request = matchQuery2;
      this.requestId = j;
   }

   public final Object invoke(final Object obj) {
      // The argument must be an Exception; any other Throwable fails this cast.
      final Throwable throwable = (Exception) obj;
      throwable.getClass();
      
      switch (kind) {
         case 0: {
            if (viewModel.isCurrentRequest(request, requestId)) {
               Log.w("MatchListViewModel", "silentRefreshAllMatches failed: " + throwable.getMessage());
            }
            break;
         }
         
         case 1: {
            if (viewModel.isCurrentRequest(request, requestId)) {
               Log.w("MatchListViewModel", "silentRefresh failed: " + throwable.getMessage());
            }
            break;
         }
         
         default: {
            if (viewModel.isCurrentRequest(request, requestId)) {
               // Suppose items are cached and the failed query is still the active one. The cached
               // list is then posted again with a message saying that cached data is shown.
               // Otherwise a plain "load failed, try again later" message is set.
               if (viewModel.matchItems.isEmpty() || !ObjectUtils.areEqual(viewModel.query, request)) {
                  viewModel.getErrorMsg().setValue("加载失败，请稍后重试");
               } else {
                  viewModel.matchListState.setValue(viewModel.matchItems);
                  viewModel.getErrorMsg().setValue("加载失败，已展示缓存数据");
               }
            }
            break;
         }
      }
   
      return UnitValue.INSTANCE;
   }

}
