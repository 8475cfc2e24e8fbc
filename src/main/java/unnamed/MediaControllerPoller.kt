package unnamed

import androidx.media3.session.MediaController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class MediaControllerPoller(private val controls: LivePlayerControls) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    // Syncs the controller state every 500 ms while polling is enabled and a controller is connected
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive && controls.seekable) {
            // With no connected controller the loop ends for good; it does not wait for one.
            val controller: MediaController = controls.playerVisibleCheck.invoke() as MediaController? ?: return
            controls.updateProgress(controller)
            delay(500)
        }
    }
}
