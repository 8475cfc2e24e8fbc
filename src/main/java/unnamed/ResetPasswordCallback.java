/*
 * Handles callbacks for ResetPasswordActivity, choosing by variant. Variant 0 closes the screen
 * when handed an ImageView. Any other variant stores a received GeetestConfig on the activity.
 * Both return kotlin Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.ImageView;

import com.dorvetor.qyty.data.GeetestConfig;
import com.dorvetor.qyty.ui.login.ResetPasswordActivity;

public final class ResetPasswordCallback implements Function1 {
    public final int variant;
    public final ResetPasswordActivity resetPasswordActivity;

    public ResetPasswordCallback(ResetPasswordActivity resetPasswordActivity, int i) {
        this.variant = i;
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        kotlin.Unit unitValue = UnitValue.INSTANCE;
        ResetPasswordActivity resetPasswordActivity = this.resetPasswordActivity;
        switch (i) {
            case 0:
                ((ImageView) obj).getClass();
                // The getClass call above throws on a null view, and the cast throws on any other
                // type. So finish runs only for a non-null ImageView.
                resetPasswordActivity.finish();
                return unitValue;
            default:
                GeetestConfig geetestConfig = (GeetestConfig) obj;
                // A null config is replaced with a new default GeetestConfig, so this path never
                // leaves the activity's field null.
                if (geetestConfig == null) {
                    geetestConfig = new GeetestConfig();
                }
                resetPasswordActivity.geetestConfig = geetestConfig;
                return unitValue;
        }
    }
}
