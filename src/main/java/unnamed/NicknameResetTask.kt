/*
 * Replaces a blank or default-looking nickname with a random one filled from the word lists in
 * MessageHomeViewModel, saves it through the user edit endpoint, then updates the cached user.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

class NicknameResetTask {
    suspend fun CoroutineScope.run() {
        val user = UserInfoRepository.instance.loadUserInfo(false) ?: return
        val nick = user.nickname.trim()
        // Matches names such as "用户_12", "user 7" or "游客": the prefix, optional underscores,
        // dashes or spaces, then optional digits.
        val shouldReplace = nick.isBlank() || nick.matches(Regex("^(用户|user|游客)[_\\-\\s]*\\d*$"))
        if (!shouldReplace) return
        // 昵称为空或为默认格式时，从昵称库中随机组合一个昵称写入用户资料
        val template = MessageHomeViewModel.nickTemplates[
            RandomHolder.instance.nextInt(MessageHomeViewModel.nickTemplates.size)
        ]
        val given = MessageHomeViewModel.givenNames[
            RandomHolder.instance.nextInt(MessageHomeViewModel.givenNames.size)
        ]
        val surname = MessageHomeViewModel.surnames[
            RandomHolder.instance.nextInt(MessageHomeViewModel.surnames.size)
        ]
        val animal = MessageHomeViewModel.animalNames[
            RandomHolder.instance.nextInt(MessageHomeViewModel.animalNames.size)
        ]
        val w1 = MessageHomeViewModel.nicknameWords[
            RandomHolder.instance.nextInt(MessageHomeViewModel.nicknameWords.size)
        ]
        val w2 = MessageHomeViewModel.nicknameWords[
            RandomHolder.instance.nextInt(MessageHomeViewModel.nicknameWords.size)
        ]
        // "{s2}" and "{c2}" are replaced before "{s}" and "{c}" so the shorter tokens don't
        // consume the start of the longer ones.
        val base = template
            .replace("{s2}", given)
            .replace("{s}", surname)
            .replace("{a}", animal)
            .replace("{c2}", w1)
            .replace("{c}", w2)
        val newNick = base

        val url = HostManager.currentHost + "/api" + "/user/edit"
        val requestBody = OneKeyLoginParams(newNick, 13)
        val deferred = Post<String>(url, null, requestBody)
        deferred.await()
        // The cache changes only after the request returns; if await throws, the old nickname
        // stays cached.
        UserInfoRepository.cacheUser(user.copy(nickname = newNick))
    }
}
