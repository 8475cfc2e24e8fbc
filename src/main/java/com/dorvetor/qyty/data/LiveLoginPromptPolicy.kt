/*
 * Builds the live login prompt policy from a LiveLoginPromptConfig by clamping the anchor time and
 * mapping the scope string to an enum.
 */
package com.dorvetor.qyty.data

import com.dorvetor.tybase.model.LiveLoginPromptConfig

data class LiveLoginPromptPolicy(
    val enabled: Boolean = true,
    val anchorThresholdMs: Long = 30_000L,
    val countScope: LiveLoginPromptCountScope = LiveLoginPromptCountScope.ROOM,
    val closable: Boolean = true,
) {
    companion object {
        fun from(config: LiveLoginPromptConfig): LiveLoginPromptPolicy {
            // The value is clamped to between 1 second and 24 hours, so 0 becomes 1 and 100000
            // becomes 86400.
            val anchorSeconds = config.anchorSeconds.coerceIn(1, 60 * 60 * 24)
            return LiveLoginPromptPolicy(
                enabled = config.enabled,
                anchorThresholdMs = anchorSeconds * 1000L,
                countScope = if (config.countScope.equals("global", ignoreCase = true)) {
                    LiveLoginPromptCountScope.GLOBAL
                } else {
                    LiveLoginPromptCountScope.ROOM
                },
                closable = config.closable,
            )
        }
    }
}
