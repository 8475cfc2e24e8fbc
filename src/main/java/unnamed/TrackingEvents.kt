/*
 * Turns app actions into named analytics events queued through EventTracker. Most helpers build
 * key/value pairs and go through send, which turns every value into a string. The push helpers
 * instead merge the caller's params with fixed keys and enqueue them directly. attachContext and
 * startSession write EventTracker's shared state: context, enabled flag, session id and pending
 * suffix. Several track overloads differ only in their parameter types, so the argument types pick
 * the event.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.social.ChatActivity
import android.graphics.Rect
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.dorvetor.qyty.data.MatchItem
import com.dorvetor.tybase.utils.MMKVUtil
import java.util.UUID

/** The app's named tracking events, each queued through [EventTracker]. */
object TrackingEvents {
    /**
     * Each value goes through toString, so 3 becomes "3" and null becomes "". In associate, a
     * later pair with a repeated key overwrites the earlier one.
     */
    private fun send(event: String, vararg props: Pair<String, Any?>) =
        EventTracker.enqueueWithDefaults(event, props.associate { it.first to it.second?.toString().orEmpty() })

    /**
     * These pairs are spread into match events. A null item gives an empty match_id and sport
     * rather than an error.
     */
    private fun match(item: MatchItem?) = arrayOf("match_id" to item?.matchId, "sport" to item?.sport)

    /**
     * Runs of characters that are neither letters nor digits collapse to one underscore, and
     * underscores at the edges are trimmed. For example, "  Premier League! " becomes "premier
     * league!", then "premier_league_", then "premier_league".
     */
    @JvmStatic fun slugify(text: String) = text.trim().lowercase().replace(Regex("[^\\p{L}\\p{N}]+"), "_").trim('_')

    @JvmStatic fun attachContext(context: Context, reason: String) {
        // The application context is stored rather than the given one, so an activity passed in is
        // not retained.
        EventTracker.appContext = context.applicationContext
        EventTracker.enabled.set(true)
        send("track_context_attached", "reason" to reason)
    }

    @JvmStatic fun startSession(reason: String, suffix: String, force: Boolean) {
        // A new id is made when forced or when the suffix changes. For example, suffix "a" then
        // "a" keeps one id, while "a" then "b" makes a second.
        if (force || EventTracker.pendingSuffix != suffix) EventTracker.sessionId = UUID.randomUUID().toString()
        // The suffix is stored after the comparison, so the next call compares against this one.
        EventTracker.pendingSuffix = suffix
        send("session_start", "reason" to reason)
    }

    @JvmStatic fun reportDuration(duration: Long, scenario: String, pageId: String) =
        send("app_duration", "duration" to duration, "scenario" to scenario, "page_id" to pageId)

    @JvmStatic fun reportNotificationState(scenario: String, enabled: Boolean) =
        send("notification_state", "scenario" to scenario, "enabled" to enabled)

    @JvmStatic fun trackNotificationsEnabled(context: Context, scenario: String) =
        reportNotificationState(scenario, NotificationManagerCompat.from(context).areNotificationsEnabled())

    /**
     * Same event as trackNotificationsEnabled.
     */
    @JvmStatic fun track(context: Context, scenario: String) = trackNotificationsEnabled(context, scenario)

    /** Reports the notification state once per scenario. */
    @JvmStatic fun reportNotificationEnabledIfNeeded(context: Context, scenario: String) {
        val key = "track_notification_state_$scenario"
        if (MMKVUtil.getBoolean(key, false)) return
        // The flag is set before reporting, and MMKV keeps it across launches. The state is
        // therefore sent at most once per scenario, even if reporting fails.
        MMKVUtil.putBoolean(key, true)
        trackNotificationsEnabled(context, scenario)
    }

    @JvmStatic fun track(name: String, value: String) = send("setting_change", "name" to name, "value" to value)

    /**
     * The push source and message id come from the launching intent's extras; missing extras are
     * sent as empty strings.
     */
    @JvmStatic fun track(intent: Intent, page: String) = send("page_open", "page" to page,
        "push_source" to intent.getStringExtra("extra_track_push_source"), "message_id" to intent.getStringExtra("extra_track_push_message_id"))

    @JvmStatic fun track(index: Int, page: String, category: String, tab: String) =
        send("tab_click", "tab_index" to index, "page_name" to page, "category" to category, "tab" to tab)

    /**
     * The match id and sport are appended from the item after the fixed fields.
     */
    @JvmStatic fun track(page: String, position: String, category: String, item: MatchItem) =
        send("match_click", "page_name" to page, "position" to position, "category" to category, *match(item))

    /** A page action: a team opened (id, competition, sport, name, source) or notices read (unread, flags, page, type, id). */
    @JvmStatic fun track(id: Int, extra: Int, category: String, name: String, source: String?) =
        send("page_action", "id" to id, "extra" to extra, "category" to category, "name" to name, "source" to source)

    /**
     * Forwards unchanged to trackPush.
     */
    @JvmStatic fun track(vendor: String, event: String, messageId: String, params: Map<String, String>, target: String?) =
        trackPush(vendor, event, messageId, params, target)

    /**
     * The fixed keys sit on the right of +, so they override same-named entries in params. A null
     * target becomes "".
     */
    @JvmStatic fun trackPush(vendor: String, event: String, messageId: String, params: Map<String, String>, target: String?) =
        EventTracker.enqueueWithDefaults("push_show", params + mapOf("vendor" to vendor, "event" to event, "message_id" to messageId, "target" to target.orEmpty()))

    /**
     * The raw payload is cut to its first 500 characters.
     */
    @JvmStatic fun trackArrived(vendor: String, event: String, messageId: String, params: Map<String, String>, raw: String) =
        EventTracker.enqueueWithDefaults("push_arrived", params + mapOf("vendor" to vendor, "event" to event, "message_id" to messageId, "raw" to raw.take(500)))

    /**
     * A null params map is treated as empty.
     */
    @JvmStatic fun trackReceived(vendor: String, event: String, messageId: String, params: Map<String, String>?, raw: String) =
        EventTracker.enqueueWithDefaults("push_received", params.orEmpty() + mapOf("vendor" to vendor, "event" to event, "message_id" to messageId, "raw" to raw.take(500)))

    /**
     * Both params and payload may be null; payload is sent via toString, or "" when it is null.
     */
    @JvmStatic fun trackOpened(vendor: String, event: String, messageId: String, raw: String, payload: Any?, params: Map<String, String>?) =
        EventTracker.enqueueWithDefaults("push_opened", params.orEmpty() + mapOf("vendor" to vendor, "event" to event, "message_id" to messageId, "raw" to raw.take(500), "payload" to payload?.toString().orEmpty()))

    /**
     * Only builds the entry map; nothing is queued.
     */
    @JvmStatic fun trackEntry(page: String, campaign: String, messageId: String) =
        mapOf("page_name" to page, "campaign_id" to campaign, "message_id" to messageId)

    @JvmStatic fun trackFollow(fragmentName: String, pageName: String, category: String, item: MatchItem, isFollowed: Boolean, status: String) =
        send("match_follow", "fragment" to fragmentName, "page_name" to pageName, "category" to category, "followed" to isFollowed, "status" to status, *match(item))

    @JvmStatic fun trackReservation(page: String, pageName: String, sport: String, item: MatchItem, reserved: Boolean, action: String) =
        send("match_reservation", "fragment" to page, "page_name" to pageName, "category" to sport, "reserved" to reserved, "action" to action, *match(item))

    @JvmStatic fun trackOpen(page: String, pageName: String, sport: String, item: MatchItem) =
        send("match_detail_open", "fragment" to page, "page_name" to pageName, "category" to sport, *match(item))

    /**
     * Sends the same match_detail_open event as trackOpen.
     */
    @JvmStatic fun trackMineMessage(page: String, pageName: String, sport: String, item: MatchItem) = trackOpen(page, pageName, sport, item)

    @JvmStatic fun trackTabClick(page: String, tab: String, item: MatchItem, auto: Boolean) =
        send("detail_tab_click", "page_name" to page, "tab" to tab, "auto" to auto, *match(item))

    @JvmStatic fun trackSceneTabClick(position: Int, page: String, sport: String, scene: String) =
        send("scene_tab_click", "tab_index" to position, "page_name" to page, "category" to sport, "scene" to scene)

    @JvmStatic fun trackEvent(page: String, sport: String, item: MatchItem, liveId: Int, anchorUid: Int, isLive: Boolean, openProfile: Boolean) =
        send("match_anchor_click", "page_name" to page, "category" to sport, "live_id" to liveId, "anchor_uid" to anchorUid, "is_live" to isLive, "open_profile" to openProfile, *match(item))

    @JvmStatic fun trackMessageClick(unreadCount: Int, summaryCode: String) =
        send("message_click", "unread" to unreadCount, "summary" to summaryCode)

    @JvmStatic fun trackMessageRead(unreadCount: Int, finalSource: String, finalType: String, messageId: String) =
        send("message_read", "unread" to unreadCount, "source" to finalSource, "type" to finalType, "message_id" to messageId)

    @JvmStatic fun onNoticeClicked(unread: Int, noticeType: String) = send("notice_click", "unread" to unread, "type" to noticeType)

    @JvmStatic fun onNoticeRead(unread: Int, source: String, type: String, messageId: Any?) =
        send("notice_read", "unread" to unread, "source" to source, "type" to type, "message_id" to messageId)

    /** True (and [onExposed] run) once at least [ratio] of the view's height is on screen. */
    @JvmStatic fun tryExpose(view: View, ratio: Float, onExposed: () -> Unit): Boolean {
        val rect = Rect()
        // Fails when the view is hidden, has no height, is fully off screen, or shows less than
        // ratio of its height. For example, a height of 200 with ratio 0.5 needs a visible rect at
        // least 100 pixels tall.
        if (!view.isShown || view.height <= 0 || !view.getGlobalVisibleRect(rect) || rect.height() < view.height * ratio) return false
        // onExposed runs synchronously and only on success; retrying after a false result is up to
        // the caller.
        onExposed()
        return true
    }

    /**
     * Same check as tryExpose.
     */
    @JvmStatic fun reportIfExposed(view: View, ratio: Float, onExposed: () -> Unit) = tryExpose(view, ratio, onExposed)

    /** Opens the private chat with [uid]. */
    @JvmStatic fun openChat(context: Context, name: String, avatar: String, official: Boolean, uid: Number) {
        // uid is widened to Long for the extra, whatever its Number subtype.
        context.startActivity(Intent(context, ChatActivity::class.java)
            .putExtra("extra_to_uid", uid.toLong()).putExtra("extra_title", name).putExtra("extra_avatar", avatar).putExtra("extra_is_official", official))
        // The event is queued only after startActivity returns, so no event is sent if the start
        // throws.
        send("chat_open", "to_uid" to uid)
    }
}
