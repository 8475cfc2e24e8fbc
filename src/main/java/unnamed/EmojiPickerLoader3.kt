/*
 * When started, it sets a static flag on EmojiPickerView and launches loadEmojiPickerData for this
 * picker and context on the IO dispatcher. Stopping does nothing.
 */
package unnamed

import android.content.Context
import androidx.emoji2.emojipicker.EmojiPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EmojiPickerLoader3(
    val picker: EmojiPickerView,
    val context: Context,
) : LazyFactory() {
    override fun onStart() {
        EmojiPickerView.l = true
        picker.d.launch(Dispatchers.IO) {
            loadEmojiPickerData(context, picker)
        }
    }

    override fun onStop() {
    }
}
