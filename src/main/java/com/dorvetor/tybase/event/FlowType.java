package com.dorvetor.tybase.event;

import unnamed.PathMotion;
import unnamed.ReadOnlyList;

public enum FlowType {
    Logout,
    UserInfoUpdate,
    MainTab;

    /**
     * Built once from values(), so the order matches declaration order.
     */
    private static final ReadOnlyList $ENTRIES = PathMotion.entriesOf(values());

    public static ReadOnlyList getEntries() {
        return $ENTRIES;
    }
}
