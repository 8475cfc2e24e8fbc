/*
 * Reloads the config without its cache and sets it as the view-model state.
 */
package unnamed

class DeferredResultDeliverer(
    private val viewModel: StatefulViewModel,
) {
    suspend fun deliver() {
        viewModel.state.setValue(AppConfigRepository.loadConfig(forceRefresh = true))
    }
}
