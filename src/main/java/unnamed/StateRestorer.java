/*
 * Controls one-time state restoration for an owner. performAttach must be called while the owner's
 * lifecycle is still INITIALIZED, and only once. The first valid call runs the restore callback,
 * then registers a LifecycleStateObserver for this restorer and marks it restored. A second call,
 * or a call after initialization, reports an error instead of running anything.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class StateRestorer {
   public final SavedStateOwner owner;
   public final DeferredRender restoreCallback;
   public final DeepLinkRouter registry;
   public final LinkedHashMap components;
   public boolean attached;
   public Bundle savedState;
   public boolean restored;
   public boolean allowRestore;

   public StateRestorer(SavedStateOwner owner, DeferredRender onAttach) {
      super();
      this.owner = owner;
      this.restoreCallback = onAttach;
      this.registry = new DeepLinkRouter(19);
      this.components = new LinkedHashMap();
      this.attached = true;
   }

   public final void performAttach() {
      LifecycleProvider lifecycleOwner = this.owner;
      if (((LifecycleHolder)lifecycleOwner.getLifecycle()).currentState == LifecycleState.INITIALIZED) {
         if (!this.restored) {
            DeferredRender callback = this.restoreCallback;
            callback.invoke();
            // The callback runs before the observer is added, and restored is set last, so a
            // repeated call is refused only after the whole sequence has run.
            lifecycleOwner.getLifecycle().addObserver(new LifecycleStateObserver(this));
            this.restored = true;
         } else {
            CoroutineErrors.reportError("SavedStateRegistry was already attached.");
         }
      } else {
         CoroutineErrors.reportError("Restarter must be created only during owner's initialization stage");
      }
   }
}
