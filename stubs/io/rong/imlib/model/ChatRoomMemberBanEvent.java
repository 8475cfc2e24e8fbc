// Working replacement for Rong's chat-room ban event model (only passed to a listener).
package io.rong.imlib.model;

public class ChatRoomMemberBanEvent {}
