/*
 * Runs a one-time install referrer lookup for each channel and passes any referrer string to
 * InstallAttributionStore. collectIfNeeded first filters channels through shouldCollect. It then
 * skips the lookup when a referrer is already stored or the channel's MMKV flag is set, and
 * otherwise builds a client and starts an asynchronous connection. That flag, keyed by checkedKey,
 * is the shared state: every failure path and every setup response other than 1 sets it, so later
 * calls skip. onCollected fires once the attempt settles, but not on the early returns or on a
 * service disconnect.
 */
package com.dorvetor.qyty.data

import android.content.Context
import com.dorvetor.tybase.utils.MMKVUtil
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

object InstallReferrerCollector {
    private const val YOUDAO_CHANNEL = "youdao"
    private const val VIVO_CHANNEL = "vivo"

    // REASON: 记录某个渠道是否已采集过 install referrer，避免重复采集同一渠道。
    private const val KEY_CHECKED_PREFIX = "install_referrer_checked_"

    fun collectIfNeeded(
        context: Context,
        sourceChannel: String,
        onCollected: () -> Unit = {}
    ): Boolean {
        if (!shouldCollect(sourceChannel)) return false
        // A stored referrer ends the lookup for every channel, not only this one.
        if (InstallAttributionStore.getInstallReferrer().isNotBlank()) return false

        val key = checkedKey(sourceChannel)
        // None of these early returns calls onCollected.
        if (MMKVUtil.getBoolean(key, false)) {
            return false
        }

        // Catches both the thrown IllegalArgumentException and builder failures, then marks the
        // channel checked so it is never retried.
        val client = try {
            val applicationContext = context.applicationContext
                ?: throw IllegalArgumentException("Please provide a valid Context.")
            InstallReferrerClient.newBuilder(applicationContext).build()
        } catch (_: Throwable) {
            MMKVUtil.putBoolean(key, true)
            onCollected()
            return false
        }

        return try {
            client.startConnection(object : InstallReferrerStateListener {
                // Only closes the client; the flag stays unset and onCollected is not called, so a
                // later call can try again.
                override fun onInstallReferrerServiceDisconnected() {
                    try {
                        client.endConnection()
                    } catch (_: Throwable) {
                        // ignore close failure
                    }
                }

                // Can fire after collectIfNeeded has already returned true.
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    try {
                        // 0: referrer details are available
                        if (responseCode == 0) {
                            // A null referrer becomes an empty string before it is passed to the
                            // store.
                            val raw = client.installReferrer.installReferrer.orEmpty()
                            InstallAttributionStore.captureFromInstallReferrer(raw, sourceChannel)
                        }

                        // Any response other than 1 marks this channel as checked.
                        if (responseCode != 1) {
                            MMKVUtil.putBoolean(key, true)
                        }
                    } catch (_: Throwable) {
                        MMKVUtil.putBoolean(key, true)
                    } finally {
                        try {
                            client.endConnection()
                        } catch (_: Throwable) {
                            // ignore close failure
                        }
                        onCollected()
                    }
                }
            })
            // True only means the connection was started; the result arrives later through the
            // listener.
            true
        } catch (_: Throwable) {
            // A failed startConnection is treated as settled: the channel is marked checked and
            // onCollected still runs.
            MMKVUtil.putBoolean(key, true)
            try {
                client.endConnection()
            } catch (_: Throwable) {
                // ignore close failure
            }
            onCollected()
            false
        }
    }

    private fun checkedKey(sourceChannel: String): String {
        // For example, " Vivo01 " gives install_referrer_checked_vivo01, and a blank channel gives
        // install_referrer_checked_default.
        val normalized = sourceChannel.trim().lowercase().ifBlank { "default" }
        return KEY_CHECKED_PREFIX + normalized
    }

    private fun shouldCollect(sourceChannel: String): Boolean {
        return InstallAttributionStore.isHuaweiAttribution(sourceChannel) ||
            InstallAttributionStore.isH5Source(sourceChannel) ||
            InstallAttributionStore.isH5Source(InstallAttributionStore.getSourceChannel()) ||
            sourceChannel.startsWith(VIVO_CHANNEL, ignoreCase = true) ||
            sourceChannel.startsWith(YOUDAO_CHANNEL, ignoreCase = true) ||
            InstallAttributionStore.isKuaishouSource(sourceChannel) ||
            InstallAttributionStore.isKuaishouAttribution(sourceChannel) ||
            InstallAttributionStore.isQutoutiaoSource(sourceChannel) ||
            InstallAttributionStore.isQutoutiaoAttribution(sourceChannel) ||
            InstallAttributionStore.isYoudaoAttribution(sourceChannel)
    }
}
