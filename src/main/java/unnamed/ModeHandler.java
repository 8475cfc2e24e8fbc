/*
 * Message handler whose mode fixes how target is read: as a WeakReference to a dialog, a
 * PushJobService, or an XMPushService. Only the XMPushService constructor sets target. For the
 * other modes the caller must assign it before any message that uses it arrives, or the cast or
 * call on it fails.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.push.service.XMPushService;

import java.lang.ref.WeakReference;

// Handlers for different classes; mode selects which class's fields to use
// 0 = dialog listener, 1 = job service, 2 = XMPushService message handler
public final class ModeHandler extends Handler {

    public final int mode;
    public Object target;

    public ModeHandler(XMPushService service) {
        super();
        this.mode = 2;
        this.target = service;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (mode) {
            case 0: {
                int what = message.what;
                // The what values -1, -2 and -3 are the DialogInterface button codes; they go to
                // the listener in obj as the clicked button. A what of 1 dismisses the dialog in
                // obj, and other values are ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj)
                            .onClick((DialogInterface) ((WeakReference) target).get(), message.what);
                }
                break;
            }
            case 1:
                if (message.what == 1) {
                    JobParameters obj = (JobParameters) message.obj;
                    StringBuilder sb = new StringBuilder("Job finished ");
                    sb.append(obj.getJobId());
                    AppLogger.e(sb.toString());
                    PushJobService jobService = (PushJobService) target;
                    // Passing false for needsReschedule means the finished job is not rescheduled.
                    jobService.jobFinished(obj, false);
                    // Only job ID 1 clears the active flag in CacheDirs.
                    if (obj.getJobId() == 1) {
                        CacheDirs.setJobActive(false);
                    }
                }
                break;
            default:
                XMPushService service = (XMPushService) target;
                // Base handling runs before the null check on message.
                super.handleMessage(message);
                if (message != null) {
                    // Every failure in this block, such as a null replyTo or a failed send, is
                    // caught and dropped.
                    try {
                        int what = message.what;
                        // Code 17 replays the Intent in obj through onStart with start ID 1. Code
                        // 18 replies through message.replyTo with the region in a Bundle under
                        // xmsf_region.
                        if (what != 17) {
                            if (what == 18) {
                                // The reply is obtained with no target and what 0, then set to 18,
                                // so it carries the same code as the request.
                                Message message1 = Message.obtain(null, 0);
                                message1.what = 18;
                                Bundle bundle = new Bundle();
                                bundle.putString("xmsf_region", RegionManager.getInstance(service.getApplicationContext()).getRegion());
                                message1.setData(bundle);
                                message.replyTo.send(message1);
                            }
                        } else {
                            Object obj = message.obj;
                            if (obj != null) {
                                service.onStart((Intent) obj, 1);
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
        }
    }

    /**
     * Mode 1, bound to the given looper; target stays null until the caller sets it.
     */
    public ModeHandler(Looper looper) {
        super(looper);
        this.mode = 1;
    }

    /**
     * Mode 0 on the current thread's looper; target stays null until the caller sets it.
     */
    public ModeHandler() {
        super();
        this.mode = 0;
    }
}
