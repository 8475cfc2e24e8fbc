/*
 * An anchor's name, id, avatar, follow flag and self flag.
 */
package unnamed

data class PrivateChatAnchor(val name: String, val id: Long, val avatar: String, val followed: Boolean, val isSelf: Boolean)
