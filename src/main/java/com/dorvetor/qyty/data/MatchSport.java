/*
 * Names the two sports, also exposed as a Kotlin EnumEntries view built once from values().
 */
package com.dorvetor.qyty.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MatchSport {
    FOOTBALL,
    BASKETBALL;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
