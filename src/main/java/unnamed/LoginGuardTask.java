/*
 * Runs as a delayed timeout check for the one-key login flow held by AuthPageLauncher, with mode
 * choosing which stage it guards. A check acts only if the sequence number captured at
 * construction still equals the launcher's current counter for that stage, so a guard posted for
 * an earlier attempt does nothing once a newer attempt has moved the counter. A guard that fires
 * logs a warning, records a "W" event and reports failure.
 */
package unnamed;

import android.util.Log;

import com.dorvetor.qytyxm.R;

public final class LoginGuardTask implements Runnable {
    public final int mode;
    public final int seq;
    public final AuthPageLauncher owner;

    public LoginGuardTask(int seq, AuthPageLauncher owner, int mode) {
        this.mode = mode;
        this.seq = seq;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int launchGuardSeq = this.seq;
                AuthPageLauncher launcher = this.owner;
                // Fires when launching began but the auth page never started.
                if (launchGuardSeq == launcher.launchSeq && launcher.launching && !launcher.started) {
                    Log.w("AliyunOneKeyLogin", "getLoginToken guard expired before auth page started");
                    launcher.logEvent("W", "getLoginToken guard expired before auth page started seq=" + launchGuardSeq, null);
                    launcher.launching = false;
                    // This stage clears only the launching flag and the privacy state, while mode
                    // 1 resets the whole launch state.
                    LoginPageHelper.clearPrivacy();
                    launcher.showFallbackMessage(ResultUtils.getString(R.string.login_one_key_failed));
                }
                return;
            case 1:
                int resultGuardSeq = this.seq;
                AuthPageLauncher resultLauncher = this.owner;
                // Fires when a close was requested on a started page that is no longer launching.
                if (resultGuardSeq == resultLauncher.cleanupSeq && resultLauncher.closeRequested && resultLauncher.started && !resultLauncher.launching) {
                    Log.w("AliyunOneKeyLogin", "auth login result guard expired seq=" + resultGuardSeq);
                    resultLauncher.logEvent("W", "auth login result guard expired seq=" + resultGuardSeq, null);
                    resultLauncher.resetLaunchState();
                    resultLauncher.showFallbackMessage(ResultUtils.getString(R.string.login_one_key_failed));
                }
                return;
            default:
                int preLoginGuardSeq = this.seq;
                AuthPageLauncher preLoginLauncher = this.owner;
                // Any mode other than 0 and 1 guards pre-login, firing while it is still pending.
                if (preLoginGuardSeq == preLoginLauncher.preLoginSeq && preLoginLauncher.preLoginPending) {
                    Log.w("AliyunOneKeyLogin", "preLogin guard expired seq=" + preLoginGuardSeq);
                    preLoginLauncher.logEvent("W", "preLogin guard expired seq=" + preLoginGuardSeq, null);
                    // Reports the timeout through the launcher's own pre-login result handler as a
                    // failure for this sequence.
                    preLoginLauncher.onPreLoginResult(preLoginGuardSeq, false);
                }
                return;
        }
    }
}
