// Working replacement for Rong's recall notice: tells a conversation's clients that the message with this uid was recalled.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RecallNotificationMessage extends MessageContent {
    private final String messageUId;
    private final long sentTime;

    public RecallNotificationMessage(String messageUId, long sentTime) {
        this.messageUId = messageUId;
        this.sentTime = sentTime;
    }

    public String getMessageUId() { return messageUId; }

    public long getSentTime() { return sentTime; }
}
