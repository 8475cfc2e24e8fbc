/*
 * Private suspend helper that calls b on the given picker view.
 */
package unnamed

import androidx.emoji2.emojipicker.EmojiPickerView

private suspend fun loadEmojiPicker(pickerView: EmojiPickerView) {
    pickerView.b()
}
