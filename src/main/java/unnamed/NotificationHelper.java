/*
 * Static wrappers for receiver registration, foreground service start, notification channels and
 * builders, each adding a fixed argument or reordering parameters.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

public abstract class NotificationHelper {

  public static Intent registerNotExportedReceiver(Context context, IntentFilter intentFilter) {
    final int flags = 4; // Context.RECEIVER_NOT_EXPORTED
    // With a null receiver, nothing stays registered, and the call only returns the current sticky
    // Intent matching the filter, or null.
    return context.registerReceiver(null, intentFilter, null, null, flags);
  }

  public static void startForegroundServiceCompat(Context context, Intent intent) {
    context.startForegroundService(intent);
  }

  public static NotificationChannel createNotificationChannel(int importance, String channelId, CharSequence channelName) {
    // The importance comes first here but last in the constructor call.
    return new NotificationChannel(channelId, channelName, importance);
  }

  public static NotificationChannel createGroupSummaryChannel(String channelId) {
    // Uses a fixed "group_summary" name at default importance.
    return new NotificationChannel(channelId, "group_summary", NotificationManager.IMPORTANCE_DEFAULT);
  }

  public static void setSoundUri(NotificationChannel notificationChannel, Uri sound) {
    // Default notification audio attributes go with the given sound.
    notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
  }

  public static void clearSound(NotificationChannel notificationChannel) {
    // A null sound and null attributes make the channel silent.
    notificationChannel.setSound(null, null);
  }

  public static void setAlertBehavior(Notification.Builder notificationCompatBuilder, int alertBehavior) {
    notificationCompatBuilder.setGroupAlertBehavior(alertBehavior);
  }

  public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
    return new Notification.Builder(context, channelId);
  }
}
