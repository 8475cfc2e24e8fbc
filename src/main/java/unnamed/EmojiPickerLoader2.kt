/*
 * Loads the emoji category data first, then switches to the main thread to show the loaded emojis
 * in the picker view.
 */
package unnamed

import android.content.Context
import androidx.emoji2.emojipicker.EmojiPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadEmojiPicker(context: Context, emojiPickerView: EmojiPickerView) {
    EmojiDataLoader.loadEmojiCategories(context)
    withContext(Dispatchers.Main) {
        showLoadedEmojis(emojiPickerView)
    }
}
