/*
 * Handles a scheduled match alarm broadcast: it reads match details from the intent extras, drops
 * the reminder if the match is no longer reserved, is hidden, or is too old, and otherwise posts a
 * notification.
 */
package com.dorvetor.qyty.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MatchAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        val matchId = intent.getStringExtra("match_id") ?: return
        val sportName = intent.getStringExtra("sport") ?: "football"
        val homeTeam = intent.getStringExtra("home_team") ?: ""
        val awayTeam = intent.getStringExtra("away_team") ?: ""
        val league = intent.getStringExtra("league") ?: ""
        // Any sport value other than "basketball", including a missing extra, is treated as
        // football.
        val sport = if (sportName == "basketball") MatchSport.BASKETBALL else MatchSport.FOOTBALL

        // 检查是否仍已预约
        if (!MatchFollowStore.isReserved(sport, matchId)) return

        // 被世界杯可见性规则隐藏的比赛不发通知
        val stored = MatchFollowStore.getStoredItems(sport).firstOrNull { it.matchId == matchId }
        if (stored != null && WorldCupVisibilityStore.INSTANCE.shouldHide(sport, stored)) return

        // 过期保护：如果当前时间已超过比赛开始 30 分钟，不发通知
        val now = System.currentTimeMillis()
        val matchTs = intent.getLongExtra("match_ts", 0L)
        // Prefers the timestamp from the intent and falls back to the stored item's
        // matchTimestamp. Both values are in seconds.
        val effectiveTs = if (matchTs > 0) matchTs else (
            MatchFollowStore.getStoredItems(sport).firstOrNull { it.matchId == matchId }?.matchTimestamp ?: 0L
        )
        // With effectiveTs = 1000 s, reminders are dropped once now passes 1,000,000 + 1,800,000
        // ms. A zero timestamp skips this check.
        if (effectiveTs > 0 && now > effectiveTs * 1000 + 30 * 60 * 1000) return

        val sportLabel = if (sportName == "basketball") "篮球" else "足球"
        val title = "$sportLabel 赛前提醒"
        val body = if (league.isNotBlank()) {
            "$league $homeTeam vs $awayTeam 即将开赛，提醒时间可能受系统影响"
        } else {
            "$homeTeam vs $awayTeam 即将开赛，提醒时间可能受系统影响"
        }

        MatchNotificationHelper.createChannel(context)
        // Passes the resolved timestamp, which is zero when neither source had one.
        MatchNotificationHelper.postMatchReminder(context, title, body, sportName, matchId, effectiveTs)
    }
}
