/*
 * Loads the app config and posts it into the view model's stateUpperD.
 */
package unnamed

suspend fun ObserveResultTask(viewModel: SportsNicknameViewModel) {
    viewModel.stateUpperD.postValue(AppConfigRepository.fetch())
}
