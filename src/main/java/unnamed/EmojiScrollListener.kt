/*
 * Keeps the emoji picker's highlighted category in step with scrolling. On each scroll it takes
 * the first fully visible grid position and walks the groups in order, subtracting each group's
 * size until the position falls inside one. It then moves the adapter's selection to that group.
 * When `pickerView.f` is set and the first visible item lies outside the recent group's range, it
 * launches `refreshRecentItems` on `pickerView.d`.
 */
package unnamed

import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

internal class EmojiScrollListener(
    private val adapter: EmojiAdapter,
    private val pickerView: EmojiPickerView,
    private val layoutManager: GridLayoutManager,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Becomes relative to the current group as sizes are subtracted; with group sizes 10 and
        // 20, position 15 fails 15 < 10, drops to 5, and matches group 1. NO_POSITION (-1) passes
        // the first check, so group 0 is chosen.
        var firstFullyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val groups = pickerView.emojiPickerItems.groups
        groups.forEachIndexed { index, group ->
            if (firstFullyVisibleItemPosition < group.itemCount()) {
                if (index != adapter.selectedPosition) {
                    // Both the old and the new group rows are notified so each rebinds its
                    // selected state.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.notifyItemChanged(index)
                    adapter.selectedPosition = index
                }
                if (pickerView.f) {
                    val recentRange = pickerView.emojiPickerItems.rangeOf(pickerView.recentItemGroup)
                    val firstScreenEmojiPos = layoutManager.findFirstVisibleItemPosition()
                    // Uses the first partly visible item rather than the fully visible one, so any
                    // recent row still peeking in counts as in range.
                    if (firstScreenEmojiPos !in recentRange) {
                        pickerView.d.launch { refreshRecentItems(pickerView) }
                    }
                }
                // Returning here stops the walk at the first matching group; reaching the end of
                // the loop means the position ran past every group.
                return
            }
            firstFullyVisibleItemPosition -= group.itemCount()
        }
        // 位置落在所有分组之外
        throw IndexOutOfBoundsException()
    }
}
