/*
 * Acts as a one-shot ServiceConnection for a single SubscribeRemindManager request. When
 * connected, it turns the IBinder into a SubscribeRemindBinder (the local object when in the same
 * process, otherwise a SubscribeRemindProxy around the binder) and runs the RemoteCall with it.
 * When the remote result arrives it unbinds and posts the result to the caller's callback on the
 * main thread. A failure during the call or a disconnect reports ERROR_UNKNOWN_REASON and unbinds;
 * binder death only unbinds.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import unnamed.SubscribeRemindBinder;
import unnamed.SubscribeRemindProxy;
import unnamed.SubscribeRemindStub;

class SubscribeRemindConnection implements ServiceConnection {
    final SubscribeRemindManager.RemoteCall remoteCall;
    final SubscribeRemindManager.Callback callback;
    final Context context;
    private boolean bound;

    public SubscribeRemindConnection(
            SubscribeRemindManager.RemoteCall remoteCall, SubscribeRemindManager.Callback callback, Context context) {
        this.remoteCall = remoteCall;
        this.callback = callback;
        this.context = context;
        this.bound = false;
    }

    /**
     * Every result reaches the caller's callback through the main handler, whatever thread
     * produced it.
     */
    private void dispatchResult(final int resultCode, final Bundle bundle) {
        SubscribeRemindManager.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        SubscribeRemindConnection.this.callback.onResult(resultCode, bundle);
                    }
                });
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // makes sure the stub class is initialized
            int initToken = SubscribeRemindStub.initToken;
            SubscribeRemindBinder proxy;
            // A null binder passes a null proxy on to the RemoteCall; with the manager's calls
            // that ends in the catch below.
            if (iBinder == null) {
                proxy = null;
            } else {
                // queryLocalInterface returns the service object when it lives in this process;
                // otherwise calls go through a proxy that transacts on the raw binder.
                IInterface i = iBinder.queryLocalInterface("com.xiaomi.xms.subscribe_remind.ISubscribeRemind");
                if (i == null || !(i instanceof SubscribeRemindBinder)) {
                    SubscribeRemindProxy stub = new SubscribeRemindProxy();
                    stub.remote = iBinder;
                    proxy = stub;
                } else {
                    proxy = (SubscribeRemindBinder) i;
                }
            }

            // The callback given to the RemoteCall unbinds and then posts the result, both on the
            // main thread, so the caller's onResult runs in a later main-loop message after
            // unbinding.
            this.remoteCall.invoke(
                    proxy,
                    new SubscribeRemindManager.Callback() {
                        @Override
                        public void onResult(final int resultCode, final Bundle resultData) {
                            SubscribeRemindManager.runOnMainThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            unbind();
                                            dispatchResult(resultCode, resultData);
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            // Any exception from building the proxy or from invoke, including RemoteException,
            // unbinds and reports ERROR_UNKNOWN_REASON.
            unbind();
            dispatchResult(SubscribeRemindManager.ERROR_UNKNOWN_REASON, null);
        }
        try {
            // Binder death only unbinds and reports no result here; exceptions from linkToDeath,
            // such as a null or already dead binder, are ignored.
            iBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    SubscribeRemindManager.runOnMainThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    unbind();
                                }
                            });
                }
            }, 0);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The failure is posted before unbinding, so the caller still hears back when the service
        // goes away mid-request.
        dispatchResult(SubscribeRemindManager.ERROR_UNKNOWN_REASON, null);
        unbind();
    }

    private void unbind() {
        try {
            // unbindService throws when the connection is no longer bound; swallowing it lets the
            // result, death and disconnect paths each call unbind without harm.
            this.context.unbindService(this);
        } catch (Exception ignore) {

        }
    }
}
