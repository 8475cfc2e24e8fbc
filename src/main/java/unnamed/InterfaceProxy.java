/*
 * RemoteInterface backed by an IBinder; asBinder returns the stored remote binder.
 */
package unnamed;

import android.os.IBinder;

public final class InterfaceProxy implements RemoteInterface {
   public static RemoteInterface defaultImpl;
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }
}
