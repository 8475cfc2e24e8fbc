package com.dorvetor.qyty.data

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import unnamed.BrandPushSwitch

/**
 * 关注赛程自定义闹钟提醒（足球/篮球通用）。
 *
 * 使用本地 AlarmManager 在比赛开始前提醒；小米/VIVO/OPPO 机型不创建本地闹钟。
 */
object MatchAlarmScheduler {

    private const val TAG = "MatchAlarm"
    /** 比赛开始前 15 分钟提醒。 */
    private const val REMIND_BEFORE_MS = 15 * 60 * 1000L

    /**
     * 全量重新规划闹钟。
     * - 取消所有已预约比赛的旧闹钟
     * - 为仍未到提醒时间的比赛创建新闹钟
     */
    fun rescheduleAll(context: Context) {
        rescheduleForSport(context, MatchSport.FOOTBALL)
        rescheduleForSport(context, MatchSport.BASKETBALL)
    }

    /** 全量重新规划指定运动的闹钟。 */
    private fun rescheduleForSport(context: Context, sport: MatchSport) {
        val items = MatchFollowStore.getReservedItems(sport)
        val now = System.currentTimeMillis()
        for (m in items) {
            // 一律先取消旧闹钟
            cancelMatchReminder(context, sport, m.matchId)
            // 无比赛时间 → 跳过
            if (m.matchTimestamp <= 0) continue
            // 提前量已过 → 跳过
            if (m.matchTimestamp * 1000L - REMIND_BEFORE_MS <= now) continue
            scheduleMatchReminder(context, sport, m)
        }
    }

    /**
     * 为单场比赛创建自定义闹钟。
     *
     * 条件校验与调度合并在内部：无比赛时间、无比赛 ID 或提醒时间已过时不创建。
     *
     * @param context 应用 Context
     * @param sport 运动类型
     * @param item 关注赛程项
     */
    fun scheduleMatchReminder(
        context: Context,
        sport: MatchSport,
        item: MatchItem
    ) {
        if (item.matchTimestamp <= 0) return
        if (item.matchId.isBlank()) return
        // These brands never get a local alarm, and any alarm left from earlier is removed.
        if (BrandPushSwitch.currentBrand() in setOf("xiaomi", "vivo", "oppo")) {
            cancelMatchReminder(context, sport, item.matchId)
            return
        }

        // matchTimestamp is in seconds. For example, 1_000_000 s becomes 1_000_000_000 ms, minus
        // 900_000 gives a trigger at 999_100_000 ms.
        val triggerAt = item.matchTimestamp * 1000L - REMIND_BEFORE_MS
        if (triggerAt <= System.currentTimeMillis()) return

        val intent = buildPendingIntent(context, sport, item)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Android 12+ 必须先检查精确闹钟权限，否则 setExactAndAllowWhileIdle 会抛 SecurityException
        scheduleAlarmSafely(alarmManager, triggerAt, intent)
    }

    /**
     * 安全地创建精确闹钟。
     *
     * Android 12+ 下若 SCHEDULE_EXACT_ALARM 权限未被用户授予，调用
     * `setExactAndAllowWhileIdle` 会直接抛 SecurityException。这里：
     * 1. 用 `canScheduleExactAlarms()` 预判权限
     * 2. 权限不足时降级到 `set(RTC_WAKEUP, ...)`（不保证精确到秒但能保底触发）
     * 3. `setExactAndAllowWhileIdle` 若被系统拒斥，再 try-catch 降级
     */
    @SuppressLint("ScheduleExactAlarm", "MissingPermission")
    private fun scheduleAlarmSafely(
        alarmManager: AlarmManager,
        triggerAt: Long,
        pendingIntent: PendingIntent
    ) {
        // Before Android 12 there is no exact-alarm permission to check, so exact scheduling is
        // always attempted.
        val canSchedule = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
        if (!canSchedule) {
            // 降级：使用不精确闹钟保底触发
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            return
        }
        runCatching {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                pendingIntent
            )
        }.onFailure {
            Log.w(TAG, "exact alarm denied, fallback to inexact: ${it.message}")
            // The inexact alarm still fires, so a rejected exact alarm does not lose the reminder.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        }
    }

    /**
     * 取消本地定时闹钟。
     *
     * @param context 应用 Context
     * @param sport 运动类型
     * @param matchId 比赛 ID
     */
    fun cancelMatchReminder(
        context: Context,
        sport: MatchSport,
        matchId: String
    ) {
        if (matchId.isBlank()) return
        val intent = buildPendingIntent(context, sport, matchId)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(intent)
    }

    /** 按 (sport, matchId) 构建 PendingIntent，用于 schedule/cancel 保持一致。 */
    private fun buildPendingIntent(
        context: Context,
        sport: MatchSport,
        matchId: String,
        teamA: String = "",
        teamB: String = "",
        league: String = "",
        matchTimestamp: Long = 0L
    ): PendingIntent {
        val intent = Intent(context, MatchAlarmReceiver::class.java).apply {
            action = "com.dorvetor.qyty.MATCH_REMIND"
            putExtra("match_id", matchId)
            putExtra(
                "sport",
                if (sport == MatchSport.BASKETBALL) "basketball"
                else "football"
            )
            putExtra("home_team", teamA)
            putExtra("away_team", teamB)
            putExtra("league", league)
            putExtra("match_ts", matchTimestamp)
        }
        // Masking the sign bit keeps the request code non-negative. Schedule and cancel derive the
        // same code from the same sport and matchId, so cancel finds the alarm. Extras are not part of
        // PendingIntent matching, so the empty ones used for cancel do not matter.
        val requestKey = if (sport == MatchSport.BASKETBALL) "basketball:$matchId" else matchId
        val requestCode = requestKey.hashCode() and 0x7FFFFFFF
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /** 从 [MatchItem] 重载内部调用。 */
    private fun buildPendingIntent(
        context: Context,
        sport: MatchSport,
        item: MatchItem
    ): PendingIntent {
        return buildPendingIntent(
            context, sport, item.matchId,
            item.homeTeam, item.awayTeam, item.league, item.matchTimestamp
        )
    }
}
