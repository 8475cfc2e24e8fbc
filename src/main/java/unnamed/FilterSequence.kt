package unnamed

/** The items of source for which predicate gives [keep]. */
class FilterSequence<T>(private val source: Sequence<T>, private val keep: Boolean, private val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator() = source.filter { predicate(it) == keep }.iterator()
}
