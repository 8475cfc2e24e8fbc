// Working replacement for Rong's chat-room block event model.
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomMemberBlockEvent {
    public enum ChatRoomOperateType { Blocked, Unblocked }

    private final String chatroomId;
    private final ChatRoomOperateType operateType;
    private final long durationTime;
    private final List<String> userIdList;

    public ChatRoomMemberBlockEvent(String chatroomId, ChatRoomOperateType operateType, long durationTime, List<String> userIdList) {
        this.chatroomId = chatroomId;
        this.operateType = operateType;
        this.durationTime = durationTime;
        this.userIdList = userIdList;
    }

    public String getChatroomId() { return chatroomId; }

    public ChatRoomOperateType getOperateType() { return operateType; }

    public long getDurationTime() { return durationTime; }

    public List<String> getUserIdList() { return userIdList; }
}
