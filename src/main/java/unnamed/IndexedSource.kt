package unnamed

/** A list as a sequence. */
class IndexedSource<T>(private val kind: Int, private val items: Iterable<T>) : Sequence<T> {
    override fun iterator() = items.iterator()
}
