package unnamed

/** A value computed once, on the first getValue(), by [initializer]. */
class ApiRequestHolder<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
