/*
 * Holds three resource ids, an icon and two colours, compared by value.
 */
package unnamed

data class UserLevelBadge(val iconRes: Int, val primaryColorRes: Int, val secondaryColorRes: Int)
