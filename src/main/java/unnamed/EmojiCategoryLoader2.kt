/*
 * Builds the emoji category list from a typed array, with one category for each array index, by
 * running loadEmojiCategory for every index as a child coroutine of the caller's scope.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.EmojiCategoryLoader2(
    ta: TypedArray,
    context: Context,
    emojiFileCache: EmojiDiskCache,
    categoryHeaderIconIds: IntArray,
    categoryNames: Array<String>
): List<EmojiCategory> {
    // Loads every category in parallel and waits for all of them.
    return (0 until ta.length()).map { idx ->
        async {
            // Every child gets the same cache, typed array, icon ids and names. awaitAll returns
            // results in index order and throws if any load fails.
            loadEmojiCategory(
                emojiFileCache = emojiFileCache,
                index = idx,
                context = context,
                ta = ta,
                categoryHeaderIconIds = categoryHeaderIconIds,
                categoryNames = categoryNames
            )
        }
    }.awaitAll()
}
