package unnamed

import android.os.Process

/** Posted after the splash screen finishes on a refusal: ends the app's process. */
class SplashTask(private val kind: Int) : Runnable {
    override fun run() = Process.killProcess(Process.myPid())
}
