package unnamed

/** A named event with no properties, queued through [EventTracker]. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String) = EventTracker.enqueueWithDefaults(name, emptyMap<String, String>())
}
