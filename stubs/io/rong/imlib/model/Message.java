// Working replacement for Rong's message model; RongIMClient stamps id, sender, time and uid on send.
package io.rong.imlib.model;

public class Message {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent content;
    private int messageId;
    private String senderUserId;
    private long sentTime;
    private String uId;
    private String objectName;

    private Message(String targetId, Conversation.ConversationType type, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = type;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public Message stamp(int messageId, String senderUserId, long sentTime, String uId) {
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
        this.uId = uId;
        // objectName is the content's simple class name, for example TextMessage. Rong's SDK gives
        // the MessageTag value instead, such as RC:TxtMsg.
        objectName = content == null ? null : content.getClass().getSimpleName();
        return this;
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public MessageContent getContent() { return content; }

    public int getMessageId() { return messageId; }

    public String getSenderUserId() { return senderUserId; }

    public long getSentTime() { return sentTime; }

    public String getUId() { return uId; }

    public String getObjectName() { return objectName; }
}
