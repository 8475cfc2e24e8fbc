/*
 * Selects which counter LiveLoginPromptWatchStore uses: ROOM keeps one per room id, GLOBAL a
 * single shared one.
 */
package com.dorvetor.qyty.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LiveLoginPromptCountScope {
    ROOM,
    GLOBAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
