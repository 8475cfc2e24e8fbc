/*
 * Two persisted switches for privileged chat cards, stored as booleans in MMKVUtil. Both read as
 * true until a setter has written false.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

public final class LiveChatStyleStore {
    private static final String KEY_PRIVILEGED_CARD_ENABLED = "live_chat_privileged_card_enabled";
    private static final String KEY_PRIVILEGED_CARD_NOTICE_ONLY = "live_chat_privileged_card_notice_only";
    public static final LiveChatStyleStore INSTANCE = new LiveChatStyleStore();

    private LiveChatStyleStore() {
    }

    /**
     * Defaults to true, so the switch is on whenever the key has never been written.
     */
    public final boolean getPrivilegedCardEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_PRIVILEGED_CARD_ENABLED, true);
    }

    public final boolean getPrivilegedCardNoticeOnly() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_PRIVILEGED_CARD_NOTICE_ONLY, true);
    }

    public final void setPrivilegedCardEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_PRIVILEGED_CARD_ENABLED, z);
    }

    public final void setPrivilegedCardNoticeOnly(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_PRIVILEGED_CARD_NOTICE_ONLY, z);
    }
}
