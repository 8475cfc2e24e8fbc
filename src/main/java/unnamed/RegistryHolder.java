/*
 * Holds one shared CallbackAdapter, whose entries map is a ConcurrentHashMap created once when the
 * class initializes.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RegistryHolder {
   public static final CallbackAdapter REGISTRY;

   static {
      CallbackAdapter adapter = new CallbackAdapter();
      adapter.entries = new ConcurrentHashMap<>();
      REGISTRY = adapter;
   }
}
