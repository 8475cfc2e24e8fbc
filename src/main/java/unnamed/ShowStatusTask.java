/*
 * Switches a StateLayout to a new load state. It gets that state's view, hides the view of the
 * state recorded as current, shows or adds the new view, wires retry buttons for EMPTY and ERROR,
 * runs the per-state callback with the view and tag, and finally stores the new status in the
 * layout's j field. The whole sequence is wrapped so any exception is logged under the layout's
 * class name and swallowed, which leaves j unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.drake.statelayout.StateLayout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ShowStatusTask extends Lambda implements Function0 {
   final StateLayout stateLayout;
   final LoadState status;
   final Object tag;

   public ShowStatusTask(StateLayout stateLayout, LoadState status, Object tag) {
      super(0);
      this.stateLayout = stateLayout;
      this.status = status;
      this.tag = tag;
   }

   @Override // unnamed.Function0
   public final Object invoke() {
      try {
         View view = StateLayout.f(this.stateLayout, this.status, this.tag);
         ArrayMap states = this.stateLayout.a;
         LoadState current = this.status;
         Map others = new LinkedHashMap();
         // Entries are compared by identity, so the map keeps every state except the one being
         // shown; if the new status already equals the current one, nothing is hidden below.
         for (Object item : states.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (entry.getKey() != current) {
               others.put(entry.getKey(), entry.getValue());
            }
         }

         // Hide the view of the state that is currently shown
         StateLayout layout = this.stateLayout;
         for (Object item : others.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            StateEntry stateEntry = (StateEntry) entry.getValue();
            if (entry.getKey() == layout.getStatus()) {
               stateEntry.view.setVisibility(View.GONE);
            }
         }

         // Show the view of the new state, adding it to the layout if needed
         if (this.stateLayout.indexOfChild(view) != -1) {
            view.setVisibility(View.VISIBLE);
         } else {
            this.stateLayout.addView(view);
         }

         if (this.status == LoadState.EMPTY || this.status == LoadState.ERROR) {
            // Each retry id found in the new view gets a click listener that runs a
            // StateLayoutLoadingAction on this layout, throttled by the layout's click throttle
            // read as milliseconds. Ids missing from the view are skipped.
            int[] retryIds = StateLayout.e(this.stateLayout);
            if (retryIds != null) {
               StateLayout owner = this.stateLayout;
               for (int i = 0; i < retryIds.length; i++) {
                  View retryView = view.findViewById(retryIds[i]);
                  if (retryView != null) {
                     long clickThrottle = owner.getClickThrottle();
                     StateLayoutLoadingAction action = new StateLayoutLoadingAction(this.stateLayout);
                     TimeUnit unit = TimeUnit.MILLISECONDS;
                     retryView.setOnClickListener(new ThrottledClickListener(clickThrottle, unit, action));
                  }
               }
            }
         }

         Function2 callback = null;
         // Ordinals 0 to 3 each select one of the layout's four static callback accessors. Any
         // higher ordinal leaves callback null, and so does an accessor that returns null.
         int ordinal = this.status.ordinal();
         if (ordinal == 0) {
            callback = StateLayout.d(this.stateLayout);
         } else if (ordinal == 1) {
            callback = StateLayout.b(this.stateLayout);
         } else if (ordinal == 2) {
            callback = StateLayout.c(this.stateLayout);
         } else if (ordinal == 3) {
            callback = StateLayout.a(this.stateLayout);
         }
         if (callback != null) {
            callback.invoke(view, this.tag);
         }

         this.stateLayout.j = this.status;
      } catch (Exception e) {
         Log.e(this.stateLayout.getClass().getSimpleName(), "", e);
      }
      return UnitValue.INSTANCE;
   }
}
