/*
 * Sets the view's f to true, then calls its b.
 */
package unnamed

import androidx.emoji2.emojipicker.EmojiPickerView

suspend fun EmojiPickerInitContinuation(view: EmojiPickerView) {
    view.f = true
    view.b()
}
