/*
 * Lists three flow event kinds and caches them once as a Kotlin EnumEntries list returned by
 * getEntries.
 */
package com.dorvetor.tybase.event;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum FlowType {
    Logout,
    UserInfoUpdate,
    MainTab;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
