package unnamed

/** Records a user operation (type, page, sport, action) as a tracking event. */
object OperLogHelper {
    fun write(type: Int, page: String, sport: String, action: String) = EventTracker.enqueueWithDefaults(
        "oper_$action", mapOf("oper_type" to type.toString(), "page_name" to page, "category" to sport, "position" to action))
}
