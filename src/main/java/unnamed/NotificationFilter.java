/*
 * Matches a posted StatusBarNotification against two stored keywords and reports filter type 3. A
 * match needs the notification title to occur inside packageKeyword and its text to occur inside
 * contentKeyword. Containment runs from keyword to notification: the keyword must hold the
 * notification's string, not the reverse.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

public final class NotificationFilter extends TypeUtils {
    public String packageKeyword;
    public String contentKeyword;

    @Override
    public final int getFilterType() {
        return 3;
    }

    @Override
    public final boolean matches(StatusBarNotification statusBarNotification) {
        String contentStr = this.contentKeyword;
        String string = this.packageKeyword;
        // Returns false when the notification is null, has no Notification object, or either
        // keyword is empty.
        if (statusBarNotification != null && !TextUtils.isEmpty(String.valueOf(statusBarNotification.getId()))
                && statusBarNotification.getNotification() != null && !TextUtils.isEmpty(string)
                && !TextUtils.isEmpty(contentStr)) {
            Notification notification = statusBarNotification.getNotification();
            String title = CacheDirs.getTitle(notification);
            Bundle extras = notification.extras;
            CharSequence text;
            if (extras != null) {
                // Fall back from the plain text to the expanded text, then to the push payload text.
                text = extras.getCharSequence("android.text");
                if (TextUtils.isEmpty(text)) {
                    text = notification.extras.getCharSequence("android.bigText");
                }
                if (TextUtils.isEmpty(text)) {
                    text = notification.extras.getCharSequence("mipush.customContent");
                }
            } else {
                text = null;
            }
            // Missing text becomes an empty string, which the final check treats as no match.
            String textStr = text != null ? text.toString() : "";
            // Example: with packageKeyword "Order shipped today" and the title "shipped", the
            // title test passes because the keyword contains the title. The reverse case does not
            // match.
            return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(string) && string.contains(title)
                    && !TextUtils.isEmpty(textStr) && !TextUtils.isEmpty(contentStr) && contentStr.contains(textStr);
        }
        return false;
    }
}
