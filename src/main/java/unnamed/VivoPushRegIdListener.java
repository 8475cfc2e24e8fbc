/*
 * Handles the result of a vivo push registration-id query. A non-blank id is cached in MMKV under
 * push_vivo_cached_reg_id and uploaded; a failure, or a null or blank id, clears the vivo brand
 * flag. regId is used only in log messages.
 */
package unnamed;

import android.util.Log;

import com.dorvetor.tybase.utils.MMKVUtil;
import com.vivo.push.listener.IPushQueryActionListener;

public final class VivoPushRegIdListener implements IPushQueryActionListener {
    public String regId;

    @Override
    public void onFail(Object obj) {
        Integer num = (Integer) obj;
        BrandPushSwitch.INSTANCE.setBrandFlag("vivo", false);
        // The failure payload is cast to Integer and logged as an error code.
        Log.e("VivoPush", "getRegId onFail(" + this.regId + "): errorCode=" + num);
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        Log.i("VivoPush", "getRegId onSuccess(" + this.regId + "): present=" + (str != null ? true ^ StringUtils.isBlank(str) : false));
        boolean z = false;
        if (str != null) {
            // Same presence test as the log line: the id must be non-null and not blank.
            z = true ^ StringUtils.isBlank(str);
        }
        if (!z) {
            BrandPushSwitch.INSTANCE.setBrandFlag("vivo", false);
        } else {
            MMKVUtil.INSTANCE.putString("push_vivo_cached_reg_id", str);
            VivoPushHelper.uploadRegId(str, true);
        }
    }
}
