/*
 * Turns an incoming site-notice event into a local heads-up notification. notifySiteNotice drops
 * empty content and returns early when the app cannot post or BrandPushSwitch reports brand push
 * enabled. It then suppresses repeats of the same key within 20 minutes, using a stamp kept in
 * MMKV. It ensures the channel exists, records a tracking event, and posts a notification whose
 * tap opens a live route in MainActivity or the system notice list. The key supplies both the
 * notification id and the PendingIntent request code.
 */
package com.dorvetor.qyty.data;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dorvetor.qyty.ui.MainActivity;
import com.dorvetor.qyty.ui.social.SystemNoticeActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.event.SiteNoticeEvent;
import com.dorvetor.tybase.utils.MMKVUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BrandPushSwitch;
import unnamed.ArrayUtils;
import unnamed.ArrayUtils2;
import unnamed.CollectionUtils;
import unnamed.TrackingEvents;
import unnamed.MapUtils;
import unnamed.MiscUtils;
import unnamed.NotificationChecker;
import androidx.core.app.NotificationCompat;
import unnamed.StringReplaceUtils;
import unnamed.StringUtils;
import unnamed.ValuePair;

public final class SiteNoticeNotificationHelper {
    public static final SiteNoticeNotificationHelper INSTANCE = new SiteNoticeNotificationHelper();
    /**
     * Android fixes a channel's sound, vibration and importance once the channel exists, so
     * changes made in createChannel reach existing installs only under a new id.
     */
    private static final String CHANNEL_ID = "site_notice_channel_heads_up_v1";
    private static final String CHANNEL_NAME = "站内信提醒";
    /**
     * 1,200,000 ms is 20 minutes: a key stamped at time t stays suppressed until t + 1,200,000.
     */
    private static final long DEDUPE_WINDOW_MS = 1200000;
    private static final String KEY_DEDUPE_PREFIX = "site_notice_notify_dedupe_";
    private static final String TAG = "SiteNoticeNotify";
    /**
     * Ids for empty keys; the first incrementAndGet returns 30001.
     */
    private static final AtomicInteger notifyIdCounter = new AtomicInteger(30000);

    private SiteNoticeNotificationHelper() {
    }

    /**
     * Needs the app-wide notification switch on and, on API 33 and later, the POST_NOTIFICATIONS
     * runtime permission granted.
     */
    private final boolean canNotify(Context context) {
        if (!new NotificationChecker(context).manager.areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
        }
        return true;
    }

    /**
     * Called on every posted notice; creating a channel with an id that already exists does not
     * add a second channel. Below API 26 there are no channels, so it returns at once.
     */
    public final void createChannel(Context context) {
        context.getClass();
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        AudioAttributes build = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
        NotificationChannel createChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        createChannel.enableLights(true);
        createChannel.enableVibration(true);
        createChannel.setVibrationPattern(new long[]{0, 250, 150, 250});
        createChannel.setShowBadge(true);
        createChannel.setBypassDnd(true);
        createChannel.setSound(defaultUri, build);
        createChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        notificationManager.getClass();
        notificationManager.createNotificationChannel(createChannel);
    }

    /**
     * Uses the most specific identity available: the message key, else the notice id, else
     * "site_notice" joined with "|" to target type, target URL, title and content. Two events
     * without either id therefore dedupe only when all four fields match.
     */
    private final String siteNoticeKey(SiteNoticeEvent siteNoticeEvent) {
        String messageKey = siteNoticeEvent.getMessageKey();
        if (!StringUtils.isEmpty(messageKey)) {
            return messageKey;
        }
        String noticeId = siteNoticeEvent.getNoticeId();
        if (!StringUtils.isEmpty(noticeId)) {
            return noticeId;
        }
        String targetType = siteNoticeEvent.getTargetType();
        String targetUrl = siteNoticeEvent.getTargetUrl();
        return CollectionUtils.joinToString(ArrayUtils.toList(new String[]{"site_notice", targetType, targetUrl, siteNoticeEvent.getTitle(), siteNoticeEvent.getContent()}), "|", null, null, null, 62);
    }

    /**
     * Returns true and stamps the current time when the key has no stamp (0) or a stamp at least
     * 20 minutes old. Otherwise it returns false without restamping, so the window runs from the
     * notice first shown, not from the latest repeat. Example: stamped at 1,000,000, a repeat at
     * 1,900,000 is blocked (900,000 < 1,200,000), and one at 2,200,000 passes and restamps.
     */
    private final boolean markNotifyKeyIfFirst(String str) {
        String concatWithInt = MiscUtils.concatWithInt(str.hashCode(), KEY_DEDUPE_PREFIX);
        long currentTimeMillis = System.currentTimeMillis();
        long j = MMKVUtil.INSTANCE.getLong(concatWithInt, 0L);
        if (j > 0 && currentTimeMillis - j < DEDUPE_WINDOW_MS) {
            return false;
        }
        MMKVUtil.INSTANCE.putLong(concatWithInt, currentTimeMillis);
        return true;
    }

    /**
     * Masking keeps the hash's low 28 bits, which makes it non-negative; adding 30000 puts ids
     * between 30000 and 268,465,455.
     */
    private final int notificationId(String str) {
        if (StringUtils.isEmpty(str)) {
            return notifyIdCounter.incrementAndGet();
        }
        return (str.hashCode() & 0xfffffff) + 30000;
    }

    /**
     * str is the tracking target label and str2 the dedupe key. Reusing the key's notification id
     * as request code gives each notice a distinct PendingIntent instead of one matching another
     * notice's.
     */
    private final PendingIntent buildPendingIntent(Context context, SiteNoticeEvent siteNoticeEvent, String str, String str2) {
        String targetType = siteNoticeEvent.getTargetType();
        String targetUrl = siteNoticeEvent.getTargetUrl();
        String trim = StringUtils.trim(targetType).toString();
        Locale locale = Locale.ROOT;
        Intent intent;
        // Live targets open the route intent, everything else the system notice list
        if (!ArrayUtils2.asList(new String[]{"live", "live_room", "live_detail", "anchor_live", "live_started"}).contains(trim.toLowerCase(locale))
                && !StringReplaceUtils.startsWith(targetUrl, "app://live", true)) {
            int i = SystemNoticeActivity.defaultCode;
            intent = new Intent(context, SystemNoticeActivity.class).putExtra("extra_type", "system");
        } else {
            intent = createTargetRouteIntent(context, siteNoticeEvent, "live");
        }
        if (intent != null) {
            intent.setFlags(335544320);
        } else {
            int i = SystemNoticeActivity.defaultCode;
            intent = new Intent(context, SystemNoticeActivity.class).putExtra("extra_type", "system");
        }
        // Tracking extras go on every path, including the system-notice one.
        intent.putExtra("extra_track_push_source", "site_notice");
        intent.putExtra("extra_track_push_event", "site_notice");
        intent.putExtra("extra_track_push_vendor", "local_im");
        intent.putExtra("extra_track_push_message_id", str2);
        intent.putExtra("extra_track_push_target", str);
        PendingIntent activity = PendingIntent.getActivity(context, notificationId(str2), intent, 201326592);
        activity.getClass();
        return activity;
    }

    private final Intent createTargetRouteIntent(Context context, SiteNoticeEvent siteNoticeEvent, String str) {
        Uri build = new Uri.Builder().scheme("tyzbpush").authority("open").appendQueryParameter("type", !StringUtils.isEmpty(siteNoticeEvent.getTargetType()) ? siteNoticeEvent.getTargetType() : str).appendQueryParameter("target_type", siteNoticeEvent.getTargetType()).appendQueryParameter("target_url", siteNoticeEvent.getTargetUrl()).appendQueryParameter("title", siteNoticeEvent.getTitle()).build();
        Intent data = new Intent(context, MainActivity.class).setData(build);
        data.getClass();
        return data;
    }

    @SuppressLint({"MissingPermission"})
    public final void notifySiteNotice(Context context, SiteNoticeEvent siteNoticeEvent) {
        context.getClass();
        siteNoticeEvent.getClass();
        String trim = StringUtils.trim(siteNoticeEvent.getContent()).toString();
        // These checks run before the key is marked, so a notice blocked by empty content, missing
        // permission or brand push does not use up its dedupe window.
        if (StringUtils.isEmpty(trim) || !canNotify(context) || BrandPushSwitch.INSTANCE.isBrandPushEnabled()) {
            return;
        }
        String siteNoticeKey = siteNoticeKey(siteNoticeEvent);
        if (!markNotifyKeyIfFirst(siteNoticeKey)) {
            siteNoticeKey.getClass();
            return;
        }
        createChannel(context);
        String targetType = siteNoticeEvent.getTargetType();
        String targetUrl = siteNoticeEvent.getTargetUrl();
        String trim2 = StringUtils.trim(targetType).toString();
        Locale locale = Locale.ROOT;
        // Same live test as buildPendingIntent; the two lists must stay in step, or the tracked
        // label and the opened screen disagree.
        boolean isLive = ArrayUtils2.asList(new String[]{"live", "live_room", "live_detail", "anchor_live", "live_started"}).contains(trim2.toLowerCase(locale));
        String str = "message_center";
        if (isLive || StringReplaceUtils.startsWith(targetUrl, "app://live", true)) {
            str = "live_detail";
        }
        TrackingEvents.track("local_im", "site_notice", siteNoticeKey, MapUtils.toMap(new ValuePair[]{new ValuePair("target_type", siteNoticeEvent.getTargetType()), new ValuePair("target_url", siteNoticeEvent.getTargetUrl())}), str);
        String title = siteNoticeEvent.getTitle();
        // An empty title falls back to the channel name. Priority high gives heads-up display
        // before channels; the notice is public on the lock screen and tapping dismisses it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(StringUtils.isEmpty(title) ? CHANNEL_NAME : title)
                .setContentText(trim)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(trim))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(buildPendingIntent(context, siteNoticeEvent, str, siteNoticeKey))
                // Default sound, vibration and lights.
                .setDefaults(Notification.DEFAULT_ALL)
                .setVibrate(new long[]{0L, 250L, 150L, 250L})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Notification build = notificationBuilder.build();
        build.getClass();
        // Posting under the key-derived id replaces any notification for the same key that is
        // still showing.
        new NotificationChecker(context).notify(notificationId(siteNoticeKey), build);
    }
}
