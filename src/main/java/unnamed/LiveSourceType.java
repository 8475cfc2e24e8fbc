/*
 * Enumerates five source kinds: chat, match, private chat, schedule and lineup.
 */
package unnamed;

public enum LiveSourceType {
    CHAT,
    MATCH,
    PRIVATE_CHAT,
    SCHEDULE,
    LINEUP
}
