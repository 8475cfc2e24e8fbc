package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's notification service, through androidx's [NotificationManagerCompat]. */
class NotificationChecker(context: Context) {
    @JvmField val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    @JvmField val manager = notificationManager

    @Suppress("MissingPermission")
    fun notify(id: Int, notification: Notification) = notificationManager.notify(id, notification)
}
