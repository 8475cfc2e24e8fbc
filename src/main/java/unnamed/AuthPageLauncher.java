/*
 * Drives a phone-number one-key login page through PhoneNumberAuthHelper. start checks
 * prerequisites, then reuses a page that is launching or started, defers while a closing window
 * lasts, or creates the helper and calls launchAuthPage, which builds the page UI and asks for a
 * login token with a 3800 ms timeout. closeAuthPage, dismissAuthPage and showFallbackMessage clear
 * the launch flags and privacy state and bump launchSeq. closeAuthPage, and showFallbackMessage
 * after a started page, also open a 900 ms closing window during which isBusy is true. launchSeq
 * and preLoginSeq tag delayed tasks and pre-login callbacks so stale ones can be dropped, and
 * helper and UI work is sent to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.manager.FeatureManager;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dorvetor.qyty.ui.login.LoginActivity;
import com.dorvetor.qytyxm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthPageLauncher {
    /**
     * Created lazily by ensureHelper; a scheduled reset with dropHelper set detaches its listener
     * and sets this back to null, so the next use builds a fresh instance.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * True from the moment launchAuthPage asks for a token until a close path or a launch failure
     * clears it; while it is true, start reuses the attempt and launchAuthPage refuses a second
     * launch.
     */
    public boolean launching;
    public boolean started;
    public boolean preLoginPending;
    public boolean preLoginSuccess;
    /**
     * Bumped by each launch, close, dismiss and fallback; a helper reset compares it with the
     * value it captured and returns if they differ.
     */
    public int launchSeq;
    /**
     * Sequence of the launch in progress, or 0 when none is active.
     */
    public int activeSeq;
    /**
     * elapsedRealtime deadline of the closing window; 0 or any past value means no window is open.
     */
    public long closeUntilMs;
    /**
     * Lets scheduleStartAfterClose keep only one delayed start pending; the close paths clear it.
     */
    public boolean startPending;
    /**
     * Allows one close-and-retry when the SDK reports that the page already exists; a second such
     * report falls back to the failure message.
     */
    public boolean retriedAfterCleanup;
    /**
     * Set by closeAuthPage; together with an open closing window it makes later close calls return
     * early.
     */
    public boolean exitHandled;
    public boolean closeRequested;
    public int cleanupSeq;
    /**
     * Bumped by resetPreLoginState; onPreLoginResult ignores results that carry an older value.
     */
    public int preLoginSeq;
    public final LoginActivity activity;
    public final LoginActivityCallback loginCallback;
    public final MultiActionLambda sink;
    public final LoginActivityCallback messageCallback;
    public final Handler uiHandler;
    /**
     * Pre-login waiters, invoked as Function1 with the success flag and cleared in
     * notifyPreLoginFinished or resetPreLoginState.
     */
    public final ArrayList preLoginCallbacks;
    /**
     * Passed to PhoneNumberAuthHelper.getInstance and setAuthListener, so SDK results for this
     * launcher arrive through it.
     */
    public final ConfigHolder sdkListener;

    public AuthPageLauncher(LoginActivity activity, LoginActivityCallback loginCallback, MultiActionLambda sink, LoginActivityCallback messageCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;
        this.sink = sink;
        this.messageCallback = messageCallback;
        // Bound to the main looper, so tasks posted with postDelayed run on the UI thread whatever
        // thread posts them.
        uiHandler = new Handler(Looper.getMainLooper());
        preLoginCallbacks = new ArrayList<>();
        sdkListener = new ConfigHolder(this);
    }

    /**
     * A message containing 已存在 is logged as an auth page that already exists. The first time, the
     * stale page is closed and a restart is scheduled; the second time, after retriedAfterCleanup
     * was set, the generic failure text is shown. Any other failure shows the SDK message, or the
     * generic text when the message is blank.
     */
    public static final void handleAuthPageFailure(AuthPageLauncher launcher, TokenRet ret) {
        String msg = ret.getMsg();
        if (msg == null) {
            msg = "";
        }
        String code = ret.getCode();
        launcher.logEvent("W", "auth page start failed code=" + (code != null ? code : "") + " msg=" + msg, (Throwable)null);
        if (StringUtils.contains(msg, "已存在", false)) {
            String message;
            if (launcher.retriedAfterCleanup) {
                message = "auth page already exists after cleanup retry";
                Log.w("AliyunOneKeyLogin", message);
                launcher.logEvent("W", message, (Throwable)null);
                launcher.showFallbackMessage(ResultUtils.getString(R.string.login_one_key_failed));
            } else {
                message = "auth page already exists, close stale page and retry";
                Log.w("AliyunOneKeyLogin", message);
                launcher.logEvent("W", message, (Throwable)null);
                launcher.retriedAfterCleanup = true;
                // Flags 1 takes the launcher's own helper and asks for no warm-up; this also opens
                // the 900 ms closing window and clears startPending.
                closeAuthPage(launcher, (PhoneNumberAuthHelper)null, 1);
                // Because closeAuthPage just set the window, the restart waits about 900 + 150 =
                // 1050 ms.
                launcher.scheduleStartAfterClose();
            }
        } else {
            String message = StringUtils.isBlank(msg) ? null : msg;
            launcher.showFallbackMessage(message == null ? ResultUtils.getString(R.string.login_one_key_failed) : message);
        }

    }

    /**
     * Returns null for null or blank JSON, and when TokenRet.fromJson throws; otherwise it returns
     * whatever fromJson produced.
     */
    public static final TokenRet parseTokenRet(AuthPageLauncher launcher, String json) {
        TokenRet ret = null;
        if (json != null && !StringUtils.isBlank(json)) {
            Object parsed;
            try {
                parsed = TokenRet.fromJson(json);
            } catch (Throwable e) {
                parsed = new ResultFailure(e);
            }

            if (!(parsed instanceof ResultFailure)) {
                ret = (TokenRet)parsed;
            }
        }

        return ret;
    }

    // flags bit 1: use the launcher's current helper; bit 2: warm up again after closing
    public static boolean closeAuthPage(AuthPageLauncher launcher, PhoneNumberAuthHelper helper, int flags) {
        if ((flags & 1) != 0) {
            helper = launcher.authHelper;
        }
        boolean warmAfterClose = (flags & 2) != 0;
        // Inside the closing window of an earlier close, with nothing launching or started, a
        // repeated close is skipped and returns false, so the window and sequence are not pushed
        // again.
        if (launcher.exitHandled && launcher.isClosingAuthPage() && !launcher.launching && !launcher.started) {
            Log.i("AliyunOneKeyLogin", "close auth page skipped: user exit already handled");
            launcher.logEvent("I", "close auth page skipped reason=userExitAlreadyHandled", (Throwable)null);
            return false;
        }

        launcher.exitHandled = true;
        Log.i("AliyunOneKeyLogin", "close auth page warmAfterClose=" + warmAfterClose + " dropHelper=true");
        launcher.logEvent("I", "close auth page warmAfterClose=" + warmAfterClose + " dropHelper=true", (Throwable)null);

        launcher.resetLaunchState();
        launcher.activeSeq = 0;
        launcher.launching = false;
        launcher.started = false;
        boolean hadStarted = LoginPageHelper.privacyChecked;
        LoginPageHelper.clearPrivacy();

        launcher.resetLaunchState();
        launcher.resetPreLoginState();
        launcher.activeSeq = 0;
        launcher.startPending = false;
        // Opens the closing window: at elapsedRealtime 10000 it runs until 10900, and until then
        // isBusy is true and start defers.
        long closeUntil = launcher.closeUntilMs = SystemClock.elapsedRealtime() + 900L;
        // Moving launchSeq on makes helper resets scheduled before this close see a different
        // value and return.
        launcher.launchSeq += 1;
        Log.i("AliyunOneKeyLogin", "auth page closing untilMs=" + closeUntil);
        launcher.logEvent("I", "auth page closing untilMs=" + launcher.closeUntilMs, (Throwable)null);
        PhoneNumberAuthHelper closingHelper = helper;
        // runOnUiThread drops the block if the activity is finishing or destroyed, and then
        // neither the quit nor the reset below happens.
        launcher.runOnUiThread(() -> {
            // Each helper call has its own try, so a failed hide still lets the page quit, and
            // neither failure skips the reset below.
            try {
                if (closingHelper != null) {
                    closingHelper.hideLoginLoading();
                }
            } catch (Throwable ignored) {
            }
            try {
                if (closingHelper != null) {
                    closingHelper.quitLoginPage();
                }
            } catch (Throwable ignored) {
            }
            // Runs after the bump above, so this reset captures the new launchSeq; 250 ms later it
            // drops the helper and warms a new one only if flag 2 was given.
            launcher.scheduleHelperReset(warmAfterClose, true);
            return UnitValue.INSTANCE;
        });
        return true;
    }

    /**
     * Called at launch and by the close paths; bumps cleanupSeq and clears closeRequested.
     */
    public final void resetLaunchState() {
        this.cleanupSeq += 1;
        this.closeRequested = false;
    }

    /**
     * Bumping preLoginSeq turns any pre-login result still in flight stale, and the waiting
     * callbacks are discarded without being invoked.
     */
    public final void resetPreLoginState() {
        this.preLoginSeq += 1;
        this.preLoginPending = false;
        this.preLoginSuccess = false;
        this.preLoginCallbacks.clear();
    }

    /**
     * Builds the SDK page for this helper: a slogan naming the carrier, a custom switch-login
     * button, a click listener, and the full UI config with the privacy texts and links.
     */
    public final void configureAuthUi(PhoneNumberAuthHelper helper) {
        LoginActivity activity = this.activity;
        int primaryColor = ContextCompat.getColor(activity, R.color.mine_relation_primary);
        int bottomNavColor = ContextCompat.getColor(activity, R.color.color_FF37393F);
        int navTextColor = ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.color_181818);
        int sloganTextColor = ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.color_757B8B);
        int pageBgTopColor = ContextCompat.getColor(activity, R.color.color_FFF4FAFF);

        Object currentCarrierName;
        try {
            currentCarrierName = helper.getCurrentCarrierName();
        } catch (Throwable e) {
            currentCarrierName = new ResultFailure(e);
        }
        // Both a thrown lookup and a null name become an empty string after trimming, which leaves
        // carrierLabel null.
        String carrierName = (String)(currentCarrierName instanceof ResultFailure ? null : currentCarrierName);
        String trimmedCarrier = StringUtils.trim(carrierName == null ? "" : carrierName).toString();
        String carrierLabel = null;
        // Known names map to localized labels, compared without case for the Latin names. For
        // example, " CMCC " trims to "CMCC", lowercases to cmcc, and gives the mobile label. A
        // name starting with 中国 that matches none of these is used as is, and any other name gives
        // no label.
        if (!StringUtils.isBlank(trimmedCarrier)) {
            String lowerCarrier = trimmedCarrier.toLowerCase(Locale.ROOT);
            if (!lowerCarrier.equals("cmcc") && !StringUtils.contains(lowerCarrier, "mobile", false) && !StringUtils.contains(trimmedCarrier, "移动", false)) {
                if (!lowerCarrier.equals("cucc") && !StringUtils.contains(lowerCarrier, "unicom", false) && !StringUtils.contains(trimmedCarrier, "联通", false)) {
                    if (!lowerCarrier.equals("ctcc") && !StringUtils.contains(lowerCarrier, "telecom", false) && !StringUtils.contains(trimmedCarrier, "电信", false)) {
                        if (StringReplaceUtils.startsWith(trimmedCarrier, "中国", false)) {
                            carrierLabel = trimmedCarrier;
                        }
                    } else {
                        carrierLabel = ResultUtils.getString(R.string.login_one_key_carrier_telecom);
                    }
                } else {
                    carrierLabel = ResultUtils.getString(R.string.login_one_key_carrier_unicom);
                }
            } else {
                carrierLabel = ResultUtils.getString(R.string.login_one_key_carrier_mobile);
            }
        }

        String sloganText;
        // A missing label or a null formatted string falls back to the default slogan.
        if (carrierLabel == null || (sloganText = activity.getString(R.string.login_one_key_carrier_auth_format, carrierLabel)) == null) {
            sloganText = ResultUtils.getString(R.string.login_one_key_carrier_auth_default);
        }

        // Removes views and XML configs registered earlier, so configuring the same helper again
        // does not keep the button from an earlier launch.
        helper.removeAuthRegisterXmlConfig();
        helper.removeAuthRegisterViewConfig();
        helper.removePrivacyRegisterXmlConfig();
        helper.removePrivacyAuthRegisterViewConfig();
        AuthRegisterViewConfig.Builder configBuilder = new AuthRegisterViewConfig.Builder();

        TextView otherMethodsBtn = new TextView(activity);
        otherMethodsBtn.setText(ResultUtils.getString(R.string.login_one_key_other_methods));
        otherMethodsBtn.setTextColor(primaryColor);
        // Unit 2 is COMPLEX_UNIT_SP, and gravity 17 is CENTER.
        otherMethodsBtn.setTextSize(2, 17.0F);
        otherMethodsBtn.setTypeface(Typeface.DEFAULT_BOLD);
        otherMethodsBtn.setGravity(17);
        otherMethodsBtn.setIncludeFontPadding(false);
        // Converts 48 dp to pixels with rounding; at density 3.0 that is (int)(144 + 0.5) = 144
        // px, full width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (int)(48.0F * activity.getResources().getDisplayMetrics().density + 0.5F));
        // Rule 12 is ALIGN_PARENT_BOTTOM, and -1 is RelativeLayout.TRUE.
        layoutParams.addRule(12, -1);
        layoutParams.bottomMargin = (int)(150.0F * activity.getResources().getDisplayMetrics().density + 0.5F);
        otherMethodsBtn.setLayoutParams(layoutParams);
        // Registered as qy_switch_login. Its click handler closes with flags 0, so the helper
        // captured here is quit rather than launcher.authHelper, and no warm-up follows.
        helper.addAuthRegistViewConfig("qy_switch_login",
                configBuilder.setView(otherMethodsBtn).setRootViewId(0).setCustomInterface((CustomInterface) context -> {
                    // "Other login methods": the auth page closes and the login screen takes over.
                    closeAuthPage(this, helper, 0);
                    sink.invoke();
                }).build());
        helper.setUIClickListener(new MultiEventListener(this, helper, 0));

        // The page background fades from the light top color to white (-1); status bar flag 8192
        // is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, for dark status-bar icons.
        AuthUIConfig.Builder uiBuilder = new AuthUIConfig.Builder().setPageBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(activity, R.color.color_FFF4FAFF), -1})).setNavText(ResultUtils.getString(R.string.login_one_key_title)).setNavHidden(true).setNavColor(pageBgTopColor).setNavTextColor(navTextColor).setStatusBarColor(pageBgTopColor).setStatusBarUIFlag(8192).setWebViewStatusBarColor(pageBgTopColor).setWebNavColor(pageBgTopColor).setWebNavTextColor(navTextColor).setWebNavTextSizeDp(17).setWebNavReturnImgDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_login_back)).setNavReturnImgWidth(24).setNavReturnImgHeight(24).setBottomNavColor(-1).setLightColor(true).setLogoHidden(false).setLogoImgDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_logo)).setLogoWidth(96).setLogoHeight(96).setLogoOffsetY(124).setNumberColor(navTextColor).setNumberSizeDp(24).setNumberTextSpace(0.2F).setNumFieldOffsetY(272).setSloganText(sloganText).setSloganTextColor(sloganTextColor).setSloganTextSizeDp(15).setSloganOffsetY(312).setSwitchAccHidden(true).setLogBtnText(ResultUtils.getString(R.string.login_one_key_button)).setLogBtnTextColor(-1).setLogBtnTextSizeDp(17).setLogBtnHeight(54).setLogBtnMarginLeftAndRight(32).setLogBtnOffsetY(382);

        // Shape 0 is a rectangle; a 27 dp corner radius is half the 54 dp button height, which
        // gives fully rounded ends.
        GradientDrawable loginButtonBackground = new GradientDrawable();
        loginButtonBackground.setShape(0);
        loginButtonBackground.setColor(bottomNavColor);
        loginButtonBackground.setCornerRadius(27.0F * activity.getResources().getDisplayMetrics().density);

        // setPrivacyState(false) starts the agreement checkbox unchecked, and
        // setLogBtnToastHidden(true) hides the SDK's own toast when the button is pressed without
        // it.
        helper.setAuthUIConfig(uiBuilder.setLogBtnBackgroundDrawable(loginButtonBackground)
                .setPrivacyBefore(ResultUtils.getString(R.string.login_one_key_privacy_before))
                .setPrivacyEnd("")
                .setAppPrivacyOne(ResultUtils.getString(R.string.login_one_key_user_agreement), "file:///android_asset/user-agreement.html")
                .setAppPrivacyTwo(ResultUtils.getString(R.string.login_one_key_privacy_policy), "file:///android_asset/privacy-policy.html")
                .setProtocolAction("com.dorvetor.qyty.action.AUTH_PROTOCOL")
                .setPackageName(activity.getPackageName())
                .setVendorPrivacyPrefix(ResultUtils.getString(R.string.login_one_key_vendor_prefix))
                .setVendorPrivacySuffix(ResultUtils.getString(R.string.login_one_key_vendor_suffix))
                .setPrivacyOperatorIndex(2)
                .setAppPrivacyColor(sloganTextColor, navTextColor)
                .setPrivacyTextSizeDp(12)
                .setPrivacyOffsetY(456)
                .setPrivacyMargin(32)
                .setProtocolGravity(16)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckBoxWidth(20)
                .setCheckBoxHeight(20)
                .setCheckBoxMarginTop(2)
                .setLogBtnToastHidden(true)
                .setTapAuthPageMaskClosePage(false)
                .setScreenOrientation(3)
                .create());
    }

    /**
     * Unlike closeAuthPage, this sets closeUntilMs to 0, so a start right after it is not delayed.
     * It also clears retriedAfterCleanup and exitHandled, bumps launchSeq, and hands the page
     * teardown to PhoneAuthLambda kind 0 on the UI thread.
     */
    public final void dismissAuthPage() {
        boolean hadLaunching = this.launching;
        boolean hadStarted = this.started;
        boolean hadClosing = this.isClosingAuthPage();
        this.logEvent("I", "dismissAuthPage launching=" + hadLaunching + " started=" + hadStarted + " closing=" + hadClosing, (Throwable)null);
        this.launching = false;
        this.started = false;
        boolean hadPrivacy = LoginPageHelper.privacyChecked;
        LoginPageHelper.clearPrivacy();
        this.closeUntilMs = 0L;
        this.startPending = false;
        this.retriedAfterCleanup = false;
        this.exitHandled = false;
        this.resetLaunchState();
        this.resetPreLoginState();
        this.activeSeq = 0;
        this.launchSeq += 1;
        this.runOnUiThread(new PhoneAuthLambda(this, 0));
    }

    /**
     * Reuses the existing helper, or sets the feature flag, then creates, configures and stores a
     * new one. A throw here reaches the caller; launchAuthPage and start turn it into a
     * ResultFailure.
     */
    public final PhoneNumberAuthHelper ensureHelper() {
        PhoneNumberAuthHelper existing = this.authHelper;
        if (existing != null) {
            return existing;
        } else {
            FeatureManager.getInstance().put("enableReduceNetworkAccess", "true");
            this.logEvent("I", "create PhoneNumberAuthHelper", (Throwable)null);
            PhoneNumberAuthHelper inst = PhoneNumberAuthHelper.getInstance(this.activity.getApplicationContext(), this.sdkListener);
            inst.getReporter().setLoggerEnable(false);
            inst.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            this.authHelper = inst;
            return inst;
        }
    }

    public final void showFallbackMessage(String message) {
        // Read before the flags are cleared below, because it decides both the closing window and
        // what DismissAction does.
        boolean shouldCloseAuthPage = this.started;
        Log.w("AliyunOneKeyLogin", "fallback message=" + message + " shouldCloseAuthPage=" + shouldCloseAuthPage + " launching=" + this.launching + " started=" + shouldCloseAuthPage);
        logEvent("W", "fallback message=" + message + " shouldCloseAuthPage=" + shouldCloseAuthPage + " launching=" + launching + " started=" + started, (Throwable)null);

        this.launching = false;
        this.started = false;
        boolean hadPrivacy = LoginPageHelper.privacyChecked;
        LoginPageHelper.clearPrivacy();
        this.resetLaunchState();
        this.activeSeq = 0;

        // Only a page that had started gets a closing window, for example 900 ms after now;
        // otherwise the window is cleared, so a retry can start at once.
        this.closeUntilMs = shouldCloseAuthPage ? SystemClock.elapsedRealtime() + 900L : 0L;

        this.startPending = false;
        this.retriedAfterCleanup = false;
        this.exitHandled = false;
        this.resetPreLoginState();
        this.launchSeq += 1;

        runOnUiThread(new DismissAction(this, shouldCloseAuthPage, message));
    }

    /**
     * A result from pre-login round 3 that arrives after a reset has moved preLoginSeq to 4 is
     * logged and ignored.
     */
    public final void onPreLoginResult(int callbackSeq, boolean success) {
        int currentSeq = this.preLoginSeq;
        if (callbackSeq != currentSeq) {
            String staleMessage = "preLogin finished ignored stale seq=" + callbackSeq + " current=" + currentSeq + " success=" + (success ? "true" : "false");
            Log.i("AliyunOneKeyLogin", staleMessage);
            this.logEvent("I", staleMessage, (Throwable)null);
            return;
        }

        this.notifyPreLoginFinished(success);
    }

    public final void notifyPreLoginFinished(boolean success) {
        ArrayList callbacks = this.preLoginCallbacks;
        Log.i("AliyunOneKeyLogin", "preLogin finished success=" + success + " callbacks=" + callbacks.size());
        this.logEvent("I", "preLogin finished success=" + success + " callbacks=" + callbacks.size(), (Throwable)null);
        this.preLoginPending = false;
        this.preLoginSuccess = success;
        // The callbacks are copied before the list is cleared, so the UI-thread loop runs over
        // this snapshot. Callbacks added or cleared later do not affect it, and it is dropped if
        // the activity is finishing.
        List pending = CollectionUtils.toList(callbacks);
        callbacks.clear();
        if (!pending.isEmpty()) {
            runOnUiThread(() -> {
                for (Object callback : pending) {
                    ((Function1) callback).invoke(success);
                }
                return UnitValue.INSTANCE;
            });
        }

    }

    /**
     * Each SDK exception ends in showFallbackMessage with the generic failure text, which stops
     * the current attempt.
     */
    public final void reportSdkFailure(String stage, Throwable error) {
        String message = "Aliyun one-key login SDK failed at " + stage;
        Log.w("AliyunOneKeyLogin", message, error);
        logEvent("W", "SDK exception stage=" + stage, error);
        showFallbackMessage(ResultUtils.getString(R.string.login_one_key_failed));
    }

    public final boolean isClosingAuthPage() {
        // Uses elapsedRealtime, so changing the wall clock does not shorten or extend the window.
        return SystemClock.elapsedRealtime() < this.closeUntilMs;
    }

    /**
     * True while a launch is pending, a page has started, or the closing window is still open.
     */
    public final boolean isBusy() {
        boolean busy;
        label19: {
            if (!this.launching) {
                if (!this.started && !this.isClosingAuthPage()) {
                    busy = false;
                    break label19;
                }
            }

            busy = true;
        }

        return busy;
    }

    public final void launchAuthPage() {
        // Must run on the main thread; from any other thread it posts PhoneAuthLambda kind 1
        // through runOnUiThread and returns.
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (!ObjectUtils.equals(myLooper, mainLooper)) {
            this.runOnUiThread(new PhoneAuthLambda(this, 1));
        } else {
            if (this.launching) {
                Log.i("AliyunOneKeyLogin", "launch skipped: already launching");
                this.logEvent("I", "launch skipped reason=alreadyLaunching", (Throwable)null);
                return;
            }

            PhoneNumberAuthHelper helper = this.authHelper;
            if (helper == null) {
                Object created;
                try {
                    created = this.ensureHelper();
                } catch (Throwable e) {
                    created = new ResultFailure(e);
                }

                // A helper that cannot be created is reported as initBeforeLaunch, and nothing is
                // launched.
                Throwable initFailure = ResultUtils.getFailure(created);
                if (initFailure != null) {
                    this.reportSdkFailure("initBeforeLaunch", initFailure);
                    return;
                }

                helper = (PhoneNumberAuthHelper)created;
            }

            // The new sequence becomes both launchSeq and activeSeq, for example 4 → 5; this also
            // invalidates helper resets scheduled earlier.
            int seq = this.launchSeq + 1;
            this.launchSeq = seq;
            this.activeSeq = seq;
            this.launching = true;
            this.exitHandled = false;
            this.resetLaunchState();
            this.resetPreLoginState();
            boolean privacyChecked = LoginPageHelper.privacyChecked;
            Log.i("AliyunOneKeyPreheater", "auth page active");
            LoginPageHelper.markAuthPageActive();
            Log.i("AliyunOneKeyLogin", "launch auth page seq=" + seq + " timeoutMs=3800");
            logEvent("I", "launch auth page seq=" + seq + " timeoutMs=3800", (Throwable)null);
            // LoginGuardTask gets this launch's sequence and runs 2200 ms later, before the 3800
            // ms token timeout passed below.
            uiHandler.postDelayed(new LoginGuardTask(seq, this, 0), 2200L);

            Object launchResult;
            try {
                configureAuthUi(helper);

                helper.userControlAuthPageCancel();
                helper.setAuthPageUseDayLight(true);
                helper.keepAuthPageLandscapeFullSreen(true);
                helper.expandAuthPageCheckedScope(true);
                helper.setAuthListener(sdkListener);
                helper.getLoginToken(activity, 3800);
                launchResult = UnitValue.INSTANCE;
            } catch (Throwable e) {
                launchResult = new ResultFailure(e);
            }

            Throwable launchFailure = ResultUtils.getFailure(launchResult);
            // When configuring or requesting the token throws, the launching flag and activeSeq
            // are undone before the fallback message is shown.
            if (launchFailure != null) {
                this.launching = false;
                boolean tmpPrivacyChecked = LoginPageHelper.privacyChecked;
                LoginPageHelper.clearPrivacy();
                this.activeSeq = 0;
                this.logEvent("W", "getLoginToken call failed", launchFailure);
                this.reportSdkFailure("getLoginToken", launchFailure);
            }

        }

    }

    /**
     * Only logs the helper's environment check, with three outcomes: true, false, or thrown or
     * null. None of them stops the launch, which waits for the SDK result.
     */
    public final void checkEnvironment(PhoneNumberAuthHelper helper, String stage) {
        String logTag = "AliyunOneKeyLogin";

        Object value;
        try {
            value = helper.checkEnvAvailable();
        } catch (Throwable e) {
            value = new ResultFailure(e);
        }

        Boolean envAvailable = (Boolean)(value instanceof ResultFailure ? null : value);
        boolean envCheckPassed = ObjectUtils.equals(envAvailable, Boolean.TRUE);
        LoginActivity activity = this.activity;
        if (envCheckPassed) {
            Log.i(logTag, stage + " SDK environment check passed " + LazyFactory.describeState(activity));
            logEvent("I", stage + " SDK environment check passed " + LazyFactory.describeState(activity), (Throwable)null);
        } else if (ObjectUtils.equals(envAvailable, Boolean.FALSE)) {
            Log.w(logTag, stage + " SDK environment check false; continue and wait for SDK result " + LazyFactory.describeState(activity));
            logEvent("W", stage + " SDK environment check false; continue and wait for SDK result " + LazyFactory.describeState(activity), (Throwable)null);
        } else {
            Log.w(logTag, stage + " SDK environment check failed; continue and wait for SDK result " + LazyFactory.describeState(activity));
            logEvent("W", stage + " SDK environment check failed; continue and wait for SDK result " + LazyFactory.describeState(activity), (Throwable)null);
        }

    }

    public final void logEvent(String level, String message, Throwable throwable) {
        String errorMessage = throwable != null ? throwable.getMessage() : null;
        // With a throwable the suffix is " error=SimpleName:message", the message passed through
        // StringUtils.truncate with 160; without one the suffix is empty.
        String error = throwable != null ? " error=" + throwable.getClass().getSimpleName() + ":" + StringUtils.truncate(160, errorMessage == null ? "" : errorMessage) : null;
        ExecutorService pool = AppTaskRunner.backgroundExecutor;
        String text = level + " manager " + message + (error != null ? error : "");

        // The composed line, such as "W manager getLoginToken call failed error=…", goes to
        // AppTaskRunner.runTaskForPackage with the activity.
        AppTaskRunner.runTaskForPackage(this.activity, text);
    }

    public final void scheduleHelperReset(boolean warmAfterClose, boolean dropHelper) {
        // Captured now and checked when the task runs 250 ms later. If closeAuthPage set launchSeq
        // to 6 and a launch moves it to 7 first, the task returns and keeps the helper.
        int expectedSeq = this.launchSeq;
        Log.i("AliyunOneKeyLogin", "schedule helper reset seq=" + expectedSeq + " warmAfterClose=" + warmAfterClose + " dropHelper=" + dropHelper);
        this.logEvent("I", "schedule helper reset seq=" + expectedSeq + " warmAfterClose=" + warmAfterClose + " dropHelper=" + dropHelper, (Throwable)null);
        Runnable resetTask = () -> {
            // A close, dismiss, fallback or launch since scheduling moved launchSeq on, so this
            // reset belongs to an older round and is dropped.
            if (this.launchSeq != expectedSeq) {
                return;
            }
            PhoneNumberAuthHelper helper = this.authHelper;
            if (dropHelper && helper != null) {
                // The listener is detached before the reference is dropped, so the old helper no
                // longer reports to sdkListener.
                helper.setAuthListener(null);
                this.authHelper = null;
            }
            // Warming up runs a new pre-login round, tagged with its preLoginSeq.
            if (warmAfterClose) {
                this.resetPreLoginState();
                this.preLoginPending = true;
                this.ensureHelper().accelerateLoginPage(5000, new PreLoginPriorityQueue(this, this.preLoginSeq, 0));
            }
        };
        uiHandler.postDelayed(resetTask, 250L);

    }

    /**
     * Inside a closing window this is the time left plus 150 ms: with closeUntilMs at 10900 and
     * now at 10500, it gives 400 + 150 = 550. Outside a window it is 600 while launching or
     * started, and 0 otherwise.
     */
    public final long getRemainingCloseDelay() {
        long delayMs = 0L;

        long remaining = this.closeUntilMs - SystemClock.elapsedRealtime();
        if (remaining < 0) {
            remaining = 0;
        }
        delayMs = remaining;
        if (delayMs > 0) {
            return delayMs + 150L;
        } else {
            if (!this.launching) {
                if (this.started) {
                    delayMs = 600L;
                }
            } else {
                delayMs = 600L;
            }
        }

        return delayMs;
    }

    /**
     * Activity.runOnUiThread runs the block at once on the UI thread, or posts it from any other
     * thread; a finishing or destroyed activity gets nothing.
     */
    public final void runOnUiThread(Function0 block) {
        Activity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(block::invoke);
        }

    }

    /**
     * The delay is the time left in the closing window, floored at 0, plus 150 ms, so 300 ms left
     * gives 450 ms and no window gives 150 ms. A second call while one is pending is only logged.
     */
    public final void scheduleStartAfterClose() {
        if (!this.startPending) {
            this.startPending = true;
            long remaining = this.closeUntilMs - SystemClock.elapsedRealtime();
            long delayMs = (remaining < 0L ? 0L : remaining) + 150L;
            Log.i("AliyunOneKeyLogin", "schedule start after close delayMs=" + delayMs);
            this.logEvent("I", "schedule start after close delayMs=" + delayMs, (Throwable)null);
            SwitchRunnable startTask = new SwitchRunnable(2, this);
            this.uiHandler.postDelayed(startTask, delayMs);
        } else {
            Log.i("AliyunOneKeyLogin", "start-after-close skipped: already pending");
            this.logEvent("I", "start-after-close skipped reason=alreadyPending", (Throwable)null);
        }

    }

    /**
     * Returns true when a page is already launching or started, when a launch is under way or was
     * posted, or when a delayed retry was scheduled. It returns false when the auth secret or
     * network availability is missing (the message callback tells the user), or when init or
     * launch fails.
     */
    public final boolean start(boolean retryWhenClosing) {
        LoginActivity activity = this.activity;
        LoginActivityCallback messageCallback = this.messageCallback;
        Log.i("AliyunOneKeyLogin", "start requested retryWhenClosing=" + retryWhenClosing + " launching=" + this.launching + " started=" + this.started + " closing=" + this.isClosingAuthPage() + " preLoginReady=" + this.preLoginSuccess + " globalWarm=" + LoginPageHelper.isGlobalWarm() + " " + LazyFactory.describeState(activity));
        this.logEvent("I", "start requested retryWhenClosing=" + retryWhenClosing + " launching=" + this.launching + " started=" + this.started + " closing=" + this.isClosingAuthPage() + " preLoginReady=" + this.preLoginSuccess + " globalWarm=" + LoginPageHelper.isGlobalWarm() + " " + LazyFactory.describeState(activity), (Throwable)null);
        if (!LazyFactory.hasAuthSecret()) {
            Log.w("AliyunOneKeyLogin", "start blocked: auth secret missing");
            this.logEvent("W", "start blocked reason=authSecretMissing", (Throwable)null);
            messageCallback.invoke(ResultUtils.getString(R.string.login_one_key_unavailable));
            return false;
        } else if (!LazyFactory.isAvailable(activity)) {
            Log.w("AliyunOneKeyLogin", "start blocked: " + LazyFactory.describeState(activity));
            this.logEvent("W", "start blocked reason=availability " + LazyFactory.describeState(activity), (Throwable)null);
            messageCallback.invoke(ResultUtils.getString(R.string.login_one_key_need_mobile_network));
            return false;
        } else if (!this.launching && !this.started) {
            // While closing, it schedules a retry only if asked, and returns that flag.
            if (this.isClosingAuthPage()) {
                Log.i("AliyunOneKeyLogin", "start delayed: auth page closing retryWhenClosing=" + retryWhenClosing + " delayMs=" + this.getRemainingCloseDelay());
                this.logEvent("I", "start delayed reason=authPageClosing retryWhenClosing=" + retryWhenClosing + " delayMs=" + this.getRemainingCloseDelay(), (Throwable)null);
                if (retryWhenClosing) {
                    this.scheduleStartAfterClose();
                }

                return retryWhenClosing;
            } else {
                Object created;
                try {
                    created = this.ensureHelper();
                } catch (Throwable e) {
                    created = new ResultFailure(e);
                }

                Throwable initFailure = ResultUtils.getFailure(created);
                if (initFailure == null) {
                    PhoneNumberAuthHelper helper = (PhoneNumberAuthHelper)created;
                    Object result;
                    try {
                        if (this.launching || this.started) {
                            Log.i("AliyunOneKeyLogin", "start reused after init: auth page already launching/started");
                            return true;
                        }

                        this.checkEnvironment(helper, "start");
                        // Off the main thread, launchAuthPage only posts the launch, so the result
                        // is true without knowing the outcome. On the main thread, the launching
                        // or started flag tells whether the launch actually began.
                        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        this.launchAuthPage();
                        result = (!onMainThread || this.launching || this.started) ? Boolean.TRUE : Boolean.FALSE;
                    } catch (Throwable e) {
                        result = new ResultFailure(e);
                    }

                    Throwable launchFailure = ResultUtils.getFailure(result);
                    // An exception from the environment check or the launch is reported under
                    // stage checkEnv, and false is returned.
                    if (launchFailure != null) {
                        this.reportSdkFailure("checkEnv", launchFailure);
                    }

                    return (Boolean)(result instanceof ResultFailure ? Boolean.FALSE : result);
                }

                this.reportSdkFailure("init", initFailure);
                return false;
            }
        } else {
            Log.i("AliyunOneKeyLogin", "start reused: auth page already launching/started");
            this.logEvent("I", "start reused launching=" + this.launching + " started=" + this.started, (Throwable)null);
            return true;
        }
    }

}
