/*
 * Suspending extension on EmojiPickerView that just calls the view's member b.
 */
package unnamed

import androidx.emoji2.emojipicker.EmojiPickerView

suspend fun EmojiPickerView.loadEmojiPicker() {
    b()
}
