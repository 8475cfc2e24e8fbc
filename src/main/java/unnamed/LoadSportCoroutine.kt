/*
 * Stores the sport paired with its loaded stars in sportResult.
 */
package unnamed

suspend fun LoadSportCoroutine(vm: SportsNicknameViewModel, sport: String) {
    val y = vm.sportResult
    val s = sport
    y.value = s to vm.loadStarsForNickname(s)
}
