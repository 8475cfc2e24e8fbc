/*
 * Per-conversation preferences for group and private chats, kept in the shared MMKVUtil store.
 * They cover mute, pin and hidden flags, pin and clear timestamps, and a read marker for group
 * notices. Each value is keyed by a prefix combined with the conversation id, and the group and
 * private families use distinct prefixes. Every reader and writer ignores ids of zero or below:
 * reads return false or 0 and writes store nothing.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

import unnamed.IntHashCombiner;
import unnamed.StringUtils;

public final class GroupPrefStore {
    private static final String CLEAR_TIME_PREFIX = "social_group_clear_time_";
    private static final String HIDDEN_PREFIX = "social_group_hidden_";
    private static final String MUTE_PREFIX = "social_group_mute_";
    private static final String NOTICE_READ_PREFIX = "social_group_notice_read_";
    private static final String PIN_PREFIX = "social_group_pin_";
    private static final String PIN_TIME_PREFIX = "social_group_pin_time_";
    private static final String PRIVATE_CLEAR_TIME_PREFIX = "social_private_clear_time_";
    private static final String PRIVATE_HIDDEN_PREFIX = "social_private_hidden_";
    private static final String PRIVATE_MUTE_PREFIX = "social_private_mute_";
    private static final String PRIVATE_PIN_PREFIX = "social_private_pin_";
    private static final String PRIVATE_PIN_TIME_PREFIX = "social_private_pin_time_";
    public static final GroupPrefStore INSTANCE = new GroupPrefStore();

    private GroupPrefStore() {
    }

    /**
     * Boolean flags are read from prefix plus id by plain concatenation, e.g. id 42 gives
     * "social_group_mute_42"; an unset key reads as false.
     */
    public final boolean isMuted(long id) {
        return id > 0 && MMKVUtil.INSTANCE.getBoolean("social_group_mute_" + id, false);
    }

    public final boolean isPinned(long id) {
        return id > 0 && MMKVUtil.INSTANCE.getBoolean("social_group_pin_" + id, false);
    }

    public final boolean isHidden(long id) {
        return id > 0 && MMKVUtil.INSTANCE.getBoolean("social_group_hidden_" + id, false);
    }

    /**
     * The timestamp key is built by IntHashCombiner.combineKey from the value and PIN_TIME_PREFIX,
     * the same call setPinned uses when writing. A result of 0 means never pinned or since
     * unpinned.
     */
    public final long pinnedAt(long priority) {
        return priority > 0 ? MMKVUtil.INSTANCE.getLong(IntHashCombiner.combineKey(priority, PIN_TIME_PREFIX), 0L) : 0L;
    }

    /**
     * Returns the epoch millis written by markCleared, or 0 if the group was never cleared.
     */
    public final long clearedAt(long priority) {
        return priority > 0 ? MMKVUtil.INSTANCE.getLong(IntHashCombiner.combineKey(priority, CLEAR_TIME_PREFIX), 0L) : 0L;
    }

    public final boolean isPrivateMuted(long id) {
        return id > 0 && MMKVUtil.INSTANCE.getBoolean("social_private_mute_" + id, false);
    }

    public final boolean isPrivatePinned(long id) {
        return id > 0 && MMKVUtil.INSTANCE.getBoolean("social_private_pin_" + id, false);
    }

    public final boolean isPrivateHidden(long id) {
        return id > 0 && MMKVUtil.INSTANCE.getBoolean("social_private_hidden_" + id, false);
    }

    public final long privatePinnedAt(long id) {
        return id > 0 ? MMKVUtil.INSTANCE.getLong(IntHashCombiner.combineKey(id, PRIVATE_PIN_TIME_PREFIX), 0L) : 0L;
    }

    public final long privateClearedAt(long id) {
        return id > 0 ? MMKVUtil.INSTANCE.getLong(IntHashCombiner.combineKey(id, PRIVATE_CLEAR_TIME_PREFIX), 0L) : 0L;
    }

    /**
     * Compares the stored text with String.valueOf(contentHash.hashCode()), not with the content
     * itself; for "abc" the expected marker is "96354". A blank hash or a non-positive id is
     * reported as already read.
     */
    public final boolean isNoticeRead(long id, String contentHash) {
        contentHash.getClass();
        if (id <= 0 || StringUtils.isBlank(contentHash)) {
            return true;
        }
        String string = MMKVUtil.INSTANCE.getString("social_group_notice_read_" + id, "");
        return (string != null ? string : "").equals(String.valueOf(contentHash.hashCode()));
    }

    /**
     * Stores only the hash code string of contentHash, so later text with a different hash code
     * will not match it.
     */
    public final void markNoticeRead(long id, String contentHash) {
        contentHash.getClass();
        if (id > 0 && !StringUtils.isBlank(contentHash)) {
            MMKVUtil.INSTANCE.putString(IntHashCombiner.combineKey(id, NOTICE_READ_PREFIX), String.valueOf(contentHash.hashCode()));
        }
    }

    public final void setMuted(long id, boolean muted) {
        if (id <= 0) {
            return;
        }
        MMKVUtil.INSTANCE.putBoolean("social_group_mute_" + id, muted);
    }

    /**
     * Writes the flag and its timestamp together: pinning records the current epoch millis, and
     * unpinning resets the time to 0 so pinnedAt reports 0.
     */
    public final void setPinned(long id, boolean pinned) {
        if (id <= 0) {
            return;
        }
        MMKVUtil util = MMKVUtil.INSTANCE;
        util.putBoolean("social_group_pin_" + id, pinned);
        util.putLong(IntHashCombiner.combineKey(id, PIN_TIME_PREFIX), pinned ? System.currentTimeMillis() : 0L);
    }

    public final void setHidden(long id, boolean hidden) {
        if (id <= 0) {
            return;
        }
        MMKVUtil.INSTANCE.putBoolean("social_group_hidden_" + id, hidden);
    }

    /**
     * Records the current epoch millis as the clear time; a repeated call overwrites it, and
     * nothing here resets it to 0.
     */
    public final void markCleared(long id) {
        if (id <= 0) {
            return;
        }
        MMKVUtil.INSTANCE.putLong(IntHashCombiner.combineKey(id, CLEAR_TIME_PREFIX), System.currentTimeMillis());
    }

    public final void setPrivateMuted(long id, boolean muted) {
        if (id <= 0) {
            return;
        }
        MMKVUtil.INSTANCE.putBoolean("social_private_mute_" + id, muted);
    }

    /**
     * Private-chat counterpart of setPinned with its own prefixes; privatePinnedAt reads the time
     * written here.
     */
    public final void setPrivatePinned(long id, boolean pinned) {
        if (id <= 0) {
            return;
        }
        MMKVUtil util = MMKVUtil.INSTANCE;
        util.putBoolean("social_private_pin_" + id, pinned);
        util.putLong(IntHashCombiner.combineKey(id, PRIVATE_PIN_TIME_PREFIX), pinned ? System.currentTimeMillis() : 0L);
    }

    public final void setPrivateHidden(long id, boolean hidden) {
        if (id <= 0) {
            return;
        }
        MMKVUtil.INSTANCE.putBoolean("social_private_hidden_" + id, hidden);
    }

    /**
     * Counterpart of markCleared for private chats, read back by privateClearedAt.
     */
    public final void markPrivateCleared(long id) {
        if (id <= 0) {
            return;
        }
        MMKVUtil.INSTANCE.putLong(IntHashCombiner.combineKey(id, PRIVATE_CLEAR_TIME_PREFIX), System.currentTimeMillis());
    }
}
