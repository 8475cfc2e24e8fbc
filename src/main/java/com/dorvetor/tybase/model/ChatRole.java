/*
 * Four chat roles; isPrivileged holds only for ADMIN and ANCHOR, and getEntries returns a shared
 * list of all values built once.
 */
package com.dorvetor.tybase.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ChatRole {
    USER,
    BOT,
    ADMIN,
    ANCHOR
    ;

    public final boolean isPrivileged() {
        ChatRole role = this;
        return role == ADMIN || role == ANCHOR;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
