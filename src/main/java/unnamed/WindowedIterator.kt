package unnamed

/**
 * Splits the elements of [iterator] into windows of [size] elements whose starts are [step] elements apart.
 */
internal fun <T> windowedIterator(
    iterator: Iterator<T>,
    size: Int,
    step: Int,
    partialWindows: Boolean,
    reuseBuffer: Boolean
): Iterator<List<T>> = iterator<List<T>> {
    // Capacity is capped at 1024 so a very large size does not preallocate a huge array; the
    // buffer grows as elements arrive.
    val bufferInitialCapacity = if (size > 1024) 1024 else size
    // Example: size 3, step 5 gives gap 2, so two elements are dropped after each window. A
    // negative gap means the windows overlap.
    val gap = step - size
    if (gap >= 0) {
        // Windows do not overlap: the elements between two windows are skipped
        var buffer = ArrayList<T>(bufferInitialCapacity)
        var skip = 0
        for (value in iterator) {
            if (skip > 0) {
                skip -= 1
                continue
            }
            buffer.add(value)
            if (buffer.size == size) {
                yield(buffer)
                if (reuseBuffer) buffer.clear() else buffer = ArrayList(size)
                skip = gap
            }
        }
        // A short final window is yielded only when partialWindows is set.
        if (!buffer.isEmpty() && (partialWindows || buffer.size == size)) {
            yield(buffer)
        }
    } else {
        var buffer = RingBuffer<T>(0, arrayOfNulls(bufferInitialCapacity))
        for (value in iterator) {
            // add value to buffer
            if (buffer.size == buffer.capacity) {
                error("ring buffer is full")
            }
            buffer.buffer[(buffer.startIndex + buffer.size) % buffer.capacity] = value
            buffer.size = buffer.size + 1

            // When the buffer is full, shift a window
            if (buffer.size == buffer.capacity) {
                if (buffer.size < size) {
                    // Still need more values to fill a window, expand the buffer
                    var newCapacity = buffer.capacity + (buffer.capacity shr 1) + 1
                    // Growth is about 1.5x plus one (4 becomes 7), capped at size, so a full
                    // buffer always holds exactly one window.
                    if (newCapacity > size) {
                        newCapacity = size
                    }
                    // With startIndex 0 the elements are already in order and can be copied
                    // directly. Otherwise they are unrolled into the new array.
                    val newArray = if (buffer.startIndex == 0) {
                        buffer.buffer.copyOf(newCapacity)
                    } else {
                        buffer.toArray(arrayOfNulls<Any?>(newCapacity))
                    }
                    buffer = RingBuffer<T>(buffer.size, newArray)
                } else {
                    // Yield a full window. If buffer is reused there is no need to create a copy of it.
                    val result: List<T> = if (reuseBuffer) buffer else ArrayList(buffer)
                    yield(result)
                    // The step oldest elements are dropped. With reuseBuffer the list just yielded
                    // changes too, so callers must copy it before the next element.
                    buffer.removeFirst(step)
                }
            }
        }

        if (partialWindows) {
            // Each pass yields a window shorter than size and drops step elements, until at most
            // step remain.
            while (buffer.size > step) {
                // step < size, so the remaining windows overlap
                val result: List<T> = if (reuseBuffer) buffer else ArrayList(buffer)
                yield(result)
                buffer.removeFirst(step)
            }
            // Yield the last partial window
            if (!buffer.isEmpty()) {
                yield(buffer) // the last batch is never reused -> can emit the original buffer
            }
        }
    }
}
