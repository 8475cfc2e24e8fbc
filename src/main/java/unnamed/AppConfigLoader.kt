package unnamed

/**
 * Replaces appConfig with fetch's result. Any exception from fetch propagates to the caller.
 */
suspend fun SportsNicknameViewModel.loadAppConfig() {
    appConfig.value = AppConfigRepository.fetch()
}
