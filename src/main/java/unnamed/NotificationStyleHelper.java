/*
 * Static wrapper that calls MessagingStyle.addHistoricMessage and returns its result, the same
 * style object.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyleHelper {
   public static Notification.MessagingStyle addHistoricMessage(Notification.MessagingStyle style, Notification.MessagingStyle.Message msg) {
      return style.addHistoricMessage(msg);
   }
}
