/*
 * Persists the single enable-float-on-exit switch as a boolean in MMKVUtil under a fixed key; it
 * reads as false until setEnableFloatOnExit stores true.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

public final class LiveFloatSettingStore {
    private static final String KEY_ENABLE_FLOAT_ON_EXIT = "live_enable_float_on_exit";
    public static final LiveFloatSettingStore INSTANCE = new LiveFloatSettingStore();

    private LiveFloatSettingStore() {
    }

    public final boolean getEnableFloatOnExit() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_ENABLE_FLOAT_ON_EXIT, false);
    }

    public final void setEnableFloatOnExit(boolean enableFloatOnExit) {
        MMKVUtil.INSTANCE.putBoolean(KEY_ENABLE_FLOAT_ON_EXIT, enableFloatOnExit);
    }
}
