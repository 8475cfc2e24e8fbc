/*
 * Sends the app_first_open event with entry, activation and attribution conversion props, then
 * sets a persisted flag so later calls return early; firstOpenSent is reset on every exit.
 */
package unnamed

import com.dorvetor.qyty.data.YoudaoAttributionStore
import com.dorvetor.tybase.utils.CrossDeviceIdProvider
import com.dorvetor.tybase.utils.MMKVUtil

/**
 * 首次打开 APP 行为打点
 *
 * 先等待跨设备 ID 预热（最多 2 秒）；
 * 通过 MMKV 标志位保证只发送一次。
 */
internal suspend fun trackFirstOpen(entry: String) {
    try {
        CrossDeviceIdProvider.awaitWarmUp(2000L)
        if (!EventTracker.enabled.get()) {
            // 未启用时不打点
            return
        }
        if (MMKVUtil.getBoolean("track_app_first_open_sent_v1", false)) {
            return
        }
        // 合并激活事件的 conversion props
        val extras = mapOf<String, Any?>(
            "entry" to entry,
            "huawei_action_type" to "1",
            "huawei_event" to "APP_ACTIVE",
            "version_name" to "3.8.0",
            "version_code" to "380"
        ) + YoudaoAttributionStore.conversionProps("android_activate")
        // The flag is written only after enqueueing returns, so if enqueueing throws the flag
        // stays unset and a later call sends again.
        EventTracker.enqueueWithDefaults(
            eventName = "app_first_open",
            extras = extras
        )
        // 记录已发送，之后不再上报
        MMKVUtil.putBoolean("track_app_first_open_sent_v1", true)
    } finally {
        // Runs after the early returns and after exceptions too, so firstOpenSent always ends up
        // false when this function exits.
        EventTracker.firstOpenSent.set(false)
    }
}
