package unnamed

/** The team a standings row opens. */
data class TeamInfo(val teamId: Int, val teamName: String, val teamLogo: String)
