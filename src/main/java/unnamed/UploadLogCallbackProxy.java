/*
 * Sends callback calls across a Binder by writing each call into a Parcel and transacting it. Each
 * call writes an interface token first. The reply is checked for a remote exception, and both
 * parcels are recycled whatever the outcome.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UploadLogCallbackProxy implements UploadLogCallback {

  /**
   * The remote Binder that every call is sent to, and that asBinder returns.
   */
  public IBinder binder;

  
  public final void reportLogStatus(int status) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      // The token must match the remote side's descriptor for the call to be accepted.
      _data.writeInterfaceToken("com.xiaomi.market.IUploadThirdLogServiceCallback");
      _data.writeInt(status);
      // Transaction code 3 carries the status int, and code 1 carries the uri.
      if (!this.binder.transact(3, _data, _reply, 0)) {
        int initMarker = UploadLogConstants.staticInitMarker;
      }
      // Rethrows any exception the remote side wrote into the reply.
      _reply.readException();
    } finally {
      // The finally block recycles both parcels even when the transaction throws.
      _reply.recycle();
      _data.recycle();
    }
  }

  
  public final void uploadLogFile(Uri uri) throws RemoteException {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try {
      _data.writeInterfaceToken("com.xiaomi.market.IUploadThirdLogServiceCallback");
      // A leading 1 or 0 tells the receiver whether a Uri follows, so null is encoded without
      // writing a Uri.
      if (uri != null) {
        _data.writeInt(1);
        uri.writeToParcel(_data, 0);
      } else {
        _data.writeInt(0);
      }
      if (!this.binder.transact(1, _data, _reply, 0)) {
        int initMarker = UploadLogConstants.staticInitMarker;
      }
      _reply.readException();
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
  
}
