/*
 * Pairs a message UId with draft text and parcels them as two strings. writeToParcel writes
 * messageUId before content, and the Parcel constructor reads them in the same order, so swapping
 * either side would swap the fields on the receiving end. Instances can be built empty and filled
 * with setters, or given both values at once.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EditedMessageDraft implements Parcelable {
    /** 消息 UId */
    private String messageUId;

    /** 草稿内容 */
    private String content;

    public String getContent() {
        return content;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageUId(String messageUId) {
        this.messageUId = messageUId;
    }

    @Override
    public String toString() {
        return "EditedMessageDraft{"
                + "messageUId='"
                + messageUId
                + '\''
                + ", content='"
                + content
                + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so either field may be unset when parceled and comes
        // back as null.
        dest.writeString(this.messageUId);
        dest.writeString(this.content);
    }

    public EditedMessageDraft(String messageUId, String content) {
        this.messageUId = messageUId;
        this.content = content;
    }

    public EditedMessageDraft() {}

    public EditedMessageDraft(Parcel in) {
        messageUId = in.readString();
        content = in.readString();
    }

    public static final Creator<EditedMessageDraft> CREATOR = new Creator<EditedMessageDraft>() {
        @Override
        public EditedMessageDraft createFromParcel(Parcel in) {
            return new EditedMessageDraft(in);
        }

        @Override
        public EditedMessageDraft[] newArray(int size) {
            return new EditedMessageDraft[size];
        }
    };
}
