/*
 * Posts match notifications on one high-importance channel. showGoalNotification and
 * showMatchRemindNotification each create the channel first, then build a title and text for
 * postMatchReminder. postMatchReminder puts a link carrying type, sport, match id and match time
 * on an Intent for MainActivity, wraps it in an immutable PendingIntent, and posts it under an id
 * from a process-wide counter. Nothing is posted while notifications are turned off for the app.
 */
package com.dorvetor.qyty.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.event.MatchRemindEvent
import java.util.concurrent.atomic.AtomicInteger

/** System notifications for match reminders and goals; a tap opens the match through MainActivity's launch link. */
object MatchNotificationHelper {
    private const val CHANNEL_ID = "match_remind_channel"
    /**
     * Ids start at 30001 and grow by one per post, so one notification never replaces another
     * within the process.
     */
    private val notifyIds = AtomicInteger(30000)

    fun createChannel(context: Context) {
        // Notification channels exist only from Android 8.0 (O) on; creating an existing channel
        // again is harmless, which lets both show methods call this every time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL_ID, "比赛提醒", NotificationManager.IMPORTANCE_HIGH))
    }

    fun postMatchReminder(context: Context, title: String, body: String, sport: String, matchId: String, matchTs: Long) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val link = Uri.parse("tyzbpush://open").buildUpon().appendQueryParameter("type", "match")
            .appendQueryParameter("sport", sport).appendQueryParameter("match_id", matchId)
            .appendQueryParameter("match_time", matchTs.toString()).build()
        // The same id is used as the PendingIntent request code and as the notification id.
        val id = notifyIds.incrementAndGet()
        val intent = PendingIntent.getActivity(
            context, id, Intent(context, MainActivity::class.java).setData(link),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        manager.notify(
            id, NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(title).setContentText(body).setAutoCancel(true).setContentIntent(intent).build()
        )
    }

    fun showGoalNotification(context: Context, event: GoalEvent) {
        createChannel(context)
        postMatchReminder(
            context, "${event.league} ${event.minute}", "${event.homeTeam} ${event.homeScore}:${event.awayScore} ${event.awayTeam}",
            if (event.isFootball) "football" else "basketball", event.matchId, 0L
        )
    }

    fun showMatchRemindNotification(context: Context, event: MatchRemindEvent) {
        createChannel(context)
        // matchId becomes a string and matchTime a Long for the link's query parameters.
        postMatchReminder(context, "赛前提醒", event.content, event.sport, event.matchId.toString(), event.matchTime.toLong())
    }
}
