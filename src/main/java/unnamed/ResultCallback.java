/*
 * Binder interface that reports an operation's outcome: onSuccess, or onFail with an int code and
 * a message.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onSuccess();
    void onFail(int code, String message);
}
