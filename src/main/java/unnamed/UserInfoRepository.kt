/*
 * Keeps an in-memory copy of the user's info tied to the token it was fetched with and serves it
 * for up to 60 seconds. Reads check the cache first without locking, then repeat the checks under
 * a mutex, so concurrent callers wait for a single request. cacheUser records the user, token and
 * fetch time, and also writes the user into UserCache.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.model.UseInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object UserInfoRepository {
    val instance: UserInfoRepository get() = this
    private var userFetchTime: Long = 0L
    private var cachedToken: String = ""
    private val fetchLock = Mutex()
    private var currentUser: UseInfo? = null
    suspend fun loadUserInfo(forceRemote: Boolean): UseInfo? {
        val token = UserCache.getInstance().token
        // A blank token clears the cache and skips the fetch.
        if (token.isBlank()) {
            cachedToken = ""
            currentUser = null
            userFetchTime = 0L
            return null
        }

        val cachedUser = currentUser?.takeIf {
            canUse(token = token, user = it)
        }
        if (!forceRemote && cachedUser != null) {
            return cachedUser
        }

        return fetchLock.withLock {
            // Checked again under the lock, because another caller may have logged out or filled
            // the cache while this one waited.
            val latestToken = UserCache.getInstance().token
            if (latestToken.isBlank()) {
                cachedToken = ""
                currentUser = null
                userFetchTime = 0L
                return@withLock null
            }
            val latestCachedUser = currentUser?.takeIf {
                canUse(token = latestToken, user = it)
            }
            if (!forceRemote && latestCachedUser != null) {
                return@withLock latestCachedUser
            }
            val loadResult = runCatching {
                coroutineScope { Get<UseInfo>(HostManager.currentHost + "/api/user").await() }
            }
            val data = loadResult.getOrNull()
            if (data != null) {
                cacheUser(data)
            }
            loadResult.exceptionOrNull()?.let { throwable ->
                if (throwable is CancellationException) throw throwable
                Log.w("UserInfoRepository", "request user info failed: ${throwable.message}")
            }
            // On failure, falls back to the cached user only if it was fetched with the current
            // token, even when it is older than 60 seconds.
            data ?: currentUser?.takeIf {
                cachedToken == latestToken
            }
        }
    }

    fun cacheUser(user: UseInfo) {
        cachedToken = UserCache.getInstance().token
        currentUser = user
        userFetchTime = SystemClock.elapsedRealtime()
        UserCache.getInstance().user = user
    }

    private fun canUse(token: String, user: UseInfo): Boolean {
        // For example, a user fetched at elapsedRealtime 10,000 ms stays usable through 70,000 ms
        // with the same token; a fetch time of 0 means the user was never fetched.
        return cachedToken == token && userFetchTime > 0L
                && SystemClock.elapsedRealtime() - userFetchTime <= 60_000L
    }
}
