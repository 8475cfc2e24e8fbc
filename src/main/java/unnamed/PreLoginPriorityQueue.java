/*
 * Receives the outcome of a pre-login token request, writes it to the platform log and to the
 * launcher's logEvent, and then reports the stored sequence number with a success flag to that
 * launcher.
 */
package unnamed;

import android.util.Log;

import com.mobile.auth.gatewayauth.PreLoginResultListener;

/**
 * The pre-login result listener of the one-key login helper (kind 0). rpcCall holds the login
 * launcher and HookCallBack the pre-login sequence of the request.
 */
public final class PreLoginPriorityQueue implements PreLoginResultListener {
    public final int kind;

    public int HookCallBack;

    public Object rpcCall;

    public PreLoginPriorityQueue(Object value, int count, int kind) {
        this.kind = kind;
        this.rpcCall = value;
        this.HookCallBack = count;
    }

    @Override
    public void onTokenFailed(final String vendor, final String message) {
        // rpcCall must be an AuthPageLauncher or this cast throws ClassCastException; a null
        // vendor or message is written as an empty string rather than "null".
        final AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.rpcCall;
        Log.w("AliyunOneKeyLogin", "preLogin failed vendor=" + (vendor == null ? "" : vendor) + " msg=" + (message == null ? "" : message));
        authPageLauncher.logEvent("W", "preLogin failed vendor=" + (vendor == null ? "" : vendor) + " msg=" + (message == null ? "" : message), null);
        // Both log entries are written before the result is reported, so they exist even if
        // onPreLoginResult throws.
        authPageLauncher.onPreLoginResult(this.HookCallBack, false);
    }

    @Override
    public void onTokenSuccess(final String vendor) {
        final AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.rpcCall;
        Log.i("AliyunOneKeyLogin", "preLogin success vendor=".concat(vendor == null ? "" : vendor));
        authPageLauncher.logEvent("I", "preLogin success vendor=".concat(vendor == null ? "" : vendor), null);
        authPageLauncher.onPreLoginResult(this.HookCallBack, true);
    }
}
