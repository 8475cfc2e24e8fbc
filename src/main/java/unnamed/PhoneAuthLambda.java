/*
 * Zero-argument callbacks tied to one phone-number auth page launcher. Kind 0 tears down the login
 * page and schedules a helper reset, kind 1 launches the auth page, and any other kind forwards to
 * the launcher's sink.
 */
package unnamed;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import kotlin.jvm.functions.Function0;

public final class PhoneAuthLambda implements Function0 {
    public final int kind;
    public final AuthPageLauncher controller;

    public PhoneAuthLambda(AuthPageLauncher authPageLauncher, int i) {
        this.kind = i;
        this.controller = authPageLauncher;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        AuthPageLauncher authPageLauncher = this.controller;
        switch (i) {
            case 0:
                // Each helper call has its own try, so a failure while hiding the loading view
                // still lets the page quit, and neither failure stops the reset below.
                try {
                    PhoneNumberAuthHelper phoneNumberAuthHelper = authPageLauncher.authHelper;
                    // The helper may already be null, in which case the call is skipped.
                    if (phoneNumberAuthHelper != null) {
                        phoneNumberAuthHelper.hideLoginLoading();
                    }
                } catch (Throwable ignored) {
                }
                try {
                    PhoneNumberAuthHelper phoneNumberAuthHelper2 = authPageLauncher.authHelper;
                    if (phoneNumberAuthHelper2 != null) {
                        phoneNumberAuthHelper2.quitLoginPage();
                    }
                } catch (Throwable ignored2) {
                }
                authPageLauncher.scheduleHelperReset(false, true);
                return unitValue;
            case 1:
                authPageLauncher.launchAuthPage();
                return unitValue;
            default:
                authPageLauncher.sink.invoke();
                return unitValue;
        }
    }
}
