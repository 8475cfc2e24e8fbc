/*
 * Observable value holder whose value can be set directly on the main thread or posted from any
 * thread through a lazily created main-thread handler.
 */
package unnamed;

import android.os.Looper;

public class SettableLiveData extends LiveDataSource {
    public SettableLiveData() {
    }

    public SettableLiveData(Object value) {
        super(value);
    }

    @Override
    public final void setValue(Object value) {
        assertMainThread("setValue");
        // The version is bumped before the value is stored and dispatched, so each set counts as a
        // new value even when it equals the old one.
        mVersion++;
        mData = value;
        dispatchingValue(null);
    }

    public final void postValue(Object value) {
        boolean postTask;
        synchronized (mDataLock) {
            // Only the first post made while no value is pending schedules the runnable. Posting 1
            // and then 2 quickly schedules one task and leaves 2 pending.
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (!postTask) {
            return;
        }
        SharedInstance instance = SharedInstance.getInstance();
        Runnable runnable = this.postValueRunnable;
        MainHandlerExecutor executor = instance.executor;
        // Lazily create the main-thread handler
        if (executor.mainHandler == null) {
            Object lock = executor.lock;
            synchronized (lock) {
                // Checked again under the lock so that two racing threads create only one handler.
                if (executor.mainHandler == null) {
                    executor.mainHandler = MainHandlerExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        executor.mainHandler.post(runnable);
    }
}
