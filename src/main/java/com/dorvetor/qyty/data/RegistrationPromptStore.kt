/*
 * Persists in MMKV the state that decides when registration prompts appear: a one-time
 * match-subscription prompt, a live prompt limited to once per local day, and a check for entering
 * a second distinct live room on one local day. All day comparisons use localDay, which counts
 * whole days of epoch time shifted by the default time zone offset.
 */
package com.dorvetor.qyty.data

import com.dorvetor.tybase.utils.MMKVUtil
import java.util.TimeZone

internal object RegistrationPromptStore {
    private const val KEY_MATCH_SUBSCRIPTION_PROMPT_SHOWN = "match_subscription_login_prompt_shown_v1"

    private const val KEY_LIVE_ROOM_DAY = "registration_prompt_live_room_day_v1"
    private const val KEY_FIRST_LIVE_ROOM = "registration_prompt_first_live_room_v1"
    private const val KEY_LIVE_LAST_SHOWN_DAY = "registration_prompt_last_shown_day_v1"
    private const val DAY_MS = 24L * 60L * 60L * 1000L

    fun shouldShowMatchSubscriptionPrompt(): Boolean {
        return !MMKVUtil.getBoolean(KEY_MATCH_SUBSCRIPTION_PROMPT_SHOWN, false)
    }

    fun markMatchSubscriptionPromptShown() {
        MMKVUtil.putBoolean(KEY_MATCH_SUBSCRIPTION_PROMPT_SHOWN, true)
    }

    fun recordLiveRoomEntry(roomId: String, nowMs: Long = System.currentTimeMillis()): Boolean {
        val normalizedRoomId = roomId.trim()
        if (normalizedRoomId.isBlank()) return false

        val today = localDay(nowMs)
        // Long.MIN_VALUE never equals a real day number, so the first call on a fresh install
        // stores the room.
        val storedDay = MMKVUtil.getLong(KEY_LIVE_ROOM_DAY, Long.MIN_VALUE)
        val storedRoomId = MMKVUtil.getString(KEY_FIRST_LIVE_ROOM, "").orEmpty()
        if (storedDay != today || storedRoomId.isBlank()) {
            MMKVUtil.putLong(KEY_LIVE_ROOM_DAY, today)
            MMKVUtil.putString(KEY_FIRST_LIVE_ROOM, normalizedRoomId)
            return false
        }

        // With A stored today, entering B returns true, and so does a later C, because the stored
        // room stays A. Re-entering A returns false.
        return isSecondDistinctRoom(storedRoomId, normalizedRoomId)
    }

    fun shouldShowLiveClosablePrompt(nowMs: Long = System.currentTimeMillis()): Boolean {
        val today = localDay(nowMs)
        return MMKVUtil.getLong(KEY_LIVE_LAST_SHOWN_DAY, Long.MIN_VALUE) != today
    }

    fun markLiveClosablePromptShown(nowMs: Long = System.currentTimeMillis()) {
        MMKVUtil.putLong(KEY_LIVE_LAST_SHOWN_DAY, localDay(nowMs))
    }

    internal fun isSecondDistinctRoom(firstRoomId: String, secondRoomId: String): Boolean {
        return firstRoomId.isNotBlank() &&
            secondRoomId.isNotBlank() &&
            firstRoomId != secondRoomId
    }

    internal fun localDay(nowMs: Long, offsetMs: Int = TimeZone.getDefault().getOffset(nowMs)): Long {
        // With offset 28800000, nowMs 57600000 gives 86400000 / 86400000 = day 1. floorDiv rounds
        // negative sums down, so times before the epoch still map to consistent days.
        return Math.floorDiv(nowMs + offsetMs, DAY_MS)
    }
}
