/*
 * Provides an abstract bound service whose single IScenePushInterface stub forwards remote calls
 * to three subclass hooks. onBind schedules onWakeUp on TaskExecutor and returns the shared stub.
 * queryPushMessageInfo runs on TaskExecutor and hands the subclass a local callback stub that
 * relays results to the caller's callback. notifyResult calls its hook straight from the binder
 * thread. killProcess schedules killing a given process and uses this process when the pid is not
 * positive.
 */
package com.xiaomi.mipush.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.xiaomi.mipush.sdk.aidl.IScenePushCallback;
import com.xiaomi.mipush.sdk.aidl.IScenePushInterface;

import unnamed.AppLogger;
import unnamed.TaskExecutor;

public abstract class BaseScenePushService extends Service {
    private static final String TAG = "BaseScenePushService";
    private static final String TASK_QUERY_PUSH_MESSAGE = "BaseScenePushService_query_push_message";
    private static final String TASK_WAKE_UP = "BaseScenePushService_onWakeUp";

    /**
     * One stub per service object, returned by every onBind call, so all bound clients share the
     * same binder and the same subclass hooks.
     */
    private final IScenePushInterface.Stub mBinder = new IScenePushInterface.Stub() {

        @Override
        public void queryPushMessageInfo(final Bundle bundle, final IScenePushCallback callback) {
            TaskExecutor.execute(
                    TASK_QUERY_PUSH_MESSAGE,
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // keeps the RemoteException handler below legal for the compiler
                                if (false) {
                                    throw new RemoteException();
                                }
                                // The subclass gets this local stub rather than the caller's
                                // callback; each onResult is relayed across the binder, and a
                                // RemoteException from the caller goes back to whoever called
                                // onResult.
                                IScenePushCallback c =
                                        new IScenePushCallback.Stub() {
                                            @Override
                                            public void onResult(int errorCode, Bundle bundle0) throws RemoteException {
                                                callback.onResult(errorCode, bundle0);
                                            }
                                        };

                                // Runs inside the task given to TaskExecutor under
                                // TASK_QUERY_PUSH_MESSAGE, and only RemoteException is caught and
                                // logged around it.
                                BaseScenePushService.this.onQueryPushMessageInfo(BaseScenePushService.this, bundle, c);
                            } catch (RemoteException exception) {
                                AppLogger.log(
                                        "BaseScenePushService queryPushMessageInfo exception: "
                                                + exception.getMessage());
                            }
                        }
                    });
        }

        @Override
        public void heartbeat() {
            AppLogger.logWithTag(TAG, "heartbeat");
        }

        @Override
        public int getProcessPid() {
            // Lets a client learn this service's pid, for example to pass it back to killProcess.
            return android.os.Process.myPid();
        }

        @Override
        public void notifyResult(int resultCode, String str) {
            // Unlike the query and wake-up hooks, this runs directly on the binder thread that
            // received the call, so overrides may run concurrently.
            BaseScenePushService.this.onNotifyResult(resultCode, str);
        }

        @Override
        public void killProcess(final int requestedPid) {
            int pid = requestedPid;
            // A zero or negative pid means this process, so killProcess(0) and killProcess(-1)
            // both kill the service's own process.
            if (pid <= 0) {
                pid = android.os.Process.myPid();
            }
            // pid is reassigned above, so a final copy is needed for the anonymous Runnable to
            // capture.
            final int targetPid = pid;
            TaskExecutor.execute(
                    "killProcess",
                    new Runnable() {
                        @Override
                        public void run() {
                            android.os.Process.killProcess(targetPid);
                        }
                    });
        }
    };

    /**
     * Receives notifyResult calls unchanged, on the calling binder thread.
     */
    public abstract void onNotifyResult(int resultCode, String str);

    /**
     * Must eventually call onResult on the given callback to answer the remote caller; the context
     * passed is this service.
     */
    public abstract void onQueryPushMessageInfo(Context context, Bundle bundle, IScenePushCallback callback);

    /**
     * Receives the Intent from every onBind call, run as a TaskExecutor task.
     */
    public abstract void onWakeUp(Intent intent);

    @Override
    public final IBinder onBind(final Intent intent) {
        // Wake-up work is handed to the executor and any Exception from the subclass is logged, so
        // onBind still returns the binder.
        TaskExecutor.execute(
                TASK_WAKE_UP,
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseScenePushService.this.onWakeUp(intent);
                        } catch (Exception e) {
                            AppLogger.log("BaseScenePushService onWakeUp exception: " + e.getMessage());
                        }
                    }
                });
        return mBinder;
    }
}
