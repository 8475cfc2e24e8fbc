/*
 * Reports problems from an earlier run as tracker events, at most once each, by keeping MMKV
 * timestamps that mark what was last reported. It first compares a stored Java crash record
 * against its reported mark. On Android 11 and later it then asks ActivityManager for this app's
 * recorded process exits. It keeps those that are newer than the exit mark and that
 * ReportableExitFilter accepts, and sends only the newest, with an ANR's trace start attached.
 * Each mark is written right after its event is enqueued.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.os.Build
import android.util.Log
import com.dorvetor.qyty.TyApplication
import com.dorvetor.tybase.utils.MMKVUtil

fun CrashReportTask(application: TyApplication) {
    // Application.getProcessName needs API 28, so below that the check is skipped and the body
    // runs in every process. From P on, it runs only in the process whose name equals the package.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Application.getProcessName() == application.packageName) {
            val lastJavaCrashTime = MMKVUtil.getLong("stability_java_crash_time_v1", 0L)
            val lastReportedJavaCrashTime = MMKVUtil.getLong("stability_reported_java_crash_time_v1", 0L)
            // Zero means no crash is stored. A crash is sent only when its time is past the
            // reported mark: a crash at 5000 with a mark of 5000 is skipped, so restarts do not
            // resend it.
            if (lastJavaCrashTime > 0L && lastJavaCrashTime > lastReportedJavaCrashTime) {
                EventTracker.enqueueWithDefaults(
                    sourceSeed = "app_previous_java_crash",
                    properties = mapOf(
                        "crash_time_ms" to lastJavaCrashTime.toString(),
                        "thread" to MMKVUtil.getString("stability_java_crash_thread_v1", "").orEmpty(),
                        "exception_type" to MMKVUtil.getString("stability_java_crash_type_v1", "").orEmpty(),
                        "exception_message" to MMKVUtil.getString("stability_java_crash_message_v1", "").orEmpty(),
                        "stack" to MMKVUtil.getString("stability_java_crash_stack_v1", "").orEmpty(),
                        "version_name" to "3.8.0",
                        "version_code" to "380"
                    )
                )
                // Moving the mark to this crash time after enqueueing keeps the same crash from
                // being reported on the next start.
                MMKVUtil.putLong("stability_reported_java_crash_time_v1", lastJavaCrashTime)
            }

            // getHistoricalProcessExitReasons exists only from API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val activityManager = application.getSystemService(ActivityManager::class.java)
                if (activityManager != null) {
                    val lastReportedExitTime = MMKVUtil.getLong("stability_reported_system_exit_time_v1", 0L)
                    val latestExit = runCatching {
                        // A null package, pid 0 and max 0 ask for all recorded exits of this app.
                        // Any failure is logged and gives null, so nothing is sent and the mark
                        // stays.
                        activityManager.getHistoricalProcessExitReasons(null, 0, 0)
                            .asSequence()
                            .filter { it.timestamp > lastReportedExitTime }
                            .filter(ReportableExitFilter())
                            .maxByOrNull { it.timestamp }
                    }.onFailure {
                        Log.w("AppStabilityMonitor", "query historical process exits failed", it)
                    }.getOrNull()

                    if (latestExit != null) {
                        val reasonName = when (latestExit.reason) {
                            ApplicationExitInfo.REASON_ANR -> "anr"
                            ApplicationExitInfo.REASON_CRASH -> "java_crash"
                            ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "excessive_resource"
                            ApplicationExitInfo.REASON_CRASH_NATIVE -> "native_crash"
                            ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "dependency_died"
                            else -> "unknown"
                        }
                        // Mutable so anr_trace can be added below; the description is cut to 1000
                        // characters.
                        val params = mutableMapOf(
                            "exit_time_ms" to latestExit.timestamp.toString(),
                            "reason" to latestExit.reason.toString(),
                            "reason_name" to reasonName,
                            "status" to latestExit.status.toString(),
                            "importance" to latestExit.importance.toString(),
                            "pss_kb" to latestExit.pss.toString(),
                            "rss_kb" to latestExit.rss.toString(),
                            "process_name" to latestExit.processName.orEmpty(),
                            "description" to latestExit.description.orEmpty().take(1000),
                            "version_name" to "3.8.0",
                            "version_code" to "380"
                        )
                        if (latestExit.reason == ApplicationExitInfo.REASON_ANR) {
                            // At most 4000 characters of the ANR trace are attached.
                            val anrTrace = latestExit.traceInputStream?.let { input ->
                                runCatching {
                                    input.bufferedReader().use { reader ->
                                        val buffer = CharArray(512)
                                        val out = StringBuilder(1024)
                                        while (out.length < 4000) {
                                            // Each read asks only for the room left, so the text
                                            // never passes 4000 characters: with 3800 held, at
                                            // most 200 more are read.
                                            val read = reader.read(buffer, 0, minOf(buffer.size, 4000 - out.length))
                                            // End of stream (-1) or an empty read stops the loop.
                                            if (read <= 0) break
                                            out.appendRange(buffer, 0, read)
                                        }
                                        out.toString()
                                    }
                                }.getOrDefault("")
                            } ?: ""
                            // A read error gives an empty string, and blank text is left out
                            // rather than sent as an empty field.
                            if (!anrTrace.isBlank()) {
                                params["anr_trace"] = anrTrace
                            }
                        }
                        EventTracker.enqueueWithDefaults(
                            sourceSeed = "app_previous_process_exit",
                            properties = params
                        )
                        // Only the newest exit is sent, and storing its time skips older
                        // unreported ones for good. Exits at 100 and 200 over a mark of 50 send
                        // just 200, and the mark becomes 200.
                        MMKVUtil.putLong("stability_reported_system_exit_time_v1", latestExit.timestamp)
                    }
                }
            }
    }
}

/** The exits worth a report: crashes, ANRs, resource kills and dead dependencies. */
class ReportableExitFilter : (ApplicationExitInfo) -> Boolean {
    /**
     * Builds a new set on each call and tests the reason code against it; any reason not in the
     * set returns false.
     */
    override fun invoke(exit: ApplicationExitInfo) = exit.reason in setOf(ApplicationExitInfo.REASON_ANR, ApplicationExitInfo.REASON_CRASH,
        ApplicationExitInfo.REASON_CRASH_NATIVE, ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE, ApplicationExitInfo.REASON_DEPENDENCY_DIED)
}
