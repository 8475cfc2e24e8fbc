/*
 * Pairs an image's numeric id with its URL as one option.
 */
package unnamed

data class ProfileImageOption(val id: Int, val url: String)
