/*
 * Lists the five match-list scenes and exposes them as a Kotlin EnumEntries view built once from
 * values().
 */
package com.dorvetor.qyty.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MatchScene {
    ALL,
    LIVE,
    SCHEDULE,
    RESULT,
    FOLLOW;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
