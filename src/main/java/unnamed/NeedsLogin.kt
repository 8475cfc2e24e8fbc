package unnamed

import com.dorvetor.tybase.cache.UserCache

/** No token is held. */
fun UserCache.needsLogin() = token.isBlank()
