/*
 * Runs four activity callbacks through one Function1, chosen by kind. Kind 0 closes the screen.
 * Kind 1 handles the confirm tap, either running the pending action at once or first launching a
 * captcha screen. Kind 2 reacts to the cancellation result by disconnecting chat, clearing the
 * cached login and opening the login screen. Any other kind stores the captcha configuration.
 * Every branch works on fields of the one CancelAccountActivity it holds, and the confirm branch
 * reads the config that the default branch stores.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetor.qyty.data.GeetestConfig;
import com.dorvetor.qyty.data.GeetestValidateData;
import com.dorvetor.qyty.ui.login.GeetestCaptchaActivity;
import com.dorvetor.qyty.ui.login.LoginActivity;
import com.dorvetor.qyty.ui.mine.CancelAccountActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.im.RongChatRoomManager;
import com.dorvetor.tybase.utils.AppExtKt;
import kotlin.jvm.functions.Function1;

public final class CancelAccountCallback implements Function1 {

    public CancelAccountCallback(final CancelAccountActivity element, int kind) {
        this.kind = kind;
        $this = element;
    }

    @Override
    public Object invoke(final Object element) {
        switch (kind) {
            case 0: {
                final ImageView data = (ImageView) element;
                // getClass() only dereferences the argument, so a null view throws
                // NullPointerException; the view is not otherwise used.
                data.getClass();
                $this.finish();
                break;
            }
            case 1: {
                final TextView data = (TextView) element;
                data.getClass();
                // The pending action is built once with code 3 and the activity, then either
                // invoked directly or parked on the activity for after the captcha.
                final MultiActionLambda geetestHandler = new MultiActionLambda(3, $this);

                // With captcha disabled the action runs straight away; when enabled, an existing
                // validation that still reports isValid() also skips the captcha.
                if (!$this.geetestConfig.getEnabled()) {
                    geetestHandler.invoke();
                } else {
                    final GeetestValidateData geetestValidateData = $this.geetestValidateData;

                    if ((geetestValidateData != null && geetestValidateData.isValid())) {
                        geetestHandler.invoke();
                    } else {
                        // Both values are looked up under the key "sms"; a blank id shows an error
                        // toast and the action never runs.
                        String captchaId = $this.geetestConfig.captchaId("sms");
                        String apiServer = $this.geetestConfig.apiServer("sms");
                        if (StringUtils.isBlank(captchaId)) {
                            AppExtKt.showToast(ResultUtils.getString(R.string.loginactivity_code_text_6));
                        } else {
                            // run the pending action once the captcha has been solved
                            $this.captchaHelper = geetestHandler;
                            androidx.activity.result.ActivityResultLauncher<Intent> launcher = $this.activityResultLauncher;
                            Context context = $this;
                            // Throws NullPointerException when no api server is returned, before
                            // any intent is built.
                            apiServer.getClass();
                            Intent intent = new Intent(context, GeetestCaptchaActivity.class);
                            intent.putExtra("extra_geetest_captcha_id", captchaId);
                            intent.putExtra("extra_geetest_api_server", apiServer);
                            launcher.launch(intent);
                        }
                    }
                }
                break;
            }
            case 2: {
                // Unboxing throws NullPointerException on a null result; false leaves the user on
                // this screen with nothing changed.
                final boolean data = (Boolean) element;
                if (data) {
                    // account cancelled: disconnect and clear the cached login data
                    RongChatRoomManager.INSTANCE.disconnect();
                    UserCache.Companion.getInstance().setToken("");
                    UserCache.Companion.getInstance().setImToken("");
                    UserCache.Companion.getInstance().setUser(null);
                    AppExtKt.showToast(ResultUtils.getString(R.string.cancelaccountactivity_code_text_1));
                    // The login screen is opened only after the token, chat token and user have
                    // been cleared.
                    $this.startActivity(new Intent($this, LoginActivity.class));
                    $this.finish();
                }
                break;
            }
            default: {
                final GeetestConfig data = (GeetestConfig) element;
                // This assignment never stores null, so the confirm branch can call getEnabled()
                // on whatever it stored.
                $this.geetestConfig = (data != null) ? data : new GeetestConfig();
                break;
            }
        }

        // Every branch returns the shared Unit instance that Function1 callers expect.
        return UnitValue.INSTANCE;
    }

    /**
     * Picks the branch in invoke: 0, 1, 2, or any other value for the config case.
     */
    public final int kind;
    /**
     * Activity whose fields and methods every branch reads or changes.
     */
    public final CancelAccountActivity $this;
}
