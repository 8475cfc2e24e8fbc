package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Where the live room's watch heartbeat goes: the room's lifecycle gates each tick, one tick a minute. */
class LiveHeartbeatReporter(owner: LifecycleOwner) {
    val lifecycle: Lifecycle = owner.lifecycle
    val BASE_INTERVAL_MS = 60_000L
}
