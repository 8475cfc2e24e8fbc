/*
 * Runs work off the caller's thread on one shared single-thread executor, so submitted tasks run
 * one at a time in the order they were submitted. It also holds a per-thread value built lazily by
 * DateFormatSupplier.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppTaskRunner {
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final ThreadLocal appEnvironment;

    static {
        DateFormatSupplier nyExecutorSupplier = new DateFormatSupplier();
        // withInitial gives each thread its own value, created by the supplier on that thread's
        // first get().
        appEnvironment = ThreadLocal.withInitial(nyExecutorSupplier);
    }

    /**
     * 在后台线程为当前应用包名执行任务。
     * @param context 由此调用方 Context 获取 {@link Context#getApplicationContext() Application Context}
     * @param packageName 传给任务的参数
     */
    public static void runTaskForPackage(Context context, String packageName) {
        // Using the application context keeps the queued task from holding on to a short-lived
        // caller context such as an Activity.
        Context applicationContext = context.getApplicationContext();
        // 获取 Application Context 的包名
        String packageName2 = applicationContext.getPackageName();
        SwitchRunnable2 task = new SwitchRunnable2(applicationContext, packageName2, packageName, 17);
        backgroundExecutor.execute(task);
    }
}
