/*
 * A single Function0 that runs one of two cleanup routines, chosen by the constructor used. Kind 0
 * closes the phone-number auth flow of an AuthPageLauncher. Any other kind releases the
 * LiveDetailActivity player and a pending MediaController future. Every invoke returns Unit.
 * Errors from the auth helper and from releasing the future are swallowed so that the remaining
 * steps still run.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.media3.session.MediaController;
import com.google.common.util.concurrent.ListenableFuture;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;

public final class DismissAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final boolean flag;
    /**
     * Holds the message String for kind 0 and the ListenableFuture for the other kind.
     */
    public final Object payload;

    public DismissAction(boolean z, LiveDetailActivity liveDetailActivity, ListenableFuture listenableMediaFuture) {
        this.kind = 1;
        this.flag = z;
        this.receiver = liveDetailActivity;
        this.payload = listenableMediaFuture;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                AuthPageLauncher launcher = (AuthPageLauncher) this.receiver;
                String message = (String) this.payload;
                try {
                    PhoneNumberAuthHelper authHelper = launcher.authHelper;
                    if (authHelper != null) {
                        authHelper.hideLoginLoading();
                    }
                } catch (Throwable th) {
                }
                // When flag is set, the login page is also quit and a helper reset is scheduled;
                // otherwise only the loading indicator is hidden.
                if (this.flag) {
                    try {
                        PhoneNumberAuthHelper authHelper = launcher.authHelper;
                        if (authHelper != null) {
                            authHelper.quitLoginPage();
                        }
                    } catch (Throwable th) {
                    }
                    launcher.scheduleHelperReset(true, true);
                }
                // The message callback and then the sink run on every kind 0 call, after the
                // helper steps.
                launcher.messageCallback.invoke(message);
                launcher.sink.invoke();
                return unit;
            }
            default: {
                if (this.flag) {
                    ((LiveDetailActivity) this.receiver).releasePlayer();
                }
                ListenableFuture listenableMediaFuture = (ListenableFuture) this.payload;
                // A null future skips the release.
                if (listenableMediaFuture != null) {
                    try {
                        MediaController.releaseFuture(listenableMediaFuture);
                    } catch (Throwable th) {
                    }
                }
                return unit;
            }
        }
    }

    public DismissAction(AuthPageLauncher authPageLauncher, boolean z, String str) {
        this.kind = 0;
        this.receiver = authPageLauncher;
        this.flag = z;
        this.payload = str;
    }
}
