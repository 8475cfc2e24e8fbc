package unnamed

/** Failure handler of a data-centre load; [kind] names the load, whose state is then left without data. */
class RequestAction(private val vm: TeamRepository, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (kind) {
            0 -> vm.sharedState.postValue(TeamRepository.cachedList ?: TeamRepository.getHotLeagues())
            3, 14 -> vm.leagueMatchesState.postValue(null)
            4 -> vm.footballDetailState.postValue(null)
            13 -> vm.footballDataState.postValue(null)
            else -> vm.basketballDataState.postValue(null)
        }
    }
}
