/*
 * Handles push-service result callbacks, but acts only on errors and registration. A successful
 * registration with a non-blank id caches the id under a fixed key and hands it to the target,
 * which must be an OppoPushManager. getInstance lazily builds one shared adapter with
 * double-checked locking.
 */
package unnamed;

import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.dorvetor.qyty.push.OppoPushManager;
import com.dorvetor.tybase.utils.MMKVUtil;

import java.lang.reflect.Field;

public class CallbackAdapter implements ICallBackResultService {

    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed adapter.
     */
    public static volatile CallbackAdapter instance;

    public Object target;

    public CallbackAdapter() {
    }

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    public CallbackAdapter(Field target) {
        this.target = target;
        // Access is enabled once, at construction, before the field is kept as the target.
        target.setAccessible(true);
    }

    public static CallbackAdapter getInstance() {
        if (instance == null) {
            synchronized (CallbackAdapter.class) {
                if (instance == null) {
                    instance = new CallbackAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public void onError(int errorCode, String s, String s1, String s2) {
        // Only the code and the first message are logged; the other two strings are dropped.
        Log.e("OppoPush", "onError: code=" + errorCode + ", msg=" + s);
    }

    @Override
    public void onGetNotificationStatus(int errorCode, int status) {
    }

    @Override
    public void onGetPushStatus(int errorCode, int status) {
    }

    @Override
    public void onRegister(int code, String regId, String s1, String s2) {
        if (regId != null) {
            StringUtils.isBlank(regId);
        }
        // Registration counts only with code 0 and a non-blank id. For example, code 0 with a
        // blank id is ignored, and so is a non-zero code with a valid id.
        if (code == 0 && regId != null && !StringUtils.isBlank(regId)) {
            // The id is cached before the upload call is made.
            MMKVUtil.INSTANCE.putString("push_oppo_cached_reg_id", regId);
            ((OppoPushManager) target).uploadRegId(regId, true);
        }
    }

    @Override
    public void onSetPushTime(int i, String s) {
    }

    @Override
    public void onUnRegister(int errorCode, String s, String s1) {
    }
}
