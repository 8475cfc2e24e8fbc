/*
 * Runnable that checks whether a posted notification is still active for a package and reports the
 * result. run() gets the package's active notifications through NotificationChannelManager and
 * looks for one with the same id and package whose channel id starts with that package's channel
 * prefix. It then passes two result codes, cancelId, the service, channel info, the message and
 * the notification's message id to CacheDirs.report.
 */
package unnamed;

import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.xiaomi.push.service.XMPushService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationCancelTask implements Runnable {
    public final String packageName;
    public final StatusBarNotification notification;
    public final NotificationData channelInfo;
    public final PushMessage message;
    public final int cancelId;

    public final XMPushService service;

    public NotificationCancelTask(XMPushService xMPushService, String str, StatusBarNotification statusBarNotification, NotificationData chanInfo, PushMessage message, int appId) {
        this.service = xMPushService;
        this.packageName = str;
        this.notification = statusBarNotification;
        this.channelInfo = chanInfo;
        this.message = message;
        this.cancelId = appId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String pkgName = this.packageName;
        // An empty or null package name gives an empty list, so the notification is reported as
        // not found.
        List<StatusBarNotification> activeNotifsFiltered = TextUtils.isEmpty(pkgName) ? new ArrayList() : NotificationChannelManager.getInstance(this.service, pkgName).getActiveNotifications();
        StatusBarNotification statusBarNotification = this.notification;
        int id = statusBarNotification.getId();
        Iterator<StatusBarNotification> it = activeNotifsFiltered.iterator();
        // Starts true and becomes false only when a matching active notification is found.
        boolean notFound = true;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            StatusBarNotification next = it.next();
            if (next != null && id == next.getId() && TextUtils.equals(pkgName, next.getPackageName())) {
                String channelId = next.getNotification().getChannelId();
                // A notification with the same id in a channel without this package's prefix does
                // not count as a match.
                if (channelId.startsWith(NotificationChannelManager.getChannelPrefix(pkgName, ""))) {
                    notFound = false;
                    break;
                }
            }
        }
        String msgId = CacheDirs.getMessageId(statusBarNotification.getNotification());
        // Not found reports 0 and 1; found reports -1 and -3.
        CacheDirs.report(notFound ? 0 : -1, notFound ? 1 : -3, this.cancelId, this.service, this.channelInfo, this.message, msgId);
    }
}
