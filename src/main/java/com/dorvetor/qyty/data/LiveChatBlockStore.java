/*
 * Keeps the set of blocked live-chat sender ids as one comma-separated string in MMKVUtil.
 * blockedSenderIds parses that string on each call. block rewrites the whole string after adding
 * an id, so each check sees the latest saved list.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import unnamed.CollectionUtils;
import unnamed.IterableUtils;
import unnamed.MiscUtils;
import unnamed.StringUtils;

public final class LiveChatBlockStore {
    private static final String KEY_BLOCKED_SENDER_IDS = "live_chat_blocked_sender_ids";
    public static final LiveChatBlockStore INSTANCE = new LiveChatBlockStore();

    private LiveChatBlockStore() {
    }

    /**
     * Splits on commas, trims each token and drops blanks, so " a, ,b " yields {a, b}; a missing
     * value yields an empty set.
     */
    private final Set<String> blockedSenderIds() {
        String string = MMKVUtil.INSTANCE.getString(KEY_BLOCKED_SENDER_IDS, "");
        if (string == null) {
            string = "";
        }
        Iterable<String> tokens = StringUtils.split(string, new char[]{','});
        ArrayList<String> trimmed = new ArrayList<>(IterableUtils.sizeOrDefault(tokens, 10));
        for (String token : tokens) {
            trimmed.add(StringUtils.trim(token).toString());
        }
        ArrayList<String> ids = new ArrayList<>();
        for (String id : trimmed) {
            if (!StringUtils.isBlank(id)) {
                ids.add(id);
            }
        }
        return CollectionUtils.toSet(ids);
    }

    public final void block(String senderId) {
        String trim = MiscUtils.trimString(senderId, senderId);
        if (StringUtils.isBlank(trim)) {
            return;
        }
        // Read-modify-write: the current set is parsed, the id is added (a duplicate leaves the
        // set unchanged), and the full list is written back.
        Set<String> blockedSenderIds = blockedSenderIds();
        Set mutableSet = CollectionUtils.toMutableSet(blockedSenderIds);
        mutableSet.add(trim);
        MMKVUtil util = MMKVUtil.INSTANCE;
        List list;
        if (mutableSet.size() <= 1) {
            list = CollectionUtils.toList(mutableSet);
        } else {
            // Saved in sorted order.
            Comparable[] sorted = (Comparable[]) mutableSet.toArray(new Comparable[0]);
            if (sorted.length > 1) {
                // Strings sort in natural order, e.g. a stored "b,a" plus a new "c" is written as
                // "a,b,c".
                Arrays.sort(sorted);
            }
            list = Arrays.asList(sorted);
        }
        util.putString(KEY_BLOCKED_SENDER_IDS, CollectionUtils.joinToString(list, ",", null, null, null, 62));
    }

    public final boolean isBlocked(String senderId) {
        // Blank input is never reported as blocked; otherwise the trimmed id is tested against a
        // freshly parsed set.
        String trim = MiscUtils.trimString(senderId, senderId);
        return !StringUtils.isBlank(trim) && blockedSenderIds().contains(trim);
    }
}
