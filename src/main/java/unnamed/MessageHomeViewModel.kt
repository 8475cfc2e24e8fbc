/*
 * A view model that loads message-home data and keeps nickname word lists in its companion object.
 * loadHomeMessages checks the login state through UserCache before any network work. It then
 * issues a Get inside a child coroutine scope and awaits it, folding any failure into a null
 * result so callers only branch on null. The two LiveData holders are public and start without a
 * value.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.MessageHomeData
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.coroutineScope

class MessageHomeViewModel : BaseViewModel() {
    /**
     * The lists live in the companion, so every instance shares one read-only copy. The templates
     * use five tokens: {s}, {s2}, {a}, {c} and {c2}. Of the 63 templates, 60 contain at least one
     * token and three contain none, so those three read the same whatever is substituted.
     */
    companion object {
        // Nickname templates; the placeholders are filled from the word lists below
        val nickTemplates = listOf(
            "\u7403\u8ff7\u8001{s}",
            "\u61c2\u7403{s}",
            "\u770b\u7403\u5c0f{s}",
            "{s}\u54e5\u804a\u7403",
            "\u591c\u732b{s}",
            "{s}\u7231\u770b\u7403",
            "\u94c1\u6746{s}",
            "\u8ffd\u7403{s}",
            "{s}\u8bf4\u7403",
            "\u70ed\u8840{s}",
            "\u7eff\u8335{s}",
            "\u770b\u53f0\u8001{s}",
            "{s}\u4f83\u7403",
            "\u534a\u573a{s}",
            "\u5feb\u4e50{s}{s2}",
            "\u9633\u5149{s}{s2}",
            "\u6df1\u591c{s}{s2}",
            "\u65e9\u8d77\u7684{s}{s2}",
            "\u6478\u9c7c\u7684{s}{s2}",
            "\u5e72\u996d\u4eba{s}",
            "\u591c\u732b\u5b50{s}{s2}",
            "\u5496\u5561{s}{s2}",
            "\u5976\u8336{s}{s2}",
            "\u5403\u74dc{s}{s2}",
            "\u8ffd\u5267{s}{s2}",
            "\u4f5b\u7cfb{s}{s2}",
            "\u8eba\u5e73{s}{s2}",
            "\u6253\u5de5\u4eba{s}{s2}",
            "\u793e\u6050{s}{s2}",
            "\u793e\u725b{s}{s2}",
            "\u4e0d\u4f1a\u8d77\u540d\u7684{s}",
            "{s}\u4e0d\u60f3\u4e0a\u73ed",
            "\u4eca\u5929\u4e5f\u5728\u6478\u9c7c",
            "\u4e0b\u73ed\u5012\u8ba1\u65f6",
            "\u8c01\u5728\u52a0\u73ed",
            "\u6df1\u591c\u98df\u5802{s}",
            "\u9694\u58c1\u8001{s}",
            "\u697c\u4e0b{s}{s2}",
            "\u8def\u8fc7\u7684{s}{s2}",
            "\u56f4\u89c2\u7fa4\u4f17{s}",
            "{s}\u6765\u4e86",
            "\u5403\u74dc\u9009\u624b{s}",
            "\u4e00\u53ea{a}",
            "\u4e24\u53ea{a}",
            "\u4e09\u53ea{a}",
            "\u5c0f{a}\u7231\u770b\u7403",
            "\u5954\u8dd1\u7684{a}",
            "\u5feb\u4e50{a}",
            "\u56f0\u4e86\u7684{a}",
            "\u5e72\u996d{a}",
            "{s}{s2}",
            "\u5c0f{s}",
            "\u8001{s}",
            "\u963f{s}",
            "\u5927{s}",
            "{c}\u4e0d\u662f{c2}",
            "\u60f3{c}\u7684{s}",
            "{c}\u91cc\u7684{a}",
            "\u534a\u676f{c}",
            "\u4e00\u7897{c}",
            "\u4eca\u665a\u7684{c}",
            "\u7a97\u5916\u7684{c}",
            "\u8fdc\u65b9\u7684{c}"
        )
        /**
         * Fifty entries, each a single character.
         */
        val surnames = listOf(
            "\u738b", "\u674e", "\u5f20", "\u5218", "\u9648", "\u6768", "\u8d75", "\u9ec4", "\u5468", "\u5434",
            "\u5f90", "\u5b59", "\u80e1", "\u6731", "\u9ad8", "\u6797", "\u4f55", "\u90ed", "\u9a6c", "\u7f57",
            "\u6881", "\u5b8b", "\u90d1", "\u8c22", "\u97e9", "\u5510", "\u51af", "\u4e8e", "\u8463", "\u8427",
            "\u7a0b", "\u66f9", "\u8881", "\u9093", "\u8bb8", "\u5085", "\u6c88", "\u66fe", "\u5f6d", "\u5415",
            "\u82cf", "\u5362", "\u848b", "\u8521", "\u8d3e", "\u4e01", "\u9b4f", "\u859b", "\u53f6", "\u960e"
        )
        /**
         * Forty entries, each a single character.
         */
        val givenNames = listOf(
            "\u660e", "\u534e", "\u5f3a", "\u4f1f", "\u78ca", "\u6d0b", "\u52c7", "\u519b", "\u6770", "\u6d9b",
            "\u98de", "\u9e4f", "\u8d85", "\u6d69", "\u7136", "\u5b87", "\u8f89", "\u5cf0", "\u6bc5", "\u54f2",
            "\u7433", "\u654f", "\u9759", "\u5a77", "\u4e3d", "\u5a1f", "\u82b3", "\u96ea", "\u6676", "\u6167",
            "\u9633", "\u6668", "\u5b81", "\u9716", "\u6052", "\u4e00", "\u535a", "\u6587", "\u745e", "\u6cfd"
        )
        /**
         * Twenty entries, each a single character.
         */
        val animalNames = listOf(
            "\u732b", "\u72d7", "\u5154", "\u718a", "\u9c7c", "\u9e1f", "\u9e2d", "\u9e45", "\u9f9f", "\u864e",
            "\u72d0", "\u9e7f", "\u7f8a", "\u9a6c", "\u725b", "\u732a", "\u9e21", "\u86d9", "\u9cb8", "\u72ee"
        )
        /**
         * Twenty-four entries, each two characters long.
         */
        val nicknameWords = listOf(
            "\u5496\u5561", "\u5976\u8336", "\u53ef\u4e50", "\u67e0\u6aac", "\u897f\u74dc", "\u661f\u661f",
            "\u6708\u4eae", "\u592a\u9633", "\u5927\u6d77", "\u68ee\u6797", "\u5fae\u98ce", "\u665a\u971e",
            "\u6e05\u8336", "\u70c8\u9152", "\u767d\u4e91", "\u7ec6\u96e8", "\u6625\u98ce", "\u590f\u96e8",
            "\u79cb\u53f6", "\u51ac\u96ea", "\u6a58\u5b50", "\u8349\u8393", "\u8292\u679c", "\u8461\u8404"
        )
    }

    /**
     * Typed Any?, so observers must cast what they receive.
     */
    val homeDataHolder = MutableLiveData<Any?>()
    /**
     * Also typed Any? and empty until something posts to it.
     */
    val statusHolder = MutableLiveData<Any?>()

    /**
     * Returns null when no user is logged in, and also when homeMessages fails for any reason.
     */
    suspend fun loadHomeMessages(): MessageHomeData? {
        // Returns before building any request, so logged-out users cause no network call.
        if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
            return null
        }
        // The host from getAuthenticatedHostOrCurrent and the literal segments /api/message and
        // /home are passed to concatThree. coroutineScope does not return until the Get's child
        // coroutine finishes. A failure in that child propagates out of coroutineScope, where
        // runCatching captures it and getOrNull turns it into null.
        return kotlin.runCatching { coroutineScope { Get<MessageHomeData>(MiscUtils.concatThree(HostManager.getAuthenticatedHostOrCurrent(), "/api/message", "/home")).await() } }.getOrNull()
    }
}
