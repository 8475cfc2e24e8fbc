package unnamed

import android.content.Context
import android.content.res.TypedArray
import androidx.emoji2.emojipicker.EmojiPickerView
import java.io.File

/**
 * Loads one emoji category from the on-disk cache, building and storing it when it
 * is missing, and wraps it with the category's header icon and name.
 */
suspend fun loadEmojiCategory(
    emojiFileCache: EmojiDiskCache,
    index: Int,
    context: Context,
    ta: TypedArray,
    categoryHeaderIconIds: IntArray,
    categoryNames: Array<String>,
): EmojiCategory {
    // The name carries EmojiPickerView.l, the index and whether the probe emoji is supported, so a
    // change in any of them selects a different cache file.
    val suffix = buildString {
        append("emoji.v1").append(".")
        if (EmojiPickerView.l) append("1") else append("0")
        append(".")
        append(index)
        append(".")
        if (EmojiSupport.isSupported("\uD83E\uDD71")) append("1") else append("0")
    }
    val config = EmojiCategoryConfig(context, ta, index, 0)

    // The lock keeps the directory wipe and the read-or-build from interleaving with another
    // loader sharing this cache.
    val keywordSets = synchronized(emojiFileCache.lock) {
        val cacheFile = File(emojiFileCache.directory, emojiFileCache.fileName)
        if (!cacheFile.exists()) {
            // Clear the old cache files before creating the folder
            emojiFileCache.directory.listFiles()?.forEach { it.deleteRecursively() }
            cacheFile.mkdirs()
        }
        val file = File(cacheFile, suffix)
        // If the read yields null, the category is built and stored.
        EmojiDiskCache.read(file) ?: EmojiDiskCache.build(file, config)
    }

    return EmojiCategory(categoryHeaderIconIds[index], categoryNames[index], keywordSets)
}
