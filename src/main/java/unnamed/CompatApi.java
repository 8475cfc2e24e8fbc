/*
 * Static wrappers over Android methods that exist only from API level 26, so callers can keep
 * those calls behind one version check. Most forward their arguments unchanged; several
 * notification setters pass fixed values, and registerReceiverCompat reshapes the flags before
 * registering a broadcast receiver.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

public abstract class CompatApi {

    public static Notification.Builder createNotificationBuilder(Context context, String channelIdOrNull) {
        return new Notification.Builder(context, channelIdOrNull);
    }

    /**
     * Always clears the shortcut id by passing null; a caller cannot set a value through this
     * method.
     */
    public static void setShortcutId(Notification.Builder notificationBuilder) {
        notificationBuilder.setShortcutId(null);
    }

    /**
     * Always passes a 0 ms timeout, whatever the caller wants.
     */
    public static void setTimeoutAfter(Notification.Builder notificationBuilder) {
        notificationBuilder.setTimeoutAfter(0L);
    }

    /**
     * Always sets behavior 0, which is Notification.GROUP_ALERT_ALL.
     */
    public static void setGroupAlertBehavior(Notification.Builder notificationBuilder) {
        notificationBuilder.setGroupAlertBehavior(0);
    }

    public static void setColorized(Notification.Builder notificationBuilder, boolean colorized) {
        notificationBuilder.setColorized(colorized);
    }

    /**
     * Always passes null as the settings text.
     */
    public static void setSettingsText(Notification.Builder notificationBuilder) {
        notificationBuilder.setSettingsText(null);
    }

    /**
     * iconBadgeStyle is passed unchanged, so it must be one of the Notification.BADGE_ICON_*
     * values.
     */
    public static void setBadgeIconType(Notification.Builder notificationBuilder, int iconBadgeStyle) {
        notificationBuilder.setBadgeIconType(iconBadgeStyle);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * alphaModifiers is a KeyEvent meta-state mask such as META_CTRL_ON, as is numericModifiers
     * below.
     */
    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void setIconTintList(MenuItem item, ColorStateList iconTintList) {
        item.setIconTintList(iconTintList);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
        item.setIconTintMode(iconTintMode);
    }


    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Passes flags through unchanged to the five-argument registerReceiver, so every bit the
     * caller sets reaches the platform.
     */
    public static Intent registerReceiverUnchecked(Context context,
                                                   BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    /**
     * With bit 4 set and a null permission, registers through the four-argument overload using the
     * permission from ContextCompat.obtainAndCheckReceiverPermission, which drops the flags.
     * Otherwise only bit 1 of flags is kept. Example: flags 5 with a null permission takes the
     * first branch, and flags 7 with a non-null permission registers with flags 1.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        if ((flags & 4) != 0 && broadcastPermission == null) {
            return context.registerReceiver(receiver, filter, ContextCompat.obtainAndCheckReceiverPermission(context), scheduler);
        }
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
    }
}
