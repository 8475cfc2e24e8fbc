package unnamed

import java.text.SimpleDateFormat

/** The one-key login local log (SwitchRunnable2 17 writes its lines). */
object OneKeyLoginLogger {
    /** Each thread keeps its own line-time format, set on first use. */
    @JvmField val dateFormat = ThreadLocal<SimpleDateFormat>()
}
