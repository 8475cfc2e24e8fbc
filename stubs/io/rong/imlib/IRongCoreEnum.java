// Working replacement for Rong's core error codes (values shared with RongIMClient.ErrorCode).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        NOT_CONNECTED(1), NOT_IN_CHATROOM(2), FORBIDDEN_IN_CHATROOM(3), KICKED_FROM_CHATROOM(4);

        private final int value;

        CoreErrorCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
