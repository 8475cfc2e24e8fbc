/*
 * Pairs a notification id with its Notification. toString shows only the id, for example "id:7"
 * for id 7.
 */
package unnamed;

import android.app.Notification;

public final class NotificationEntry {
    public final int notificationId;
    public final Notification notification;

    public NotificationEntry(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final String toString() {
        return "id:" + notificationId;
    }
}
