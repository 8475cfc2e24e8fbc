/*
 * Stores accumulated watch time in milliseconds, either per room or globally depending on
 * LiveLoginPromptCountScope. Values are clamped to zero or more on both read and write.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

import unnamed.StringUtils;
import unnamed.ThrowHelper;

public final class LiveLoginPromptWatchStore {
    private static final String KEY_GLOBAL_MS = "live_login_prompt_watch_ms_global";
    private static final String KEY_ROOM_MS_PREFIX = "live_login_prompt_watch_ms_room_";
    public static final LiveLoginPromptWatchStore INSTANCE = new LiveLoginPromptWatchStore();

    private LiveLoginPromptWatchStore() {
    }

    /**
     * Blank room ids all map to the same "..._room_unknown" key, so they share one counter.
     */
    private final String roomStorageKey(String roomId) {
        return KEY_ROOM_MS_PREFIX + (StringUtils.isBlank(roomId) ? "unknown" : roomId);
    }

    public final long getWatchMs(LiveLoginPromptCountScope scope, String roomId) {
        scope.getClass();
        roomId.getClass();
        // roomId is null-checked even for GLOBAL, but only ROOM uses it; a stored negative value
        // reads as 0.
        long j = switch (scope) {
            case ROOM -> MMKVUtil.INSTANCE.getLong(roomStorageKey(roomId), 0L);
            case GLOBAL -> MMKVUtil.INSTANCE.getLong(KEY_GLOBAL_MS, 0L);
            default -> {
                ThrowHelper.throwUnsupported();
                yield 0L;
            }
        };
        return j < 0 ? 0L : j;
    }

    public final void saveWatchMs(LiveLoginPromptCountScope scope, String roomId, long watchMs) {
        scope.getClass();
        roomId.getClass();
        // Negative durations are stored as 0, e.g. -500 is saved as 0.
        if (watchMs < 0) {
            watchMs = 0;
        }
        switch (scope) {
            case ROOM -> MMKVUtil.INSTANCE.putLong(roomStorageKey(roomId), watchMs);
            case GLOBAL -> MMKVUtil.INSTANCE.putLong(KEY_GLOBAL_MS, watchMs);
            default -> ThrowHelper.throwUnsupported();
        }
    }
}
