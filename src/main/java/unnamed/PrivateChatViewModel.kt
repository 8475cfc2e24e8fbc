/*
 * Another name for LiveDetailViewModel2; both names denote one class.
 */
package unnamed

typealias PrivateChatViewModel = LiveDetailViewModel2
