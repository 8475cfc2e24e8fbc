/*
 * Posts text to the social check-text endpoint and passes the result to a callback.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.TextCheckResult
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkTextInChat(
    text: String,
    onResult: (TextCheckResult) -> Unit
) {
    val baseUrl = HostManager.getAuthenticatedHostOrCurrent()
    val url = buildString {
        append(baseUrl)
        append("/api/social")
        append("/groups/check-text")
    }
    // If the request fails, await throws, so onResult is skipped and the exception reaches the
    // caller.
    val result = Post<TextCheckResult>(url) {
        json("text" to text)
    }.await()
    // 返回的文本为空白时沿用原始输入
    val finalText = result.text.ifBlank { text }
    val sanitized = result.copy(text = finalText)
    onResult(sanitized)
}
