/*
 * Identifies one message by its conversation identifier plus the message UId, and parcels both.
 * The nested ConversationIdentifier goes through ParcelUtils, which on reading is also given the
 * class to rebuild. The UId is a plain string written after it, and the Parcel constructor reads
 * in that same order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * <p>消息唯一标识</p>
 */
public class MessageIdentifier implements Parcelable {

    /**
     * 会话标识
     */
    private ConversationIdentifier identifier;

    /**
     * 消息的 uid
     */
    private String messageUId;

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setIdentifier(ConversationIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        return "MessageIdentifier{" + "identifier=" + identifier + ", messageUId='" + messageUId + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The identifier must be written before the UId because the Parcel constructor reads it
        // first.
        ParcelUtils.writeToParcel(dest, identifier);
        dest.writeString(messageUId);
    }

    public MessageIdentifier() {}

    public MessageIdentifier(ConversationIdentifier identifier, String messageUId) {
        this.identifier = identifier;
        this.messageUId = messageUId;
    }

    public MessageIdentifier(Parcel in) {
        // ConversationIdentifier.class tells ParcelUtils which type to rebuild from the parcel.
        identifier = ParcelUtils.readFromParcel(in, ConversationIdentifier.class);
        messageUId = in.readString();
    }

    public static final Creator<MessageIdentifier> CREATOR = new Creator<MessageIdentifier>() {
        @Override
        public MessageIdentifier createFromParcel(Parcel in) {
            return new MessageIdentifier(in);
        }

        @Override
        public MessageIdentifier[] newArray(int size) {
            return new MessageIdentifier[size];
        }
    };
}
