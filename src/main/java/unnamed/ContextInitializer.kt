/*
 * The coroutine scope argument is ignored, and the only work is one call to EmojiCategoryLoader3
 * with the held Context.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中以 Context 调用表情分类加载。
 */
class ContextInitializer(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        EmojiCategoryLoader3.loadEmojiCategories(context)
    }
}
