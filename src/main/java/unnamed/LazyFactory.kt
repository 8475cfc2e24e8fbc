package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.security.MessageDigest

/** One-key login availability checks, and the icon cache's file names. */
open class LazyFactory {
    companion object {
        /** The one-key SDK's auth secret; this build has none, so one-key login stays unavailable. */
        private const val AUTH_SECRET = ""

        @JvmStatic fun hasAuthSecret() = AUTH_SECRET.isNotBlank()

        /** A system property (android.os.SystemProperties), or [default] when it is unset or can't be read. */
        @JvmStatic fun getSystemProperty(key: String, default: String): String = runCatching {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java).invoke(null, key, default) as String
        }.getOrDefault(default)

        /** One-key login needs an active mobile data network. */
        @JvmStatic fun isAvailable(context: Context): Boolean {
            val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
            return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }

        @JvmStatic fun describeState(context: Context) = "secret=${hasAuthSecret()} mobileNetwork=${isAvailable(context)}"

        @JvmStatic fun toLogString(url: String?) = url.orEmpty().substringBefore('?')

        @JvmStatic fun toCacheFileName(url: String?) =
            MessageDigest.getInstance("MD5").digest(url.orEmpty().toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
