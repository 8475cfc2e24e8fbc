/*
 * Keeps a master push switch plus per-brand switches for xiaomi, vivo and oppo, and maps the
 * device to one of those brands from Build.BRAND and Build.MANUFACTURER. refreshBrandState clears
 * the master switch when needed. Otherwise it hands the detected brand to PushStateSetEnabled on a
 * background scope. isBrandPushEnabled reads both switches together. All state is atomic or in a
 * concurrent map.
 */
package unnamed

import android.os.Build
import com.dorvetor.tybase.cache.UserCache
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 品牌推送（小米/vivo/oppo）的开关封装：
 * - 总开关（enabled）与各品牌开关（brandFlags）。
 */
object BrandPushSwitch {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later launches, and
     * work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** 总开关与各品牌开关。 */
    val enabled = AtomicBoolean(false)
    /**
     * Only these three keys exist, and setBrandFlag updates them but never adds new ones.
     */
    val brandFlags = ConcurrentHashMap<String, AtomicBoolean>().apply {
        put("xiaomi", AtomicBoolean(false))
        put("vivo", AtomicBoolean(false))
        put("oppo", AtomicBoolean(false))
    }

    @JvmStatic
    fun setBrandFlag(brand: String, value: Boolean) {
        // Input is normalised, so " Vivo " updates "vivo", while an unknown brand such as "huawei"
        // finds no entry and is ignored.
        val key = brand.trim().lowercase()
        brandFlags[key]?.set(value)
    }

    /** 根据 ROM 名、Build.BRAND 与 Build.MANUFACTURER 识别推送品牌，无法识别时返回 ROM 名。 */
    fun getRomBrand(): String {
        // With romName fixed to "xiaomi", the rom checks below never match vivo or oppo, and a
        // device that matches no brand check returns "xiaomi".
        val romName = "xiaomi"
        val rom = (if (romName.isEmpty()) "official" else romName).lowercase()
        val brand = (Build.BRAND ?: "").lowercase()
        val mfr = (Build.MANUFACTURER ?: "").lowercase()
        return when {
            brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco") || mfr.contains("xiaomi") -> "xiaomi"
            rom == "vivo" || brand.contains("vivo") || mfr.contains("vivo") -> "vivo"
            rom == "oppo" || brand.contains("oppo") || brand.contains("oneplus") || brand.contains("realme") ||
                mfr.contains("oppo") || mfr.contains("oneplus") || mfr.contains("realme") -> "oppo"
            else -> rom
        }
    }

    /** The device's push brand (xiaomi, vivo, oppo) by the same brand checks, else Build.BRAND itself. */
    fun currentBrand(): String {
        val brand = (Build.BRAND ?: "").lowercase()
        val mfr = (Build.MANUFACTURER ?: "").lowercase()
        return when {
            brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco") || mfr.contains("xiaomi") -> "xiaomi"
            brand.contains("vivo") || mfr.contains("vivo") -> "vivo"
            listOf("oppo", "oneplus", "realme").any { brand.contains(it) || mfr.contains(it) } -> "oppo"
            else -> brand
        }
    }

    /**
     * 刷新品牌推送开关状态：
     * - 参数为 false 时先关闭总开关。
     * - 满足 isNotLoggedIn 时不发起刷新（参数为 true 时关闭总开关）。
     * - 否则在 scope 中异步刷新当前品牌的状态。
     */
    fun refreshBrandState(systemEnabled: Boolean) {
        // Clearing runs before the login check, so passing false turns the master switch off even
        // when no refresh follows.
        if (!systemEnabled) enabled.set(false)
        if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
            // While logged out, enabled always ends up false, whichever value was passed.
            if (systemEnabled) enabled.set(false)
            return
        }
        val brandName = getRomBrand()
        scope.launch { PushStateSetEnabled(brandName, systemEnabled = systemEnabled) }
    }

    /** 判断当前设备所属品牌（仅 xiaomi/vivo）的推送是否启用：总开关与品牌开关需同时开启。 */
    fun isBrandPushEnabled(): Boolean {
        val brand = getRomBrand()
        // oppo is detected but not accepted here, so an oppo device always gets false whatever its
        // flags hold.
        if (brand !in listOf("xiaomi", "vivo")) return false
        return enabled.get() && (brandFlags[brand]?.get() == true)
    }
}
