/*
 * Prepares an emoji picker view by running ContextInitializer as a child coroutine while view.b()
 * runs on the caller. EmojiPickerRefreshJob2 then runs on Main only after both have finished.
 */
package unnamed

import android.content.Context
import androidx.emoji2.emojipicker.EmojiPickerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * EmojiPicker 视图加载：初始化与设置。
 */
suspend fun CoroutineScope.EmojiPickerLoader4(context: Context, view: EmojiPickerView) {
    val job = launch {
        ContextInitializer(context)
    }

    view.b()
    // Waits for the initializer to finish, so the refresh never starts before it.
    job.join()

    withContext(Dispatchers.Main) {
        EmojiPickerRefreshJob2(view)
    }
}
