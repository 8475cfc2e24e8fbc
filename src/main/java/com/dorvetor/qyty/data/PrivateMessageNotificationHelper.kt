/*
 * Posts a local high-priority notification for an incoming private chat message, but only after a
 * chain of checks passes: the peer id is positive, the text is not blank, notifications are
 * enabled and permitted, BrandPushSwitch reports false, and the message key is outside its dedupe
 * window. MMKV holds the shared state, which is dedupe timestamps per message key plus a running
 * badge count that clearBadgeCount resets. The notification id counter lives only in memory.
 * createChannel runs before every post so that the channel named by CHANNEL_ID exists on Android O
 * and later.
 */
package com.dorvetor.qyty.data

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.MMKVUtil
import java.util.concurrent.atomic.AtomicInteger
import unnamed.BrandPushSwitch
import unnamed.TrackingEvents
import unnamed.NotificationChecker

object PrivateMessageNotificationHelper {
    private const val TAG = "PrivateMsgNotify"
    /**
     * Once a channel with this id exists, the system keeps its importance, sound and vibration, so
     * editing them in createChannel only takes effect under a different id.
     */
    private const val CHANNEL_ID = "private_message_channel_heads_up_v3"
    private const val CHANNEL_NAME = "私聊消息强提醒"
    /**
     * The window is 120000 ms. A repeat of the same message key inside it is dropped.
     */
    private const val NOTIFY_DEDUPE_WINDOW_MS = 2 * 60 * 1000L
    private const val KEY_NOTIFY_DEDUPE_PREFIX = "private_message_notify_dedupe_"
    private const val KEY_BADGE_COUNT = "private_message_badge_count"

    /**
     * Each post takes incrementAndGet, so the first id is 20001 and every notification gets a new
     * id and stacks. The counter restarts at 20000 with the process.
     */
    private val notifyIdCounter = AtomicInteger(20000)

    private fun canNotify(context: Context): Boolean {
        // Below API 33 there is no runtime notification permission, so only the system-level
        // enabled flag is checked there.
        if (!NotificationChecker(context).notificationManager.areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    private fun markNotifyKeyIfFirst(messageKey: String): Boolean {
        // The key is built from hashCode, so two different message keys with equal hash codes
        // share one dedupe entry.
        val dedupeKey = KEY_NOTIFY_DEDUPE_PREFIX + messageKey.hashCode()
        val now = System.currentTimeMillis()
        // A missing or unparsable value becomes 0, which counts as never notified.
        val lastTime = (MMKVUtil.getString(dedupeKey, "0") ?: "").toLongOrNull() ?: 0L
        // If the last post was at t, a repeat at t+90000 gives 90000 < 120000 and is suppressed,
        // while a repeat at t+120000 passes. The timestamp is written only on a pass, so the
        // window runs from the last notification actually allowed.
        if (lastTime > 0L && now - lastTime < NOTIFY_DEDUPE_WINDOW_MS) return false
        MMKVUtil.putString(dedupeKey, now.toString())
        return true
    }

    private fun nextBadgeCount(): Int {
        // The stored count plus one, capped at 999, is written back. An unparsable value counts as
        // 0, so the first call yields 1 and later calls stay at 999 once the cap is reached.
        return (((MMKVUtil.getString(KEY_BADGE_COUNT, "0") ?: "").toIntOrNull() ?: 0) + 1)
            .coerceAtMost(999)
            .also { MMKVUtil.putString(KEY_BADGE_COUNT, it.toString()) }
    }

    fun clearBadgeCount() {
        MMKVUtil.putString(KEY_BADGE_COUNT, "0")
    }

    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "私聊消息新到达时进行高优先级系统提示"
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 250, 150, 250)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setShowBadge(true)
            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            setSound(
                soundUri,
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
        }
        context.getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .createNotificationChannel(channel)
    }

    @SuppressLint("MissingPermission")
    fun notifyPrivateMessage(
        context: Context,
        peerUserId: Long,
        name: String,
        message: String,
        logo: String = "",
        messageKey: String = ""
    ) {
        if (peerUserId <= 0L) return
        if (message.isBlank()) return
        if (!canNotify(context)) return
        if (BrandPushSwitch.isBrandPushEnabled()) return
        // A blank key skips dedupe entirely. The timestamp is recorded here, before the
        // notification is built, so a failure later still uses up the window.
        if (messageKey.isNotBlank() && !markNotifyKeyIfFirst(messageKey)) return
        createChannel(context)
        val channel = "local"
        val messageId = "private_$peerUserId"
        // The vendor "local" and the id "private_<peerUserId>" logged here are the same values
        // placed in the intent extras below, so ChatActivity can attribute the open to this push.
        emptyMap<String, String>().let { TrackingEvents.trackPush(channel, "private_message", messageId, it, "private_chat") }
        val intent = Intent(context, ChatActivity::class.java).apply {
            putExtra("extra_to_uid", peerUserId)
            putExtra("extra_title", name)
            putExtra("extra_avatar", logo)
            // NEW_TASK is needed because context may not be an Activity, and CLEAR_TOP reuses an
            // existing ChatActivity in the task by clearing activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("extra_track_push_source", "private_message")
            putExtra("extra_track_push_event", "private_message")
            putExtra("extra_track_push_vendor", channel)
            putExtra("extra_track_push_message_id", messageId)
            putExtra("extra_track_push_target", "private_chat")
        }
        val piFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The request code is per peer, so FLAG_UPDATE_CURRENT replaces the extras of that peer's
        // earlier pending intent. toInt keeps only the low 32 bits, so 4294967297 and 1 share a
        // code.
        val pendingIntent = PendingIntent.getActivity(
            context,
            peerUserId.toInt(),
            intent,
            piFlags
        )

        // Priority, sound, vibrate and defaults on this builder matter only below Android O. From
        // O on, the channel's settings apply.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(if (name.isBlank()) "私聊新消息" else name)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setNumber(nextBadgeCount())
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
            .setVibrate(longArrayOf(0, 250, 150, 250))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        val built = builder.build()
        NotificationChecker(context).notify(notifyIdCounter.incrementAndGet(), built)
    }
}
