/*
 * Runnable that stores the arguments of one of two calls so they can run later: kind 0 passes a
 * license request to OfflineLicenseHelper.d, and kind 1 calls a on the stored w3 instance. Which
 * constructor is used sets kind and fills the shared Object fields, and run() casts them back to
 * their types.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.geetest.gtc4.GeeGuard;

public final class DeferredCall implements Runnable {
    public final int kind;
    /**
     * The meaning of each field depends on kind; for example, data holds the byte array for kind 0
     * and the Context for kind 1.
     */
    public final Object target;
    public final int value;
    public final Object data;
    public final Object payload;
    public final Object extra;

    // kind 0：在 run() 中转交给 OfflineLicenseHelper 处理
    public DeferredCall(OfflineLicenseHelper helper, int id, byte[] data, LicenseRequestCallback listener, Format format) {
        this.kind = 0;
        this.target = helper;
        this.value = id;
        this.data = data;
        this.extra = listener;
        this.payload = format;
    }

    // kind 1：在 run() 中转交给 geetest 的 w3 处理
    public DeferredCall(com.geetest.gtc4.w3 captcha, Context context, String widgetId, int id, GeeGuard.CallbackHandler handler) {
        this.kind = 1;
        this.target = captcha;
        this.data = context;
        this.extra = widgetId;
        this.value = id;
        this.payload = handler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                OfflineLicenseHelper.d((OfflineLicenseHelper) this.target, this.value, (byte[]) this.data, (LicenseRequestCallback) this.extra, (Format) this.payload);
                return;
            // Every kind other than 0 takes this branch, and only the second constructor sets a
            // kind other than 0.
            default:
                ((com.geetest.gtc4.w3) this.target).a((Context) this.data, (String) this.extra, this.value, (GeeGuard.CallbackHandler) this.payload);
        }
    }
}
