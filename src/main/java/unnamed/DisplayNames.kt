package unnamed

/** A label from an id, e.g. withId(12, "用户") is "用户12". */
object DisplayNames {
    fun withId(id: Long, prefix: String) = prefix + id
}
