package unnamed

/** One knockout match as read from the league's match list, before it is placed in a tie. */
data class RawBracketMatch(
    val matchId: String,
    val stageId: Int,
    val matchTimestamp: Long,
    val dateStr: String,
    val league: String,
    val roundName: String,
    val roundNum: Int,
    val groupNum: Int,
    val statusId: Int,
    val ended: Long,
    val relatedId: Long,
    val homeTeamId: Int,
    val awayTeamId: Int,
    val homeTeamName: String,
    val awayTeamName: String,
    val homeTeamLogo: String,
    val awayTeamLogo: String,
    val homeScore: Int,
    val awayScore: Int,
    val penHomeScore: Int,
    val penAwayScore: Int,
    val hasPenalty: Boolean,
    val shouldOverrideFinished: Boolean,
) {
    /** Status 8 is full time; an end time or scores patched from the details also count. */
    val finished get() = shouldOverrideFinished || ended > 0L || statusId == 8
}
