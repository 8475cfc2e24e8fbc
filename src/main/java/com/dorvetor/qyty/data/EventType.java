/*
 * Five event kinds, SHOT, GOAL, YELLOW, RED and SUB, with an EnumEntries list built once from
 * values().
 */
package com.dorvetor.qyty.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EventType {
    SHOT,
    GOAL,
    YELLOW,
    RED,
    SUB;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
