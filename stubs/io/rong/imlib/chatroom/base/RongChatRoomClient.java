// Working replacement for Rong's chat-room client: join and quit rooms of a RongIMClient (getInstance(): the app's).
package io.rong.imlib.chatroom.base;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomMemberBanEvent;
import io.rong.imlib.model.ChatRoomMemberBlockEvent;
import io.rong.imlib.model.ChatRoomSyncEvent;

public class RongChatRoomClient {
    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient(RongIMClient.getInstance());
    private final RongIMClient client;

    public RongChatRoomClient(RongIMClient client) { this.client = client; }

    public static RongChatRoomClient getInstance() { return INSTANCE; }

    public void joinExistChatRoom(String roomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        client.room(roomId, true, callback);
    }

    public void quitChatRoom(String roomId, IRongCoreCallback.OperationCallback callback) { client.room(roomId, false, callback); }

    /** No moderation runs in process, so no member events are raised. */
    public static void addChatRoomNotifyEventListener(ChatRoomNotifyEventListener listener) {}

    public interface ChatRoomNotifyEventListener {
        void onChatRoomNotifyBlock(ChatRoomMemberBlockEvent event);

        void onChatRoomNotifyBan(ChatRoomMemberBanEvent event);

        void onChatRoomNotifyMultiLoginSync(ChatRoomSyncEvent event);
    }
}
