/*
 * Receives the three captcha client callbacks for the captcha activity and turns them into an
 * activity result. When the web view appears, it cancels the activity's pending timeout task. On
 * success, it parses the response JSON into validation data and returns that data in an OK result
 * intent. On failure, it closes the activity, with or without a toast depending on the error code.
 * Each callback checks the activity's isFinished flag first, so a callback that arrives after the
 * activity has closed does nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.geetest.captcha.GTCaptcha4Client;
import com.dorvetor.qyty.data.GeetestValidateData;
import com.dorvetor.qyty.databinding.ActivityGeetestCaptchaBinding;
import com.dorvetor.qyty.ui.login.GeetestCaptchaActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.Objects;

import org.json.JSONObject;

public final class GeetestCaptchaListener implements GTCaptcha4Client.OnWebViewShowListener, GTCaptcha4Client.OnSuccessListener, GTCaptcha4Client.OnFailureListener {
    public final GeetestCaptchaActivity activity;

    public GeetestCaptchaListener(GeetestCaptchaActivity geetestCaptchaActivity) {
        this.activity = geetestCaptchaActivity;
    }

    @Override
    public final void onWebViewShow() {
        int resultCode = GeetestCaptchaActivity.$stable;
        // Removing the timeout task once the captcha view is on screen keeps that task from
        // running while the captcha is shown.
        this.activity.mainHandler.removeCallbacks(this.activity.timeoutTask);
    }

    @Override
    public final void onSuccess(boolean success, String response) {
        Object parsed;
        if (this.activity.isFinished) {
            return;
        }
        // A false success flag shows an error toast and cancels without parsing the response at
        // all.
        if (!success) {
            AppExtKt.showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_2));
            this.activity.cancelAndFinish();
            return;
        }
        if (this.activity.isFinished) {
            return;
        }
        // A parse failure is captured as a FailureResult and then mapped to null, so malformed
        // JSON reaches the toast-and-cancel branch instead of throwing.
        try {
            parsed = new JSONObject(response);
        } catch (Throwable th) {
            parsed = new FailureResult(th);
        }
        if (parsed instanceof FailureResult) {
            parsed = null;
        }
        JSONObject json = (JSONObject) parsed;
        if (json == null) {
            AppExtKt.showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_4));
            this.activity.cancelAndFinish();
            return;
        }
        // captcha_id falls back to the activity's captchaId value when the response lacks it. The
        // other four fields take optString's default when missing, and isValid then decides
        // whether the assembled data is usable.
        GeetestValidateData geetestValidateData = new GeetestValidateData(Objects.requireNonNull(json.optString("captcha_id", (String) this.activity.captchaId.getValue())), Objects.requireNonNull(json.optString("lot_number")), Objects.requireNonNull(json.optString("pass_token")), Objects.requireNonNull(json.optString("gen_time")), Objects.requireNonNull(json.optString("captcha_output")));
        if (!geetestValidateData.isValid()) {
            AppExtKt.showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_5));
            this.activity.cancelAndFinish();
            return;
        }
        // Setting isFinished before finishing stops a second delivery from producing another
        // result. The timeout task is removed again so that it cannot run after the result is set.
        if (!this.activity.isFinished) {
            GeetestCaptchaActivity captchaActivity = this.activity;
            captchaActivity.isFinished = true;
            captchaActivity.mainHandler.removeCallbacks(captchaActivity.timeoutTask);
            int resultCode = GeetestCaptchaActivity.$stable;
            Intent intent = new Intent();
            intent.putExtra("extra_geetest_captcha_id", geetestValidateData.getCaptchaId());
            intent.putExtra("extra_geetest_lot_number", geetestValidateData.getLotNumber());
            intent.putExtra("extra_geetest_pass_token", geetestValidateData.getPassToken());
            intent.putExtra("extra_geetest_gen_time", geetestValidateData.getGenTime());
            intent.putExtra("extra_geetest_captcha_output", geetestValidateData.getCaptchaOutput());
            // -1 is Activity.RESULT_OK, and the five extras carry the validated fields back to the
            // caller under fixed keys.
            captchaActivity.setResult(-1, intent);
            captchaActivity.finish();
        }
    }

    @Override
    public final void onFailure(String error) {
        Object code;
        if (this.activity.isFinished) {
            return;
        }
        try {
            // Only the code field of the error JSON is read. A parse error becomes a FailureResult
            // and then null, which takes the toast branch.
            code = new JSONObject(error).optString("code");
        } catch (Throwable th) {
            code = new FailureResult(th);
        }
        if (code instanceof FailureResult) {
            code = null;
        }
        // When Intrinsics.areEqual matches the code with "-14460", the activity closes without a toast. Any
        // other code, or an error string that cannot be parsed, shows the failure toast first.
        if (Intrinsics.areEqual((String) code, "-14460")) {
            this.activity.cancelAndFinish();
        } else {
            AppExtKt.showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_3));
            this.activity.cancelAndFinish();
        }
    }

    /**
     * This constructor ignores the binding argument and stores only the activity.
     */
    public GeetestCaptchaListener(GeetestCaptchaActivity geetestCaptchaActivity, ActivityGeetestCaptchaBinding binding) {
        this.activity = geetestCaptchaActivity;
    }
}
