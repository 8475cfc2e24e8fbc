package com.dorvetor.qyty.data;

import unnamed.EnumEntriesFactory;
import unnamed.ReadOnlyList;

/**
 * Chooses whether login-prompt watch time is counted per room or across all rooms.
 */
public enum LiveLoginPromptCountScope {
    ROOM,
    GLOBAL;

    private static final ReadOnlyList $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static ReadOnlyList getEntries() {
        return $ENTRIES;
    }
}
