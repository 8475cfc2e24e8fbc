/*
 * Uncaught-exception handler that first records the crash time, thread name, exception class,
 * message and stack trace in MMKV storage, then hands the throwable to the handler it replaced or,
 * when none was given, kills its own process. Each text value is cut to a fixed length before it
 * is stored.
 */
package unnamed;

import android.os.Process;
import android.util.Log;

import com.dorvetor.tybase.utils.MMKVUtil;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * The handler installed before this one, or null.
     */
    public final Thread.UncaughtExceptionHandler previousHandler;

    private void persistFatalException(Thread thread, Throwable throwable) {
        Object result;
        // result keeps the return value of the last put so ResultUtils can inspect it; a thrown
        // error is wrapped in FailureResult instead.
        try {
            MMKVUtil.INSTANCE.putLong("stability_java_crash_time_v1", System.currentTimeMillis());
            MMKVUtil.INSTANCE.putString("stability_java_crash_thread_v1", StringUtils.truncate(120, thread.getName()));
            MMKVUtil.INSTANCE.putString("stability_java_crash_type_v1", StringUtils.truncate(240, throwable.getClass().getName()));
            // A null message is stored as an empty string.
            MMKVUtil.INSTANCE.putString("stability_java_crash_message_v1", StringUtils.truncate(1000, throwable.getMessage() != null ? throwable.getMessage() : ""));
            result = MMKVUtil.INSTANCE.putString("stability_java_crash_stack_v1", StringUtils.truncate(8000, ObjectUtils.stackTraceToString(throwable)));
        }
        catch (Throwable error) {
            result = new FailureResult(error);
        }
        // A storage failure is only logged as a warning, so the crash still reaches the previous
        // handler or the process kill.
        Throwable throwThrowable = ResultUtils.getException(result);
        if (throwThrowable != null) {
            Log.w("AppStabilityMonitor", "persist fatal exception failed", throwThrowable);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Persisting has to come first, because killProcess ends the process at once and nothing
        // after it runs.
        persistFatalException(thread, throwable);

        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    public CrashReporter(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.previousHandler = uncaughtExceptionHandler;
    }
}
