package unnamed

import com.dorvetor.tybase.cache.UserCache

/** Whether a user is signed in (a token is held). */
object LoginGuard {
    @JvmStatic
    fun check() = !UserCache.getInstance().needsLogin()
}
