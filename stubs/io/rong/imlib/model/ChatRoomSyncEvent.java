// Working replacement for Rong's chat-room multi-login sync event model (only passed to a listener).
package io.rong.imlib.model;

public class ChatRoomSyncEvent {}
