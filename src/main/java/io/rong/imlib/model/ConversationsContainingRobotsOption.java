/*
 * Carries a timestamp, a list of conversation types, a count and a top-priority flag, and moves
 * them across a Parcel. writeToParcel emits the timestamp, the type count, each type's ordinal,
 * the count, then a 1 or 0 byte. The Parcel constructor reads the same sequence, so the two must
 * change together. Reading always yields a non-null list, so a null list that is written out
 * returns as an empty one.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConversationsContainingRobotsOption implements Parcelable {
    /** 时间戳 */
    private long timestamp;

    /** 会话类型 */
    private List<Conversation.ConversationType> conversationTypes;

    /** 数量 */
    private int count;

    /** 是否置顶 */
    private boolean topPriority;

    public List<Conversation.ConversationType> getConversationTypes() {
        return conversationTypes;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isTopPriority() {
        return topPriority;
    }

    public void setConversationTypes(List<Conversation.ConversationType> conversationTypes) {
        this.conversationTypes = conversationTypes;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopPriority(boolean topPriority) {
        this.topPriority = topPriority;
    }

    @Override
    public String toString() {
        return "ConversationsContainingRobotsOption{"
                + "timestamp="
                + timestamp
                + ", conversationTypes="
                + conversationTypes
                + ", count="
                + count
                + ", topPriority="
                + topPriority
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        // A null conversationTypes, as left by the no-argument constructor, is written as an
        // empty list.
        dest.writeInt(conversationTypes == null ? 0 : conversationTypes.size());
        for (Conversation.ConversationType conversationType :
                conversationTypes == null
                        ? new ArrayList<Conversation.ConversationType>()
                        : conversationTypes) {
            // Types travel as ordinals, so sender and receiver need the same ConversationType
            // declaration order.
            dest.writeInt(conversationType.ordinal());
        }
        dest.writeInt(count);
        dest.writeByte((byte) (topPriority ? 1 : 0));
    }

    public ConversationsContainingRobotsOption() {}

    public ConversationsContainingRobotsOption(Parcel in) {
        timestamp = in.readLong();
        // Example: a list of two types is read as a size of 2 followed by two ordinals. An ordinal
        // outside values() throws ArrayIndexOutOfBoundsException.
        int conversationTypesSize = in.readInt();
        conversationTypes = new ArrayList<>();
        for (int i = 0; i < conversationTypesSize; i++) {
            int typeNameInt = in.readInt();
            conversationTypes.add(Conversation.ConversationType.values()[typeNameInt]);
        }
        count = in.readInt();
        // Any non-zero byte reads as true.
        topPriority = in.readByte() != 0;
    }

    public static final Creator<ConversationsContainingRobotsOption> CREATOR =
            new Creator<ConversationsContainingRobotsOption>() {
                @Override
                public ConversationsContainingRobotsOption createFromParcel(Parcel in) {
                    return new ConversationsContainingRobotsOption(in);
                }

                @Override
                public ConversationsContainingRobotsOption[] newArray(int size) {
                    return new ConversationsContainingRobotsOption[size];
                }
            };
}
