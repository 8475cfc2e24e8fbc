package com.dorvetor.qyty.data;

import unnamed.PathMotion;
import unnamed.ReadOnlyList;

public enum MatchSport {
    FOOTBALL,
    BASKETBALL;

    /**
     * Built once from values(), so FOOTBALL comes before BASKETBALL.
     */
    private static final ReadOnlyList ENTRIES = PathMotion.enumEntries(values());

    public static ReadOnlyList getEntries() {
        return ENTRIES;
    }
}
