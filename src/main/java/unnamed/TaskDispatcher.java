/*
 * A single Runnable that performs one of several small UI or thread actions on a stored target.
 * The task type given at construction chooses the action, and the target is cast according to that
 * type.
 */
package unnamed;

import android.app.Activity;
import android.os.HandlerThread;

import com.dorvetor.qyty.SplashActivity;
import com.dorvetor.qyty.ui.login.ResetPasswordActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

public final class TaskDispatcher implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        Object obj = this.target;
        // Type 1 shows a toast and closes a ResetPasswordActivity, type 4 quits a HandlerThread,
        // and type 7 sends the SplashActivity on to main. Any other type does nothing. A target of
        // the wrong class for its type fails with a ClassCastException.
        switch (type) {
            case 1:
                Activity activity = (ResetPasswordActivity) obj;
                AppExtKt.showToast(ResultUtils.getString(R.string.resetpasswordactivity_code_text_2));
                activity.finish();
                return;
            case 4:
                ((HandlerThread) obj).quit();
                return;
            case 7:
                SplashActivity splashActivity = (SplashActivity) obj;
                int initialValue = SplashActivity.INITIAL_VALUE;
                splashActivity.navigateToMain();
                return;
        }
    }
}
