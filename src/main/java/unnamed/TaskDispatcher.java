package unnamed;

import androidx.lifecycle.Lifecycle;
import android.app.Activity;
import android.os.HandlerThread;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvetor.qyty.SplashActivity;
import com.dorvetor.qyty.ui.login.ResetPasswordActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

import io.rong.push.notification.RongBridgeActivity;
import io.rong.rtslog.RtsLogUploadManager;

/**
 * A single Runnable type for many unrelated posted tasks. taskType picks the branch, and target
 * must have the type that branch casts to, or a ClassCastException follows.
 */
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
        switch (type) {
            case 0:
                AppLifecycleTracker lifecycleTracker = (AppLifecycleTracker) obj;
                LifecycleHolder lifecycleHolder = lifecycleTracker.lifecycleHolder;
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only after
                // that pause and when nothing is started, so stop never comes before pause here.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycleHolder.handleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycleHolder.handleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 1:
                Activity activity = (ResetPasswordActivity) obj;
                int defaultValue = ResetPasswordActivity.DEFAULT_VALUE;
                AppExtKt.showToast(ResultUtils.getString(R.string.resetpasswordactivity_code_text_2));
                // The activity closes right after the toast is shown.
                activity.finish();
                return;
            case 2:
                RongBridgeActivity.a((RongBridgeActivity) obj);
                return;
            case 3:
                ((RtsLogUploadManager) obj).startUploadLoopTask();
                return;
            case 4:
                ((HandlerThread) obj).quit();
                return;
            case 5:
                SettlingTracker settlingTracker = (SettlingTracker) obj;
                // pending is cleared before the checks, so it is false on every path out of this
                // branch.
                settlingTracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                int targetState = settlingTracker.targetState;
                // While the drag helper is still settling, settling goes on toward targetState.
                // Once it stops, the state is applied only when field h equals 2.
                if (dragHelper == null || !dragHelper.isSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(targetState);
                        return;
                    }
                    return;
                } else {
                    settlingTracker.continueSettling(targetState);
                    return;
                }
            case 6:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) obj);
                return;
            case 7:
                SplashActivity splashActivity = (SplashActivity) obj;
                int initialValue = SplashActivity.INITIAL_VALUE;
                splashActivity.navigateToMain();
                return;
            case 8:
                ShowStatusTask showStatusTask = (ShowStatusTask) obj;
                int layoutValue = StateLayout.q;
                showStatusTask.invoke();
                return;
            case 9:
                ((TextInputLayout) obj).e.requestLayout();
                return;
            case 10:
                com.geetest.captcha.views.a.a((_c) obj);
                return;
            case 11:
                com.geetest.captcha.views.a.a_2.a((_a_2$a) obj);
                return;
            case 12:
                com.geetest.captcha.v.a((com.geetest.captcha.v) obj);
                return;
            // Every taskType outside 0 to 12 lands here, so target must then be a
            // com.geetest.captcha.z.a.
            default:
                com.geetest.captcha.z.a.a((com.geetest.captcha.z.a) obj);
                return;
        }
    }
}
