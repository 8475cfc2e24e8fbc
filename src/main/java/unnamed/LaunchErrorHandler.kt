package unnamed

import android.util.Log

/** Error handler of background loads whose failure only gets logged. */
class LaunchErrorHandler(val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.w("LaunchErrorHandler", "load $kind failed", e)
    }
}
