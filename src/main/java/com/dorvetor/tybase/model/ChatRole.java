package com.dorvetor.tybase.model;

import unnamed.EnumEntriesUtils;
import unnamed.ReadOnlyList;

public enum ChatRole {
    USER,
    BOT,
    ADMIN,
    ANCHOR
    ;

    /**
     * Only ADMIN and ANCHOR count as privileged; USER and BOT do not.
     */
    public final boolean isPrivileged() {
        ChatRole role = this;
        return role == ADMIN || role == ANCHOR;
    }

    /**
     * Built once, in declaration order.
     */
    private static final ReadOnlyList entries = EnumEntriesUtils.toEntries(values());

    public static ReadOnlyList getEntries() {
        return entries;
    }
}
