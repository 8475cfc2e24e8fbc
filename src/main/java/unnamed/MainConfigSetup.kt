/*
 * Fetches the app config, then either recreates the activity or refreshes the tabs. From the
 * config it decides whether the message tab shows and whether a VPN blocks the app. A null config
 * leaves only the general tab visibility updated.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.model.AppConfig
import com.dorvetor.tybase.view.CommonDialogShowUtils
import java.util.Locale

/**
 * 拉取配置：状态与当前页面不一致时重建页面，否则刷新 tab，并在开启 VPN 封禁时检测 VPN
 */
suspend fun MainActivity.MainConfigSetup() {
    val config: AppConfig? = AppConfigRepository.fetch()
    // A mismatch recreates the activity and returns, so nothing below is applied on this pass.
    if (liveTabEnabled != RegionFlags.isXiaomiYouthAllowed()) {
        recreate()
        return
    }

    updateTabVisibility()
    config?.let { config ->
        updateMessageTabVisibility(
            RegionFlags.canUseXiaomiFeature() && config.messageTabEnabled.trim()
                .lowercase(Locale.ROOT).let {
                    // The value is trimmed and lowercased first, so " True " counts as true.
                    // Values such as "yes" fall back to the resource default. The tab stays hidden
                    // unless canUseXiaomiFeature is true.
                    when (it) {
                        "1", "true" -> true
                        "0", "false" -> false
                        else -> resources.getBoolean(R.bool.main_message_tab_default_enabled)
                    }
                }
        )
        // 消息tab启用后绑定未读数
        if (messageTabEnabled) refreshUnreadBadge()
        // VPN 封禁
        val vpnActive = if (config.vpnBlockEnabled == "1") {
            // A VPN counts as active if the active network or any known network has VPN transport.
            // A missing ConnectivityManager yields false.
            val cm =
                getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            cm?.let {
                val network = it.activeNetwork
                val capabilities =
                    network?.let { net -> it.getNetworkCapabilities(net) }
                (network != null && capabilities?.hasTransport(
                    android.net.NetworkCapabilities.TRANSPORT_VPN
                ) == true) || it.allNetworks.any { net ->
                    it.getNetworkCapabilities(net)
                        ?.hasTransport(
                            android.net.NetworkCapabilities.TRANSPORT_VPN
                        ) == true
                }
            } ?: false
        } else false
        if (vpnActive) {
            // Because of this flag, repeated config fetches show the dialog only once. Confirming
            // the dialog finishes the activity.
            if (!pendingTabSwitch) {
                pendingTabSwitch = true
                CommonDialogShowUtils.showConfirmDialog(
                    this@MainConfigSetup, resString(
                        R.string.splashactivity_code_text_1
                    ), resString(
                        R.string.splashactivity_code_text_2
                    ),
                    { finish() }
                )
            }
        }
    }
}
