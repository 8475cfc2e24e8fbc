/*
 * Stores the message-tab switch as the string "1" or "0" and gates both reads and writes on
 * RegionFlags.canUseXiaomiFeature(), so the switch reads false wherever that check fails.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

import unnamed.ObjectUtils;
import unnamed.RegionFlags;

public final class MessageFeatureStore {
    public static final MessageFeatureStore INSTANCE = new MessageFeatureStore();
    public static final String KEY_MESSAGE_TAB_ENABLED = "message_tab_enabled";

    private MessageFeatureStore() {
    }

    public final boolean getTabEnabled() {
        if (!RegionFlags.canUseXiaomiFeature()) {
            return false;
        }
        return ObjectUtils.areEqual(MMKVUtil.INSTANCE.getString(KEY_MESSAGE_TAB_ENABLED, "0"), "1");
    }

    public final void updateTabEnabled(boolean z) {
        boolean z2 = z && RegionFlags.canUseXiaomiFeature();
        MMKVUtil.INSTANCE.putString(KEY_MESSAGE_TAB_ENABLED, z2 ? "1" : "0");
    }

    /**
     * z marks an entry tied to the tab: an uncoupled entry (z false) is always enabled, and a
     * coupled one follows getTabEnabled().
     */
    public final boolean isCoupledEntryEnabled(boolean z) {
        return !z || getTabEnabled();
    }
}
