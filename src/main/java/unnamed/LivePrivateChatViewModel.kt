/*
 * Gives LiveDetailViewModel2 a second name for the live private chat.
 */
package unnamed

typealias LivePrivateChatViewModel = LiveDetailViewModel2
