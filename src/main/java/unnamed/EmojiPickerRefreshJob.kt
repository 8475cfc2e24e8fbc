/*
 * Stores the result of a() in i, then tells bodyAdapter its whole data set changed.
 */
package unnamed

import androidx.emoji2.emojipicker.EmojiPickerView

suspend fun EmojiPickerView.refreshBodyAdapter() {
    a().also { updated -> i = updated }
    bodyAdapter.notifyDataSetChanged()
}
