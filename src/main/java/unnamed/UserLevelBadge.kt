package unnamed

data class UserLevelBadge(val iconRes: Int, val backgroundColor: Int, val textColor: Int)
