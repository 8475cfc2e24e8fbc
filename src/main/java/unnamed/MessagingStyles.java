/*
 * Static helpers that call Notification.MessagingStyle's constructor, addMessage and
 * setConversationTitle directly, each returning the style so that calls can be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyles {
    /**
     * The CharSequence is passed on as the style's user display name.
     */
    public static Notification.MessagingStyle create(CharSequence charSequence) {
        return new Notification.MessagingStyle(charSequence);
    }

    public static Notification.MessagingStyle addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        return messagingStyle.addMessage(message);
    }

    public static Notification.MessagingStyle setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence charSequence) {
        return messagingStyle.setConversationTitle(charSequence);
    }
}
