package unnamed

/** Reports a live card's exposure with its tracking [params]; kind 0 is the anchor live page, 1 the live list. */
class ReportAction(private val params: Map<*, *>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        EventTracker.enqueueWithDefaults("live_room_exposure", params.entries.associate { it.key.toString() to it.value?.toString().orEmpty() })
    }
}
