/*
 * Routes token results from the one-key login SDK to the AuthPageLauncher held in target, which
 * both callbacks cast and read without a null check. Each callback first checks the launcher's
 * launching, started and closeRequested flags; when all are false, the result is logged as
 * belonging to a stale session and dropped. An accepted result is parsed into a TokenRet by the
 * launcher and logged to Logcat and to the launcher's event log. Its result code then picks the
 * launcher action: close the page, update the launch flags, pass a token to a UI-thread task, or
 * show a fallback message.
 */
package unnamed;

import android.util.Log;

import com.dorvetor.qytyxm.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Receives the one-key login SDK's token results for the AuthPageLauncher held in target.
 */
public final class ConfigHolder implements TokenResultListener {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    /**
     * Holds the launcher both callbacks act on; a holder made with the no-argument constructor,
     * INSTANCE included, has none until this is assigned.
     */
    public Object target;
    public ConfigHolder(Object delegate) {
        this.target = delegate;
    }
    @Override
    public final void onTokenFailed(String str) {
        String msg;
        AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.target;
        // Captured only for the stale-session log lines, which print it beside activeSeq read
        // again at logging time.
        int session = authPageLauncher.activeSeq;
        if (authPageLauncher.launching || authPageLauncher.started || authPageLauncher.closeRequested) {
            TokenRet tokenRet = AuthPageLauncher.parseTokenRet(authPageLauncher, str);
            String code = tokenRet != null ? tokenRet.getCode() : null;
            // An absent TokenRet or code becomes the empty string, so the comparison and switch
            // below never see null.
            if (code == null) {
                code = "";
            }
            if (authPageLauncher.closeRequested || authPageLauncher.launching || authPageLauncher.started || code.equals("700000")) {
                if (tokenRet != null) {
                    msg = tokenRet.getMsg();
                } else {
                    msg = null;
                }
                Log.w("AliyunOneKeyLogin", "getLoginToken failed code=" + code + " msg=" + (msg != null ? msg : ""));
                if (tokenRet != null) {
                    msg = tokenRet.getMsg();
                } else {
                    msg = null;
                }
                String message = msg != null ? msg : "";
                boolean launching = authPageLauncher.launching;
                boolean started = authPageLauncher.started;
                authPageLauncher.logEvent("W", "getLoginToken failed code=" + code + " msg=" + message + " launching=" + launching + " started=" + started, null);
                // Only codes 700000, 700001, 700010 and 700011 close the page through
                // closeAuthPage with argument 7, and PhoneAuthLambda mode 2 is posted to the UI
                // thread only if that call returns true; every other code, including an empty one,
                // hides the loading indicator and shows a fallback message.
                switch (code) {
                    case "700000":
                    case "700001":
                    case "700010":
                    case "700011":
                        if (AuthPageLauncher.closeAuthPage(authPageLauncher, null, 7)) {
                            authPageLauncher.runOnUiThread(new PhoneAuthLambda(authPageLauncher, 2));
                            return;
                        }
                        return;
                    default:
                        hideLoading(authPageLauncher);
                        // The SDK's message is shown when it is non-blank, otherwise the
                        // login_one_key_failed string; a message of only spaces, for example, is
                        // blank and gets the default text.
                        if (tokenRet != null) {
                            String failMsg = tokenRet.getMsg();
                            if (failMsg != null) {
                                message = failMsg;
                                if (StringUtils.isBlank(failMsg)) {
                                    message = null;
                                }
                                if (message == null) {
                                    message = ResultUtils.getString(R.string.login_one_key_failed);
                                }
                            } else {
                                message = ResultUtils.getString(R.string.login_one_key_failed);
                            }
                        } else {
                            message = ResultUtils.getString(R.string.login_one_key_failed);
                        }
                        authPageLauncher.showFallbackMessage(message);
                        return;
                }
            } else {
                Log.i("AliyunOneKeyLogin", "getLoginToken failed ignored as stale code=".concat(code));
                authPageLauncher.logEvent("I", "getLoginToken failed ignored staleResult code=" + code + " launching=" + authPageLauncher.launching + " started=" + authPageLauncher.started + " authLoginWaiting=" + authPageLauncher.closeRequested, null);
            }
        } else {
            Log.i("AliyunOneKeyLogin", "getLoginToken failed ignored for stale session=" + session);
            authPageLauncher.logEvent("I", "getLoginToken failed ignored stale session=" + session + " activeSession=" + authPageLauncher.activeSeq, null);
        }
    }
    @Override
    public final void onTokenSuccess(String str) {
        String code;
        String msg;
        String token;
        boolean hasToken;
        AuthPageLauncher authPageLauncher = (AuthPageLauncher) this.target;
        int session = authPageLauncher.activeSeq;
        // Same gate as onTokenFailed: a result arriving while no flag is set is only logged.
        if (authPageLauncher.launching || authPageLauncher.started || authPageLauncher.closeRequested) {
            TokenRet tokenRet = AuthPageLauncher.parseTokenRet(authPageLauncher, str);
            String message = null;
            if (tokenRet != null) {
                code = tokenRet.getCode();
            } else {
                code = null;
            }
            if (code == null) {
                code = "";
            }
            if (tokenRet != null) {
                msg = tokenRet.getMsg();
            } else {
                msg = null;
            }
            Log.i("AliyunOneKeyLogin", "getLoginToken success code=" + code + " msg=" + (msg != null ? msg : ""));
            if (tokenRet != null) {
                code = tokenRet.getCode();
            } else {
                code = null;
            }
            if (code == null) {
                code = "";
            }
            if (tokenRet != null) {
                msg = tokenRet.getMsg();
            } else {
                msg = null;
            }
            if (msg == null) {
                msg = "";
            }
            if (tokenRet != null) {
                token = tokenRet.getToken();
            } else {
                token = null;
            }
            // hasToken feeds only the event log and is true just for a non-blank token.
            if (token == null || StringUtils.isBlank(token)) {
                hasToken = false;
            } else {
                hasToken = true;
            }
            boolean launching = authPageLauncher.launching;
            boolean started = authPageLauncher.started;
            authPageLauncher.logEvent("I", "getLoginToken success code=" + code + " msg=" + msg + " hasToken=" + hasToken + " launching=" + launching + " started=" + started, null);
            // Re-read without the empty default, so a missing code skips the switch; the code
            // after it then finds no usable code and returns with only the logs written.
            if (tokenRet != null) {
                code = tokenRet.getCode();
            } else {
                code = null;
            }
            if (code != null) {
                switch (code) {
                    case "600000":
                        // Flags are checked again at the point of acting on a successful token;
                        // with all three false, the result is logged with its code and ignored.
                        if (!authPageLauncher.closeRequested && !authPageLauncher.launching && !authPageLauncher.started) {
                            Log.w("AliyunOneKeyLogin", "getLoginToken success ignored as stale result");
                            // tokenRet is non-null here because the code being switched on came
                            // from it.
                            String staleCode = tokenRet.getCode();
                            if (staleCode != null) {
                                message = staleCode;
                            }
                            if (message == null) {
                                message = "";
                            }
                            authPageLauncher.logEvent("W", "getLoginToken success ignored staleResult tokenRet=" + message + " launching=" + authPageLauncher.launching + " started=" + authPageLauncher.started + " authLoginWaiting=" + authPageLauncher.closeRequested, null);
                            return;
                        }
                        hideLoading(authPageLauncher);
                        // Launch flags are cleared, privacy state cleared and launch state reset
                        // before the token is handed on, so later callbacks see launching and
                        // started off and are dropped as stale unless closeRequested is still set.
                        authPageLauncher.launching = false;
                        authPageLauncher.started = false;
                        LoginPageHelper.clearPrivacy();
                        authPageLauncher.resetLaunchState();
                        String loginToken = "";
                        String receivedToken = tokenRet.getToken();
                        if (receivedToken != null) {
                            loginToken = receivedToken;
                        }
                        // A success code with a blank or missing token is treated as a failure and
                        // shows the default failure message instead of calling LambdaTask.
                        if (StringUtils.isBlank(loginToken)) {
                            authPageLauncher.showFallbackMessage(ResultUtils.getString(R.string.login_one_key_failed));
                            return;
                        } else {
                            // The token is processed on the UI thread through LambdaTask, which
                            // receives this holder, the launcher and the non-blank token.
                            authPageLauncher.runOnUiThread(new LambdaTask(this, authPageLauncher, loginToken));
                            return;
                        }
                    // Marks the page as shown: launching ends and started is set, and no token is
                    // read yet.
                    case "600001":
                        authPageLauncher.launching = false;
                        authPageLauncher.started = true;
                        authPageLauncher.resetLaunchState();
                        return;
                    // Page-level failure is handed entirely to the launcher's
                    // handleAuthPageFailure.
                    case "600002":
                        AuthPageLauncher.handleAuthPageFailure(authPageLauncher, tokenRet);
                        return;
                }
            }
            String resultCode = "";
            if (tokenRet != null) {
                if (tokenRet.getCode() != null) {
                    resultCode = tokenRet.getCode();
                }
                String resultMsg = tokenRet.getMsg();
                if (resultMsg == null) {
                    resultMsg = "";
                }
                if (resultCode.equals("600002") && StringUtils.contains(resultMsg, "已存在", false)) {
                    AuthPageLauncher.handleAuthPageFailure(authPageLauncher, tokenRet);
                    return;
                }
                // Any other non-blank code ends in the fallback message, using the SDK text if
                // non-blank; a blank code returns without showing anything.
                String failCode = tokenRet.getCode();
                if (failCode != null && !StringUtils.isBlank(failCode)) {
                    String failMsg = tokenRet.getMsg();
                    if (failMsg != null) {
                        message = failMsg;
                        if (StringUtils.isBlank(failMsg)) {
                            message = null;
                        }
                        if (message == null) {
                            message = ResultUtils.getString(R.string.login_one_key_failed);
                        }
                    } else {
                        message = ResultUtils.getString(R.string.login_one_key_failed);
                    }
                    authPageLauncher.showFallbackMessage(message);
                    return;
                }
                return;
            }
            return;
        }
        Log.i("AliyunOneKeyLogin", "getLoginToken success ignored for stale session=" + session);
        authPageLauncher.logEvent("I", "getLoginToken success ignored stale session=" + session + " activeSession=" + authPageLauncher.activeSeq, null);
    }
    /**
     * Hides the SDK's loading indicator; a launcher without a helper has none to hide.
     */
    public static void hideLoading(AuthPageLauncher authPageLauncher) {
        PhoneNumberAuthHelper helper = authPageLauncher.authHelper;
        if (helper != null) {
            helper.hideLoginLoading();
        }
    }
    public ConfigHolder() {
    }
}
