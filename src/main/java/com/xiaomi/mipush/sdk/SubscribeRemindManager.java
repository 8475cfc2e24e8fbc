/*
 * Provides static entry points to a subscribe-remind service in another package. Each public
 * request goes through bindAndInvoke, which checks a meta-data flag and binds a fresh
 * SubscribeRemindConnection. When connected, that connection runs a RemoteCall which marshals the
 * request bundle and a result callback into a Parcel and transacts with codes 1 to 4. Results come
 * back through Callback with one of the status codes below; a lazily created main-thread Handler
 * is shared by all requests.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.AppLogger;
import unnamed.SubscribeRemindBinder;
import unnamed.SubscribeRemindProxy;
import unnamed.SubscribeRemindResultCallback;
import unnamed.SubscribeRemindStub;

public class SubscribeRemindManager {

    /**
     * Status codes passed as the first argument of Callback.onResult: zero for success, negative
     * multiples of 100 for errors.
     */
    public static int SUCCESS = 0;

    public static int ERROR_NOT_SUPPORT = -100;
    public static int ERROR_AUTH_FAIL = -200;
    public static int ERROR_DEVICE_IDLE = -300;
    public static int ERROR_SUBSCRIBING = -400;
    public static int ERROR_FREQUENCY_CONTROL = -500;
    public static int ERROR_PARAM_NOT_VALID = -600;
    public static int ERROR_USER_CANCEL = -700;
    public static int ERROR_NO_NOTIFICATION_PERMISSION = -800;
    public static int ERROR_UNKNOWN_REASON = -900;

    /**
     * volatile so that the unsynchronized first check in getMainHandler sees a fully built
     * Handler.
     */
    public static volatile Handler mainHandler;

    /**
     * Double-checked locking: the fast path skips the lock, and the second check inside it makes
     * two racing threads create only one Handler.
     */
    private static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (SubscribeRemindManager.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    private static void postToMainHandler(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    private static boolean isSupported(Context context) {
        return checkBooleanMetaData(context, "supportSubscribeRemind");
    }

    /**
     * Reads a boolean from the target package's application meta-data; a missing key gives false,
     * and any exception (package not installed, null metaData) also gives false.
     */
    public static boolean checkBooleanMetaData(Context context, String str) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo("com.xiaomi.xmsf", PackageManager.GET_META_DATA)
                    .metaData.getBoolean(str, false);
        } catch (Exception e) {
            return false;
        }
    }

    public interface RemoteCall {
        void invoke(SubscribeRemindBinder iSubscribeRemind, Callback callback) throws RemoteException;
    }

    /**
     * Early failures (not supported, bind refused, exceptions) call back synchronously on the
     * caller's thread, while results after a successful bind arrive on the main thread through the
     * connection.
     */
    private static void bindAndInvoke(final Context context, final Callback callback, final RemoteCall remoteCall) {
        try {
            if (!isSupported(context)) {
                callback.onResult(ERROR_NOT_SUPPORT, null);
                return;
            }
            Intent intent = new Intent();
            intent.setPackage("com.xiaomi.xmsf");
            intent.setAction("com.xiaomi.xms.subscribeRemindService");
            // A new connection per call keeps concurrent requests from sharing state;
            // BIND_AUTO_CREATE starts the service if it is not running.
            boolean bound = context.bindService(
                    intent,
                    new SubscribeRemindConnection(remoteCall, callback, context),
                    Context.BIND_AUTO_CREATE);
            if (!bound) {
                callback.onResult(ERROR_UNKNOWN_REASON, null);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            callback.onResult(ERROR_UNKNOWN_REASON, null);
        }
    }

    /**
     * Sends one request through the remote proxy; the reply may write back into the given bundle.
     */
    private static void transact(
            SubscribeRemindBinder iSubscribeRemind, int code, Bundle bundle, IInterface resultCallback)
            throws RemoteException {
        // Only a SubscribeRemindProxy works here; any other binder type throws ClassCastException,
        // which the connection turns into ERROR_UNKNOWN_REASON.
        SubscribeRemindProxy proxy = (SubscribeRemindProxy) iSubscribeRemind;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Request layout is interface token, then a presence flag (1 followed by the bundle,
            // or 0), then the callback binder; the receiving side has to read them in this order.
            data.writeInterfaceToken("com.xiaomi.xms.subscribe_remind.ISubscribeRemind");
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(resultCallback.asBinder());
            // Flags 0 make this a two-way call that waits for the reply.
            if (!proxy.remote.transact(code, data, reply, 0)) {
                // makes sure the stub class is initialized
                int initToken = SubscribeRemindStub.initToken;
            }
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
            // A non-zero flag means a bundle follows and is read into the caller's own bundle;
            // with a null request bundle this throws NullPointerException, reported as
            // ERROR_UNKNOWN_REASON.
            if (reply.readInt() != 0) {
                bundle.readFromParcel(reply);
            }
        } finally {
            // Both parcels go back to the pool even when the transaction or reading the reply
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        postToMainHandler(runnable);
    }

    /**
     * Receives a status code from the fields above and a bundle that is null on the error paths
     * shown here.
     */
    public interface Callback {
        public void onResult(int i, Bundle bundle);
    }

    /**
     * Uses transaction code 1; the callback parameter of invoke shadows this method's callback and
     * is the connection's wrapper, so the result first unbinds and is then posted on the main
     * thread.
     */
    public static void requestSubscribeRemind(final Context context, final Bundle bundle, final Callback callback) {
        bindAndInvoke(
                context,
                callback,
                new RemoteCall() {
                    @Override
                    public void invoke(SubscribeRemindBinder iSubscribeRemind, Callback callback) throws RemoteException {
                        transact(
                                iSubscribeRemind,
                                1,
                                bundle,
                                new SubscribeRemindResultCallback() {
                                    @Override
                                    public void onResult(int i, Bundle result) {
                                        callback.onResult(i, result);
                                    }
                                });
                    }
                });
    }

    /**
     * Same flow as requestSubscribeRemind with transaction code 2.
     */
    public static void cancelSubScribeRemind(final Context context, final Bundle bundle, final Callback callback) {
        bindAndInvoke(
                context,
                callback,
                new RemoteCall() {
                    @Override
                    public void invoke(SubscribeRemindBinder iSubscribeRemind, Callback callback) throws RemoteException {
                        transact(
                                iSubscribeRemind,
                                2,
                                bundle,
                                new SubscribeRemindResultCallback() {
                                    @Override
                                    public void onResult(int i, Bundle result) {
                                        callback.onResult(i, result);
                                    }
                                });
                    }
                });
    }

    /**
     * Same flow with transaction code 3.
     */
    public static void deviceInfoReport(final Context context, final Bundle bundle, final Callback callback) {
        bindAndInvoke(
                context,
                callback,
                new RemoteCall() {
                    @Override
                    public void invoke(SubscribeRemindBinder iSubscribeRemind, Callback callback) throws RemoteException {
                        transact(
                                iSubscribeRemind,
                                3,
                                bundle,
                                new SubscribeRemindResultCallback() {
                                    @Override
                                    public void onResult(int i, Bundle result) {
                                        callback.onResult(i, result);
                                    }
                                });
                    }
                });
    }

    /**
     * Same flow with transaction code 4.
     */
    public static void requestSubscribeChannel(final Context context, final Bundle bundle, final Callback callback) {
        bindAndInvoke(
                context,
                callback,
                new RemoteCall() {
                    @Override
                    public void invoke(SubscribeRemindBinder iSubscribeRemind, Callback callback) throws RemoteException {
                        transact(
                                iSubscribeRemind,
                                4,
                                bundle,
                                new SubscribeRemindResultCallback() {
                                    @Override
                                    public void onResult(int i, Bundle result) {
                                        callback.onResult(i, result);
                                    }
                                });
                    }
                });
    }
}
