/*
 * Reports the outcome for one message: an error code, the message UId and the message itself.
 * These are set only through the constructors, since there are no setters. It parcels the code as
 * its integer value, then the UId, then the message, and the Parcel constructor reads them back in
 * that order.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.IRongCoreEnum;

/**
 * 操作结果
 */
public class MessageResult implements Parcelable {
    /**
     * 错误码
     */
    private IRongCoreEnum.CoreErrorCode code;

    /**
     * 消息唯一标识
     */
    private String messageUId;

    /**
     * 消息
     */
    private Message message;

    public IRongCoreEnum.CoreErrorCode getCode() {
        return code;
    }

    public Message getMessage() {
        return message;
    }

    public String getMessageUId() {
        return messageUId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is boxed to its int value for ParcelUtils, and reading maps it back with
        // CoreErrorCode.valueOf.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(code.getValue()));
        ParcelUtils.writeToParcel(dest, messageUId);
        ParcelUtils.writeToParcel(dest, getMessage());
    }

    public MessageResult(IRongCoreEnum.CoreErrorCode code, String messageUId, Message message) {
        this.code = code;
        this.messageUId = messageUId;
        this.message = message;
    }

    public MessageResult(Parcel in) {
        code = IRongCoreEnum.CoreErrorCode.valueOf(ParcelUtils.readIntFromParcel(in).intValue());
        messageUId = ParcelUtils.readFromParcel(in);
        // Message.class tells ParcelUtils which type to rebuild from the parcel.
        message = ParcelUtils.readFromParcel(in, Message.class);
    }

    public static final Creator<MessageResult> CREATOR = new Creator<MessageResult>() {
        @Override
        public MessageResult createFromParcel(Parcel in) {
            return new MessageResult(in);
        }

        @Override
        public MessageResult[] newArray(int size) {
            return new MessageResult[size];
        }
    };
}
