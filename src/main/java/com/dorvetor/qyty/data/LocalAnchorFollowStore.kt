/*
 * Keeps a device-local list of followed anchors in MMKV under two keys: a comma-joined set of uid
 * strings and a JSON list of item records. follow and unfollow read and rewrite both keys on every
 * call. isFollowed accepts a uid found under either key. followedItems merges the two sources,
 * adding bare items for uids that appear only in the id set, and followedLiveItems maps that
 * result to LiveItem.
 */
package com.dorvetor.qyty.data

import com.dorvetor.tybase.utils.MMKVUtil
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object LocalAnchorFollowStore {
    private const val KEY_ANCHOR_IDS = "local_anchor_follow_ids"
    private const val KEY_ANCHOR_ITEMS = "local_anchor_follow_items"

    private val json = Json {
        ignoreUnknownKeys = true
    }

    private fun readIdSet(): MutableSet<String> {
        // An absent key reads as empty. Stray spaces and empty segments between commas are
        // dropped, so "3, 5,," yields {"3","5"}.
        val raw = MMKVUtil.getString(KEY_ANCHOR_IDS, "").orEmpty()
        if (raw.isBlank()) return mutableSetOf()
        return raw.split(",").map { it.trim() }.filter { it.isNotBlank() }.toMutableSet()
    }

    private fun readItemMap(): Map<Int, LocalAnchorFollowItem> {
        val raw = MMKVUtil.getString(KEY_ANCHOR_ITEMS, "").orEmpty()
        if (raw.isBlank()) return emptyMap()
        // JSON that cannot be decoded falls back to an empty list instead of throwing. With
        // associateBy, a repeated uid keeps its last record.
        return runCatching {
            json.decodeFromString(ListSerializer(LocalAnchorFollowItem.serializer()), raw)
        }.getOrDefault(emptyList())
            .filter { it.anchorUid > 0 }
            .associateBy { it.anchorUid }
    }

    private fun writeIdSet(set: Set<String>) {
        MMKVUtil.putString(KEY_ANCHOR_IDS, set.joinToString(","))
    }

    private fun writeItems(list: Collection<LocalAnchorFollowItem>) {
        // Non-positive uids are dropped, and distinctBy keeps only the first record for each uid.
        val normalized = list
            .filter { it.anchorUid > 0 }
            .distinctBy { it.anchorUid }
        val encoded = json.encodeToString(
            ListSerializer(LocalAnchorFollowItem.serializer()),
            normalized
        )
        MMKVUtil.putString(KEY_ANCHOR_ITEMS, encoded)
    }

    fun follow(
        anchorUid: Int,
        name: String = "",
        avatar: String = "",
        liveId: Int = 0,
        title: String = "",
        fansCount: Int = 0,
        isLive: Boolean = false
    ): Boolean {
        if (anchorUid <= 0) return false
        val idSet = readIdSet()
        idSet.add(anchorUid.toString())
        writeIdSet(idSet)

        val map = readItemMap().toMutableMap()
        val existing = map[anchorUid]
        // A blank or zero argument keeps the stored value: with a stored fansCount of 120 and
        // fansCount = 0, the result is 120. isLive is OR-ed, so a stored true survives a call with
        // false. updatedAt is refreshed on every call, which moves the anchor to the front of
        // followedItems.
        map[anchorUid] = LocalAnchorFollowItem(
            anchorUid = anchorUid,
            name = name.ifBlank { existing?.name.orEmpty() },
            avatar = avatar.ifBlank { existing?.avatar.orEmpty() },
            liveId = if (liveId > 0) liveId else existing?.liveId ?: 0,
            title = title.ifBlank { existing?.title.orEmpty() },
            fansCount = if (fansCount > 0) fansCount else existing?.fansCount ?: 0,
            isLive = isLive || existing?.isLive == true,
            updatedAt = System.currentTimeMillis()
        )
        writeItems(map.values)
        return true
    }

    fun unfollow(anchorUid: Int): Boolean {
        if (anchorUid <= 0) return false
        val idSet = readIdSet()
        idSet.remove(anchorUid.toString())
        writeIdSet(idSet)

        val map = readItemMap().toMutableMap()
        map.remove(anchorUid)
        writeItems(map.values)
        return true
    }

    fun isFollowed(anchorUid: Int): Boolean {
        if (anchorUid <= 0) return false
        // A uid counts as followed if either key still holds it, because the two keys are written
        // separately.
        return readIdSet().contains(anchorUid.toString()) || readItemMap().containsKey(anchorUid)
    }

    fun toggleFollow(anchorUid: Int): Boolean {
        if (anchorUid <= 0) return false
        // Returns the new state: false after unfollowing and true after following. The bare follow
        // call keeps any details already stored for that uid.
        return if (isFollowed(anchorUid)) {
            unfollow(anchorUid)
            false
        } else {
            follow(anchorUid)
            true
        }
    }

    fun followedItems(): List<LocalAnchorFollowItem> {
        val idSet = readIdSet()
        val map = readItemMap().toMutableMap()
        idSet.forEach { idText ->
            val anchorUid = idText.toIntOrNull() ?: 0
            // A uid present only in the id set gets an item holding just that uid, so it is still
            // listed.
            if (anchorUid > 0 && !map.containsKey(anchorUid)) {
                map[anchorUid] = LocalAnchorFollowItem(anchorUid = anchorUid)
            }
        }
        return map.values
            .filter { it.anchorUid > 0 }
            .sortedByDescending { it.updatedAt }
    }

    fun followedLiveItems(): List<LiveItem> {
        return followedItems().map { it.toLiveItem() }
    }

    fun follow(item: LiveItem): Boolean {
        // uid is used when it is positive, otherwise anchorUid. A result of zero or less makes
        // follow return false.
        val anchorUid = item.uid.takeIf { it > 0 } ?: item.anchorUid
        return follow(
            anchorUid = anchorUid,
            name = item.anchor.ifBlank { item.title },
            avatar = item.anchorAvatar.ifBlank { item.avatarImg.ifBlank { item.avatar } },
            liveId = item.id,
            title = item.title,
            fansCount = item.displayFollowersCount,
            isLive = item.isLive()
        )
    }
}
