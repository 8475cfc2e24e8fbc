/*
 * Kotlin one-argument callback that reports a failed request back to a CancelAccountViewModel. The
 * kind passed at construction picks which LiveData fields it updates.
 */
package unnamed;

import com.dorvetor.qyty.data.GeetestConfig;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    public final int kind;
    public final CancelAccountViewModel callbacks;

    public ResultHandler(CancelAccountViewModel callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        kotlin.Unit unit = UnitValue.INSTANCE;
        CancelAccountViewModel callbacks = this.callbacks;
        // The cast runs before the switch, so every kind rejects a non-Exception argument, even
        // kind 0, which ignores it.
        Exception error = (Exception) arg;
        switch (kind) {
            case 0:
                // Kind 0 replaces the config with a fresh default instance.
                callbacks.getGeetestConfig().setValue(new GeetestConfig());
                return unit;
            case 1:
                String msg = error.getMessage();
                if (msg != null) {
                    // Null or blank messages, e.g. "  ", both fall back to the fixed failure text
                    // before being shown.
                    if (StringUtils.isBlank(msg)) {
                        msg = null;
                    }
                    if (msg == null) {
                        msg = "发送失败，请重试";
                    }
                } else {
                    msg = "发送失败，请重试";
                }
                callbacks.getToastMessage().setValue(msg);
                // The send flag is set to false after the toast message is posted.
                callbacks.getSendSuccess().setValue(Boolean.FALSE);
                return unit;
            default:
                // Any kind other than 0 or 1 is treated as a failed delete.
                callbacks.getDeleteSuccess().setValue(Boolean.FALSE);
                return unit;
        }
    }

}
