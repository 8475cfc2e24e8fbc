// Working replacement for the Rong IM client: an in-process IM service (tokens, each user's conversations with
// history and unread counts, chat rooms) and its clients, no network. getInstance() is the app's client; a second
// client for another user is `new RongIMClient(listener)` and `open(token, callback)`. Callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RongIMClient {
    private static final Object LOCK = new Object();
    private static final List<RongIMClient> ONLINE = new ArrayList<>();
    private static final Map<String, Map<String, Conv>> STORES = new HashMap<>();
    private static final Map<String, Set<RongIMClient>> ROOMS = new HashMap<>();
    private static final RongIMClient INSTANCE = new RongIMClient(null);
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static int lastId;
    /** The app server's message routing: each sent GROUP, PRIVATE or SYSTEM message, once stored (the backend replacement sets it). */
    public static volatile java.util.function.Consumer<Message> router;

    private volatile IRongCoreListener.OnReceiveMessageListener receiver;
    private volatile ConnectionStatusListener statusListener;
    private String userId;

    private static final class Conv {
        final List<Message> history = new ArrayList<>();
        int unread;
    }

    public RongIMClient(IRongCoreListener.OnReceiveMessageListener receiver) { this.receiver = receiver; }

    public static RongIMClient getInstance() { return INSTANCE; }

    public static void connect(String token, int timeLimit, ConnectCallback callback) { INSTANCE.open(token, callback); }

    public static void setOnReceiveMessageListener(IRongCoreListener.OnReceiveMessageListener listener) { INSTANCE.receiver = listener; }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) { INSTANCE.statusListener = listener; }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public void open(String token, ConnectCallback callback) {
        String user = RongCoreClient.TOKENS.get(token);
        boolean exists;
        List<RongIMClient> kicked = new ArrayList<>();
        synchronized (LOCK) {
            exists = userId != null;
            if (!exists && user != null) {
                for (RongIMClient c : new ArrayList<>(ONLINE)) if (user.equals(c.userId)) { c.leave(); kicked.add(c); }
                userId = user;
                ONLINE.add(this);
            }
        }
        for (RongIMClient c : kicked) c.status(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        if (exists) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
        } else if (user == null) {
            status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
        } else {
            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            post(() -> {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(user);
            });
        }
    }

    public void disconnect() {
        synchronized (LOCK) {
            if (userId == null) return;
            leave();
        }
        status(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void leave() {
        ONLINE.remove(this);
        for (Set<RongIMClient> room : ROOMS.values()) room.remove(this);
        userId = null;
    }

    private void status(ConnectionStatusListener.ConnectionStatus s) {
        ConnectionStatusListener l = statusListener;
        if (l != null) post(() -> l.onChanged(s));
    }

    /** Joins (join true) or quits a chat room; the callback of RongChatRoomClient. */
    public void room(String roomId, boolean join, IRongCoreCallback.OperationCallback callback) {
        boolean online;
        synchronized (LOCK) {
            online = userId != null;
            if (online && join) ROOMS.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(this);
            else if (ROOMS.containsKey(roomId)) ROOMS.get(roomId).remove(this);
        }
        if (callback == null) return;
        if (online || !join) post(callback::onSuccess);
        else post(() -> callback.onError(IRongCoreEnum.CoreErrorCode.NOT_CONNECTED));
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        ErrorCode e = send(message, () -> {
            callback.onAttached(message);
            callback.onSuccess(message);
        });
        if (e != null) post(() -> callback.onError(message, e));
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, SendImageMessageCallback callback) {
        ErrorCode e = send(message, () -> {
            callback.onAttached(message);
            ImageMessage image = (ImageMessage) message.getContent();
            image.setRemoteUri(image.getLocalUri());
            callback.onProgress(message, 100);
            callback.onSuccess(message);
        });
        if (e != null) post(() -> callback.onError(message, e));
    }

    // Stamps and stores the message, answers the sender (done), then delivers a copy to the other users' clients.
    private ErrorCode send(Message m, Runnable done) {
        String from;
        synchronized (LOCK) {
            from = userId;
        }
        return from == null ? ErrorCode.NOT_CONNECTED : deliver(from, this, m, done);
    }

    /** The server's side: sends a GROUP, PRIVATE or SYSTEM message as fromUserId (a recall notice removes its message). */
    public static void sendAs(String fromUserId, Message m) { deliver(fromUserId, null, m, null); }

    /** The server's side: the users of a group, who alone receive and may send its messages. */
    public static void setGroupMembers(String groupId, java.util.Collection<String> userIds) {
        synchronized (LOCK) {
            GROUPS.put(groupId, new HashSet<>(userIds));
        }
    }

    private static ErrorCode deliver(String from, RongIMClient self, Message m, Runnable done) {
        Map<RongIMClient, Message> out = new HashMap<>();
        synchronized (LOCK) {
            Conversation.ConversationType type = m.getConversationType();
            String target = m.getTargetId();
            Set<RongIMClient> room = ROOMS.get(target);
            if (type == Conversation.ConversationType.CHATROOM && (room == null || !room.contains(self))) return ErrorCode.NOT_IN_CHATROOM;
            Set<String> group = type == Conversation.ConversationType.GROUP ? GROUPS.get(target) : null;
            if (group != null && self != null && !group.contains(from)) return ErrorCode.NOT_IN_GROUP;
            m.stamp(++lastId, from, System.currentTimeMillis(), UUID.randomUUID().toString());
            boolean direct = type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM;
            String recalled = m.getContent() instanceof RecallNotificationMessage ? ((RecallNotificationMessage) m.getContent()).getMessageUId() : null;
            if (recalled != null) for (Map<String, Conv> store : STORES.values()) {
                for (String key : new String[] {type + "|" + target, type + "|" + from}) {
                    Conv c = store.get(key);
                    if (c != null) c.history.removeIf(h -> recalled.equals(h.getUId()));
                }
            } else conv(from, type, target, true).history.add(m);
            Set<String> users = new HashSet<>();
            if (direct) users.add(target);
            else if (group != null) users.addAll(group);
            else for (RongIMClient c : type == Conversation.ConversationType.CHATROOM ? room : ONLINE) users.add(c.userId);
            users.remove(from);
            for (String u : users) {
                String peer = direct ? from : target;
                Message copy = Message.obtain(peer, type, m.getContent()).stamp(++lastId, from, m.getSentTime(), m.getUId());
                if (recalled == null) {
                    Conv c = conv(u, type, peer, true);
                    c.history.add(copy);
                    c.unread++;
                }
                for (RongIMClient client : ONLINE) if (u.equals(client.userId)) out.put(client, copy);
            }
        }
        if (done != null) post(done);
        java.util.function.Consumer<Message> r = router;
        if (r != null && m.getConversationType() != Conversation.ConversationType.CHATROOM) r.accept(m);
        for (Map.Entry<RongIMClient, Message> d : out.entrySet()) {
            IRongCoreListener.OnReceiveMessageListener l = d.getKey().receiver;
            if (l != null) post(() -> l.onReceived(d.getValue(), 0));
        }
        return null;
    }

    private static Conv conv(String user, Conversation.ConversationType type, String target, boolean create) {
        if (user == null) return null;
        Map<String, Conv> store = STORES.computeIfAbsent(user, k -> new HashMap<>());
        String key = type + "|" + target;
        return create ? store.computeIfAbsent(key, k -> new Conv()) : store.get(key);
    }

    /** Pages the history: up to count messages older than oldestMessageId (all when it is 0 or less), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> page = new ArrayList<>();
        synchronized (LOCK) {
            Conv c = conv(userId, type, targetId, false);
            for (int i = c == null ? -1 : c.history.size() - 1; i >= 0 && page.size() < count; i--) {
                Message m = c.history.get(i);
                if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) page.add(m);
            }
        }
        post(() -> callback.onSuccess(page));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation result = null;
        synchronized (LOCK) {
            Conv c = conv(userId, type, targetId, false);
            if (c != null) {
                Message last = c.history.isEmpty() ? null : c.history.get(c.history.size() - 1);
                result = new Conversation(type, targetId, last == null ? null : last.getContent(), last == null ? 0 : last.getSentTime(), c.unread);
            }
        }
        Conversation r = result;
        post(() -> callback.onSuccess(r));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Conv c = conv(userId, type, targetId, false);
            if (c != null) c.unread = 0;
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    /** Marks read the messages sent up to timestamp; later ones from others stay unread. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        synchronized (LOCK) {
            Conv c = conv(userId, type, targetId, false);
            if (c != null) {
                int later = 0;
                for (Message m : c.history) if (m.getSentTime() > timestamp && !m.getSenderUserId().equals(userId)) later++;
                c.unread = Math.min(c.unread, later);
            }
        }
        if (callback != null) post(callback::onSuccess);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Conv c = conv(userId, type, targetId, false);
            if (c != null) {
                c.history.clear();
                c.unread = 0;
            }
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (LOCK) {
            removed = userId != null && STORES.computeIfAbsent(userId, k -> new HashMap<>()).remove(type + "|" + targetId) != null;
        }
        if (callback != null) post(() -> callback.onSuccess(removed));
    }

    public enum ErrorCode {
        NOT_CONNECTED(1), NOT_IN_CHATROOM(2), FORBIDDEN_IN_CHATROOM(3), KICKED_FROM_CHATROOM(4), NOT_IN_GROUP(5);

        private final int value;

        ErrorCode(int value) { this.value = value; }

        public static ErrorCode valueOf(int value) {
            for (ErrorCode c : values()) if (c.value == value) return c;
            return null;
        }
    }

    public enum ConnectionErrorCode { RC_CONNECTION_EXIST, RC_CONN_TOKEN_INCORRECT }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener extends IRongCoreListener.OnReceiveMessageListener {}

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, SIGN_OUT, USER_LOGOUT, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, CONN_USER_BLOCKED }

        void onChanged(ConnectionStatus status);
    }
}
