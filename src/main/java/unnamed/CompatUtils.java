package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

public abstract class CompatUtils {
    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static int compareToZero(Duration duration) {
        // Negative, zero or positive as the duration is below, at or above zero.
        return duration.compareTo(Duration.ZERO);
    }

    public static Intent registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this
        // receiver.
        return context.registerReceiver(receiver, filter, 4);
    }

    public static Intent registerReceiverExported(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered. The call only returns the current sticky
        // Intent that matches the filter, or null. Flag 2 is Context.RECEIVER_EXPORTED.
        return context.registerReceiver(null, filter, null, null, 2);
    }

    public static void setHeytapChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

    public static void setDefaultSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void setFontVariation(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }

    public static void setAutofillImportant(TextInputLayout textInputLayout) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        textInputLayout.setImportantForAutofill(1);
    }

    public static Duration millisDuration() {
        // Always a duration of one millisecond.
        return ChronoUnit.MILLIS.getDuration();
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }
}
