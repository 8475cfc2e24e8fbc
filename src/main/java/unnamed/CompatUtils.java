/*
 * Thin static wrappers over newer platform and library calls, each forwarding its arguments to one
 * method, some with fixed flags, styles or strings filled in.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvetor.qytyxm.R;
import com.google.android.material.textfield.TextInputLayout;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.io.FileNotFoundException;
import java.time.Duration;
import java.time.temporal.ChronoUnit;

import javax.net.ssl.SSLSocket;

public abstract class CompatUtils {
    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    /**
     * Negative for a negative duration, zero for zero, positive otherwise.
     */
    public static int compareToZero(Duration duration) {
        return duration.compareTo(Duration.ZERO);
    }

    public static Intent registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send broadcasts to this
        // receiver.
        return context.registerReceiver(receiver, filter, 4);
    }

    public static Intent registerReceiverExported(Context context, IntentFilter filter) {
        // With a null receiver and flag 2 (Context.RECEIVER_EXPORTED) nothing is registered; the
        // call only returns the current sticky intent matching the filter, or null if there is
        // none.
        return context.registerReceiver(null, filter, null, null, 2);
    }

    public static void setHeytapChannelId(Notification.Builder builder) {
        // Writes the same fixed channel id string on every call, whatever channels exist.
        builder.setChannelId("Heytap PUSH");
    }

    public static void setDefaultSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void setFontVariation(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }

    public static void setAutofillImportant(TextInputLayout textInputLayout) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, marking the layout as important for autofill.
        textInputLayout.setImportantForAutofill(1);
    }

    public static Duration millisDuration() {
        // Exactly one millisecond, taken from the MILLIS unit's duration.
        return ChronoUnit.MILLIS.getDuration();
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        // i is expected to be one of the AudioAttributes ALLOW_CAPTURE_BY_* values.
        builder.setAllowedCapturePolicy(i);
    }

    public static void disableForceDark(DialogXBaseRelativeLayout dialogXBaseRelativeLayout) {
        dialogXBaseRelativeLayout.setForceDarkAllowed(false);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static void setHapticMuted(AudioAttributes.Builder builder, boolean z) {
        // true mutes the haptic channels of the audio, false leaves them playing.
        builder.setHapticChannelsMuted(z);
    }

    public static void setOffloadedPlaybackEnabled(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void saveStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Records attribute data with i as the default style attribute and no default style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static void saveDefaultStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // The mirror of saveStyleable: no default style attribute, and the CoordinatorLayout
        // widget style as the default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }
}
