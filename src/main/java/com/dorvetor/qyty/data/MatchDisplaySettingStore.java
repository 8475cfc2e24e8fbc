/*
 * Persists six match-display toggles as booleans through the shared MMKVUtil singleton. Each
 * getter reads its own key on every call and each setter writes it straight back, so nothing is
 * cached here and a change shows up on the next read anywhere in the app.
 */
package com.dorvetor.qyty.data;

import com.dorvetor.tybase.utils.MMKVUtil;

public final class MatchDisplaySettingStore {
    /**
     * These strings are the stored identity of each choice: renaming one makes its getter fall
     * back to the default and loses the value users already saved.
     */
    private static final String KEY_GOAL_ALERT_ALL_MATCHES = "match_display_goal_alert_all_matches";
    private static final String KEY_GOAL_ALERT_ENABLED = "match_display_goal_alert_enabled";
    private static final String KEY_GOAL_ANIMATION_ENABLED = "match_display_goal_animation_enabled";
    private static final String KEY_GOAL_SOUND_ENABLED = "match_display_goal_sound_enabled";
    private static final String KEY_SHOW_CARDS = "match_display_show_cards";
    private static final String KEY_SHOW_TEAM_RANK = "match_display_show_team_rank";

    public static final MatchDisplaySettingStore INSTANCE = new MatchDisplaySettingStore();

    private MatchDisplaySettingStore() {
    }

    /**
     * Every getter defaults to true, so on a fresh install all six features read as on.
     */
    public final boolean getShowTeamRank() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_SHOW_TEAM_RANK, true);
    }

    public final boolean getShowCards() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_SHOW_CARDS, true);
    }

    public final boolean getGoalAnimationEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_GOAL_ANIMATION_ENABLED, true);
    }

    public final boolean getGoalSoundEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_GOAL_SOUND_ENABLED, true);
    }

    public final boolean getGoalAlertEnabled() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_GOAL_ALERT_ENABLED, true);
    }

    public final boolean getGoalAlertAllMatches() {
        return MMKVUtil.INSTANCE.getBoolean(KEY_GOAL_ALERT_ALL_MATCHES, true);
    }

    /**
     * Setters store z as given, without comparing it to the current value.
     */
    public final void setShowTeamRank(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_SHOW_TEAM_RANK, z);
    }

    public final void setShowCards(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_SHOW_CARDS, z);
    }

    public final void setGoalAnimationEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_GOAL_ANIMATION_ENABLED, z);
    }

    public final void setGoalSoundEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_GOAL_SOUND_ENABLED, z);
    }

    public final void setGoalAlertEnabled(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_GOAL_ALERT_ENABLED, z);
    }

    public final void setGoalAlertAllMatches(boolean z) {
        MMKVUtil.INSTANCE.putBoolean(KEY_GOAL_ALERT_ALL_MATCHES, z);
    }
}
