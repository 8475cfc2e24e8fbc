package unnamed

/** Which playoff bands the basketball standings use. */
enum class LeagueType { NBA, CBA }
