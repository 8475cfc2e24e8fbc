/*
 * Persists per-event push preferences for football (seven events) and basketball (four events)
 * through MMKVUtil, and counts how many are on for each sport. Getters read storage on every call
 * and setters write at once, so the counts reflect the latest writes and nothing is cached in this
 * object.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

public final class NotificationSettingStore {
    /**
     * These strings are the persisted keys; changing one drops the user's saved choice and brings
     * back the getter's default.
     */
    private static final String KEY_BASKETBALL_END = "notify_basketball_end";
    private static final String KEY_BASKETBALL_FOLLOW = "notify_basketball_follow";
    private static final String KEY_BASKETBALL_START = "notify_basketball_start";
    private static final String KEY_BASKETBALL_TIMEOUT = "notify_basketball_timeout";
    private static final String KEY_FOOTBALL_CORNER = "notify_football_corner";
    private static final String KEY_FOOTBALL_END = "notify_football_end";
    private static final String KEY_FOOTBALL_FOLLOW = "notify_football_follow";
    private static final String KEY_FOOTBALL_GOAL = "notify_football_goal";
    private static final String KEY_FOOTBALL_RED = "notify_football_red";
    private static final String KEY_FOOTBALL_START = "notify_football_start";
    private static final String KEY_FOOTBALL_YELLOW = "notify_football_yellow";

    public static final NotificationSettingStore INSTANCE = new NotificationSettingStore();

    private NotificationSettingStore() {
    }

    /**
     * Every football event defaults to on when nothing has been stored.
     */
    public final boolean getFootballFollowEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_FOLLOW, true);
    }

    public final boolean getFootballStartEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_START, true);
    }

    public final boolean getFootballEndEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_END, true);
    }

    public final boolean getFootballGoalEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_GOAL, true);
    }

    public final boolean getFootballRedEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_RED, true);
    }

    public final boolean getFootballYellowEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_YELLOW, true);
    }

    public final boolean getFootballCornerEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_FOOTBALL_CORNER, true);
    }

    /**
     * Basketball follow defaults to off, unlike football follow, while basketball start and end
     * default to on.
     */
    public final boolean getBasketballFollowEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_BASKETBALL_FOLLOW, false);
    }

    public final boolean getBasketballStartEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_BASKETBALL_START, true);
    }

    public final boolean getBasketballEndEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_BASKETBALL_END, true);
    }

    /**
     * Timeout alerts also default to off.
     */
    public final boolean getBasketballTimeoutEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_BASKETBALL_TIMEOUT, false);
    }

    /**
     * Reads the seven football getters into an array and counts the true entries, giving 0 to 7.
     * With nothing stored every default is true and it returns 7; switching off only red and
     * yellow cards gives 5. A new football event needs its own getter, a larger array and a slot
     * here, or it is not counted.
     */
    public final int footballEnabledCount() {
        boolean[] zArr = new boolean[7];
        zArr[0] = getFootballFollowEnabled();
        zArr[1] = getFootballStartEnabled();
        zArr[2] = getFootballEndEnabled();
        zArr[3] = getFootballGoalEnabled();
        zArr[4] = getFootballRedEnabled();
        zArr[5] = getFootballYellowEnabled();
        zArr[6] = getFootballCornerEnabled();
        int i = 0;
        for (boolean z : zArr) {
            if (z) {
                i++;
            }
        }
        return i;
    }

    /**
     * Same counting over the four basketball getters, giving 0 to 4; with nothing stored, follow
     * and timeout are false, so it returns 2.
     */
    public final int basketballEnabledCount() {
        boolean[] zArr = new boolean[4];
        zArr[0] = getBasketballFollowEnabled();
        zArr[1] = getBasketballStartEnabled();
        zArr[2] = getBasketballEndEnabled();
        zArr[3] = getBasketballTimeoutEnabled();
        int i = 0;
        for (boolean z : zArr) {
            if (z) {
                i++;
            }
        }
        return i;
    }

    /**
     * Setters write the new value straight to storage, with no check against the current one.
     */
    public final void setFootballFollowEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_FOLLOW, z);
    }

    public final void setFootballStartEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_START, z);
    }

    public final void setFootballEndEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_END, z);
    }

    public final void setFootballGoalEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_GOAL, z);
    }

    public final void setFootballRedEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_RED, z);
    }

    public final void setFootballYellowEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_YELLOW, z);
    }

    public final void setFootballCornerEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_FOOTBALL_CORNER, z);
    }

    public final void setBasketballFollowEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_BASKETBALL_FOLLOW, z);
    }

    public final void setBasketballStartEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_BASKETBALL_START, z);
    }

    public final void setBasketballEndEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_BASKETBALL_END, z);
    }

    public final void setBasketballTimeoutEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_BASKETBALL_TIMEOUT, z);
    }
}
