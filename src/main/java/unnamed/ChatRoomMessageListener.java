/*
 * Receives Rong IM messages and forwards each message with its int argument to
 * RongChatRoomManager.dispatchGlobalMessage, returning its boolean unchanged.
 */
package unnamed;

import com.dorvetor.tybase.im.RongChatRoomManager;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.model.Message;

public final class ChatRoomMessageListener implements IRongCoreListener.OnReceiveMessageListener {
    @Override // io.rong.imlib.IRongCoreListener.OnReceiveMessageListener
    public final boolean onReceived(Message message, int i) {
        return RongChatRoomManager.dispatchGlobalMessage(message, i);
    }
}
