/*
 * Loads the emoji categories from resources and flattens them into a title-keyed map. Category
 * names and icon ids are read first, and the raw-resource array is chosen by whether isSupported
 * accepts one test emoji. A shared EmojiDiskCache is created on first use. EmojiCategoryLoader2
 * builds the categories while the resource array is still open. The list is published to
 * emojiCategories before emojiCategoryMap is set, and both stay null until a load completes.
 */
package unnamed

import android.content.Context
import com.dorvetor.qytyxm.R
import kotlinx.coroutines.coroutineScope

/** 分类表情数据 */
internal object EmojiCategoryLoader3 {
    /**
     * Maps each emoji to the full item list of the group it came from, in insertion order.
     */
    @JvmField var emojiCategoryMap: LinkedHashMap<String, List<String>>? = null

    var emojiCategories: List<EmojiCategory>? = null
        private set

    /**
     * 在协程作用域中加载分类表情数据
     */
    suspend fun loadEmojiCategories(context: Context) {
        // 获取分类名称
        val categoryNames = context.getResources().getStringArray(R.array.category_names)

        // 获取分类图标
        val typedArray = context.getResources().obtainTypedArray(R.array.emoji_categories_icons)
        // An entry without a resource id is stored as 0.
        val categoryIcons = IntArray(typedArray.length()) { i -> typedArray.getResourceId(i, 0) }
        // Recycling right away is possible because the ids have already been copied into the
        // IntArray.
        typedArray.recycle()

        val idRes = if (isSupported("🥱")) {
            R.array.emoji_by_category_raw_resources_gender_inclusive
        } else {
            R.array.emoji_by_category_raw_resources
        }
        // 双重检查加锁获取单例
        val diskCache = EmojiDiskCache.instance ?: synchronized(EmojiDiskCache.lock) {
            // The second check inside the lock ensures that concurrent first callers create only
            // one cache.
            EmojiDiskCache.instance ?: EmojiDiskCache(context).also { EmojiDiskCache.instance = it }
        }

        val emojiRes = context.getResources().obtainTypedArray(idRes)

        val categories = try {
            coroutineScope {
                EmojiCategoryLoader2(emojiRes, context, diskCache, categoryIcons, categoryNames)
            }
        } finally {
            // The array is recycled only after the loader finishes, since the loader reads from it.
            emojiRes.recycle()
        }
        emojiCategories = categories

        val allEmojiGroups = newEmptyArrayList(categories)
        for (element in categories) {
            addAllTo(allEmojiGroups, element.emojis)
        }

        // 筛选出非空组后，拆分为单个表情组
        val splitEmojiGroups = allEmojiGroups.filter { it.items.isNotEmpty() }
            .flatMap { group ->
                group.items.map { title ->
                    EmojiGroup(title, group.items)
                }
            }

        // Each item of a non-empty group becomes a key for the whole group, so [a, b] gives a→[a,
        // b] and b→[a, b]. For a repeated key, the later group's list replaces the value, but the
        // key keeps its first position.
        emojiCategoryMap = LinkedHashMap(splitEmojiGroups.associate { it.title to it.items })
    }
}
