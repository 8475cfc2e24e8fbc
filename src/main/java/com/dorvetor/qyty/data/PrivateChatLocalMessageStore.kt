/*
 * Stores each recipient's recent image messages as one JSON list in MMKV under the prefix plus the
 * uid; save merges into what list reads back and rewrites the whole value.
 */
package com.dorvetor.qyty.data

import com.dorvetor.tybase.utils.MMKVUtil
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object PrivateChatLocalMessageStore {
    private const val KEY_PREFIX = "social_private_local_messages_"
    private const val MAX_MESSAGES = 20

    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun list(toUid: Long): List<PrivateChatLocalMessage> {
        if (toUid <= 0) return emptyList()
        val raw = MMKVUtil.getString(KEY_PREFIX + toUid, "") ?: ""
        if (raw.isBlank()) return emptyList()
        // Unreadable JSON reads as empty; entries for another uid or without an image are dropped.
        return runCatching { json.decodeFromString<List<PrivateChatLocalMessage>>(raw) }
            .getOrDefault(emptyList())
            .filter { it.toUid == toUid && !it.imageUrl.isBlank() }
            .sortedBy { it.sentTime }
    }

    fun save(message: PrivateChatLocalMessage) {
        if (message.toUid <= 0 || message.imageUrl.isBlank()) return
        // The new message comes first, so distinctBy keeps it over a stored duplicate; with 21
        // entries, takeLast drops the oldest.
        val messages = (listOf(message) + list(message.toUid))
            .distinctBy { "${it.messageType}|${it.imageUrl}|${it.sentTime}" }
            .sortedBy { it.sentTime }
            .takeLast(MAX_MESSAGES)
        MMKVUtil.putString(KEY_PREFIX + message.toUid, json.encodeToString(messages))
    }
}
