package unnamed

/** Regular-time and penalty scores summed from a match's lineup_detail incidents. */
data class LineupStats(
    val regularHome: Int = 0,
    val regularAway: Int = 0,
    val penHome: Int = 0,
    val penAway: Int = 0,
    val hasRegularData: Boolean = false,
    val hasPenaltyData: Boolean = false,
)
