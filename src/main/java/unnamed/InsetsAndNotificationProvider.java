/*
 * A single object that serves two callbacks with one int. As a media notification id provider, it
 * passes value and the session to DefaultMediaNotificationProvider.Builder.a. As a window-insets
 * listener, it passes value, the view and the insets to ShyBaseActivity.applyBottomMarginInset and
 * returns that helper's insets.
 */
package unnamed;

import android.view.View;

import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;

import com.dorvetor.tybase.base.ShyBaseActivity;

public final class InsetsAndNotificationProvider
        implements DefaultMediaNotificationProvider.NotificationIdProvider, WindowInsetsListener {

    /**
     * Passed unchanged to whichever helper a callback uses; its meaning comes from that helper.
     */
    public final int value;

    public InsetsAndNotificationProvider(int value) {
        super();
        this.value = value;
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public int getNotificationId(MediaSession mediaSession) {
        return DefaultMediaNotificationProvider.Builder.a(this.value, mediaSession);
    }

    @Override // unnamed.WindowInsetsListener
    public InsetsProvider onApplyWindowInsets(View view, InsetsProvider windowInsetsCompat) {
        return ShyBaseActivity.applyBottomMarginInset(this.value, view, windowInsetsCompat);
    }
}
