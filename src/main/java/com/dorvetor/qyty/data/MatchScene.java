package com.dorvetor.qyty.data;

import unnamed.PathMotion;
import unnamed.ReadOnlyList;

public enum MatchScene {
    ALL,
    LIVE,
    SCHEDULE,
    RESULT,
    FOLLOW;

    /**
     * Built once from values(), so the list keeps declaration order.
     */
    private static final ReadOnlyList ENTRIES = PathMotion.enumEntries(values());

    public static ReadOnlyList getEntries() {
        return ENTRIES;
    }
}
