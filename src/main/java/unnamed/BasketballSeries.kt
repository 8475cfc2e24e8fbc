package unnamed

/** One basketball playoff series between two seeded teams. */
data class BasketballSeries(
    val stageId: Int,
    val conference: String,
    val firstTeam: BasketballTeamSeed,
    val secondTeam: BasketballTeamSeed,
    val firstTeamWins: Int,
    val secondTeamWins: Int,
    val startTime: Long,
    val games: List<BasketballSeriesGame>,
    val baseTime: Long = 0L,
)
