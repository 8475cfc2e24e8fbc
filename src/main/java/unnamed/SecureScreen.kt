package unnamed

import android.view.Window
import android.view.WindowManager

/** Keeps the live room's video out of screenshots and recordings while on (the room's chatUiMutationController). */
class SecureScreen(private val window: Window) {
    fun enable() = window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    fun disable() = window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
