/*
 * Runs as a coroutine body: the bitmap comes from LoadFootballBitmapSuspend on the IO dispatcher,
 * and the view's maps are changed only after control returns from that context.
 */
package unnamed

import android.graphics.Bitmap
import com.dorvetor.qyty.ui.event.view.FootballLineupBoardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FootballLineupBoardView — 图片加载。
 * 在 IO 线程通过 URL 加载 Bitmap，成功且视图仍附着时存入缓存并触发重绘。
 */
class BitmapLoader(
    private val view: FootballLineupBoardView,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null bitmap or a detached view leaves avatarBitmaps, avatarPaints and the drawing
        // untouched.
        val bitmap = withContext(Dispatchers.IO, LoadFootballBitmapSuspend(view, url)) as Bitmap?
        if (bitmap != null && view.isAttachedToWindow) {
            view.avatarBitmaps[url] = bitmap
            view.avatarPaints.remove(url)
            view.invalidate()
        }
    }
}
