// Working replacement for Rong's conversation model: a snapshot of one conversation.
package io.rong.imlib.model;

public class Conversation {
    /**
     * There are only four types here. Rong's enum also has others, such as DISCUSSION and
     * CUSTOMER_SERVICE.
     */
    public enum ConversationType { PRIVATE, GROUP, CHATROOM, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final long sentTime;
    private final int unreadMessageCount;

    public Conversation(ConversationType type, String targetId, MessageContent latestMessage, long sentTime, int unread) {
        this.conversationType = type;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
        this.unreadMessageCount = unread;
    }

    public ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public MessageContent getLatestMessage() { return latestMessage; }

    public long getSentTime() { return sentTime; }

    public int getUnreadMessageCount() { return unreadMessageCount; }
}
