/*
 * Stores in MMKV when a guest was first seen; shouldForceRegister records that time via
 * markGuestSeen, then reports whether three days have since passed.
 */
package com.dorvetor.qyty.data

import com.dorvetor.tybase.utils.MMKVUtil

object GuestRegistrationGate {

    private const val KEY_GUEST_FIRST_SEEN_MS = "guest_registration_gate_first_seen_ms"
    private const val FORCE_REGISTER_AFTER_MS = 3L * 24 * 60 * 60 * 1000
    private const val FUTURE_CLOCK_TOLERANCE_MS = 10L * 60 * 1000

    fun shouldForceRegister(now: Long = System.currentTimeMillis()): Boolean {
        val firstSeenMs = markGuestSeen(now)
        return isForceThresholdReached(firstSeenMs, now)
    }

    fun markGuestSeen(now: Long = System.currentTimeMillis()): Long {
        val storedFirstSeenMs = MMKVUtil.getLong(KEY_GUEST_FIRST_SEEN_MS, 0L)
        // Zero means unset, and a stored time over ten minutes ahead of now is overwritten with
        // now, which restarts the three-day wait.
        if (storedFirstSeenMs > 0L && storedFirstSeenMs <= now + FUTURE_CLOCK_TOLERANCE_MS) {
            return storedFirstSeenMs
        }
        MMKVUtil.putLong(KEY_GUEST_FIRST_SEEN_MS, now)
        return now
    }

    internal fun isForceThresholdReached(firstSeenMs: Long, now: Long): Boolean {
        // Non-positive times never force registration.
        if (firstSeenMs <= 0L) return false
        return now - firstSeenMs >= FORCE_REGISTER_AFTER_MS
    }
}
