package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Replaces stateUpperC with fetch's result. Any exception from fetch propagates to the caller.
 */
suspend fun SportsNicknameViewModel.loadAppConfig() {
    stateUpperC.value = AppConfigRepository.fetch()
}

class AppConfigLoader(val viewModel: SportsNicknameViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.loadAppConfig()
}
