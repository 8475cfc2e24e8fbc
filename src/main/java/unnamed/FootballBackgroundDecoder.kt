/*
 * Decodes the football lineup background from resources and gives null instead of an error.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.dorvetor.qyty.ui.event.view.FootballLineupBoardView
import com.dorvetor.qytyxm.R

/**
 * 足球布局背景图加载，解码失败时返回 null。
 */
suspend fun FootballBackgroundDecoder(view: FootballLineupBoardView): Bitmap? {
    // Any exception while decoding becomes null, and decodeResource can also return null by
    // itself.
    val result = runCatching {
        BitmapFactory.decodeResource(view.resources, R.mipmap.ic_football_bg)
    }
    return result.getOrNull()
}
