package unnamed;

/**
 * Where a chat of the live detail screen comes from. LiveChatActionHandler derives a stable id
 * from the source and the room, match or schedule it belongs to.
 */
public enum ChatSource {
    CHAT,
    MATCH,
    PRIVATE_CHAT,
    SCHEDULE,
    LINEUP
}
