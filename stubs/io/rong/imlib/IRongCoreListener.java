// Working replacement for Rong's core listener type.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCoreListener {
    interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
