package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.dorvetor.qytyxm.R;

import java.io.FileNotFoundException;

import javax.net.ssl.SSLSocket;

/**
 * Each method makes one platform call with no version check of its own, so callers must guard the
 * API level before calling.
 */
public abstract class CompatUtils2 {
    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void disableForceDark(DialogXBaseRelativeLayout dialogXBaseRelativeLayout) {
        dialogXBaseRelativeLayout.setForceDarkAllowed(false);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }

    public static void setHapticMuted(AudioAttributes.Builder builder, boolean z) {
        builder.setHapticChannelsMuted(z);
    }

    public static void setOffloadedPlaybackEnabled(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Asks for any image MIME type. A null cancellation signal means the open cannot be
        // cancelled. It throws FileNotFoundException when nothing can be supplied.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void saveStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // The caller's value is the default style attribute, and no default style resource is
        // given.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static void saveDefaultStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // No default style attribute is given, so the CoordinatorLayout widget style serves as the
        // fallback style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }
}
