package com.dorvetor.qyty.data;

import unnamed.EnumEntriesFactory;
import unnamed.ReadOnlyList;

/**
 * Entries are fixed by declaration order; reordering changes ordinals.
 */
public enum EventType {
    SHOT,
    GOAL,
    YELLOW,
    RED,
    SUB;

    private static final ReadOnlyList $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static ReadOnlyList getEntries() {
        return $ENTRIES;
    }
}
