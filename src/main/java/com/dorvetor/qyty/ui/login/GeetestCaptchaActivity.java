/*
 * Runs a Geetest v4 captcha in its own activity. initView reads a captcha id and an optional
 * server list from intent extras and builds the SDK config. It then posts timeoutTask for 15
 * seconds later and calls verifyWithCaptcha with listeners attached. A blank id, or a throw during
 * setup, shows a toast and goes through cancelAndFinish, which sets a cancelled result at most
 * once. onConfigurationChanged passes the change on to the client, and onDestroy removes the
 * pending task and destroys the client.
 */
package com.dorvetor.qyty.ui.login;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.dorvetor.qyty.databinding.ActivityGeetestCaptchaBinding;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.base.ShyBaseActivity;
import com.dorvetor.tybase.vm.BaseViewModel;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.FailureResult;
import unnamed.GeetestCaptchaListener;
import unnamed.IterableUtils;
import unnamed.ResultUtils;
import unnamed.StringUtils;
import unnamed.TaskRunnable2;

/**
 * 极验 Android SDK v4 验证页。
 */
public final class GeetestCaptchaActivity extends ShyBaseActivity<BaseViewModel, ActivityGeetestCaptchaBinding> {

    public static final int $stable;
    /**
     * Read from the intent on first use; a missing extra becomes an empty string, which initView
     * rejects as blank.
     */
    public final Lazy captchaId = LazyKt.lazy(() -> {
        String id = getIntent().getStringExtra("extra_geetest_captcha_id");
        return id == null ? "" : id;
    });
    /**
     * A missing extra becomes an empty string, which leaves no entries after filtering, so
     * setApiServers is not called.
     */
    public final Lazy apiServers = LazyKt.lazy(() -> {
        String servers = getIntent().getStringExtra("extra_geetest_api_server");
        return servers == null ? "" : servers;
    });
    public GTCaptcha4Client captchaClient;
    /**
     * Set by cancelAndFinish so that later calls, for example from back after a failure, do not
     * set the result and finish again.
     */
    public boolean isFinished;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted with a delay in initView and removed in cancelAndFinish and onDestroy, so it does not
     * run after the activity ends.
     */
    public final TaskRunnable2 timeoutTask = new TaskRunnable2(6, this);

    static {
        $stable = 0;
    }

    @Override
    public final void initView(ActivityGeetestCaptchaBinding v) {
        ActivityGeetestCaptchaBinding aBinding = (ActivityGeetestCaptchaBinding) v;
        if (StringUtils.isBlank((String) this.captchaId.getValue())) {
            AppExtKt.showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_1));
            cancelAndFinish();
            return;
        }
        // Chinese interface, a 10-second SDK timeout, dismiss on a touch outside, and debug output
        // off.
        GTCaptcha4Config.Builder builder = new GTCaptcha4Config.Builder()
            .setLanguage("zh")
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(true)
            .setDebug(false);
        // API 服务器地址以逗号或分号分隔，去掉空白项
        String raw = (String) this.apiServers.getValue();
        char[] chars = new char[]{',', ';'};
        Iterable parts = StringUtils.split(raw, chars);
        // Presized from the split result's size when known, else 10.
        ArrayList<String> trimmed = new ArrayList<>(IterableUtils.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(StringUtils.trim(part).toString());
        }
        // E.g. " a.com ; ,b.com" splits into " a.com ", " " and "b.com". Trimming gives "a.com",
        // "" and "b.com", and the blank one is dropped here.
        ArrayList<String> servers = new ArrayList<>();
        for (String server : trimmed) {
            if (!StringUtils.isBlank(server)) {
                servers.add(server);
            }
        }
        String[] strArr = servers.toArray(new String[0]);
        // With no usable servers, the builder is left without an explicit list.
        if (strArr.length != 0) {
            builder.setApiServers(strArr);
        }
        GTCaptcha4Config config = builder.build();
        // Removed before posting so that running initView again leaves only one pending task.
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.postDelayed(timeoutTask, 15000L);
        Object result;
        // Any throw from getting the client, from init, from adding listeners or from verifying
        // becomes a failure result, which the check below handles. A null client gives a null
        // result, which counts as no error.
        try {
            GTCaptcha4Client client = GTCaptcha4Client.getClient(this)
                .init((String) this.captchaId.getValue(), config)
                .addOnWebViewShowListener(new GeetestCaptchaListener(this))
                .addOnSuccessListener(new GeetestCaptchaListener(this))
                .addOnFailureListener(new GeetestCaptchaListener(this, aBinding));
            this.captchaClient = client;
            result = client != null ? client.verifyWithCaptcha() : null;
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        if (ResultUtils.exceptionOrNull(result) != null) {
            AppExtKt.showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_3));
            cancelAndFinish();
        }
    }

    public final void cancelAndFinish() {
        if (this.isFinished) {
            return;
        }
        this.isFinished = true;
        this.mainHandler.removeCallbacks(this.timeoutTask);
        // 0 is Activity.RESULT_CANCELED, so the caller sees a cancel whether the trigger was back,
        // a blank id or an error.
        setResult(0);
        finish();
    }

    @Override
    public final void onBack() {
        cancelAndFinish();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GTCaptcha4Client gTCaptcha4Client = this.captchaClient;
        if (gTCaptcha4Client != null) {
            gTCaptcha4Client.configurationChanged(newConfig);
        }
    }

    @Override
    public final void onDestroy() {
        this.mainHandler.removeCallbacks(this.timeoutTask);
        GTCaptcha4Client gTCaptcha4Client = this.captchaClient;
        if (gTCaptcha4Client != null) {
            gTCaptcha4Client.destroy();
        }
        this.captchaClient = null;
        super.onDestroy();
    }
}
