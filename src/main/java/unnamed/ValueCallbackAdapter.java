/*
 * WebView value callback that sends the received string to one of two static methods chosen by
 * mode: mode 0 calls a$b$a.a, and any other mode calls com.geetest.captcha.d.a.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.geetest.captcha.views.a$b$a;

public final class ValueCallbackAdapter implements ValueCallback<String> {
    public final int mode;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        switch (this.mode) {
            case 0:
                a$b$a.a(str);
                return;
            default:
                com.geetest.captcha.d.a(str);
                return;
        }
    }

    public ValueCallbackAdapter(int i) {
        this.mode = i;
    }
}
