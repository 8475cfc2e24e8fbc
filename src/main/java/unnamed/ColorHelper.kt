package unnamed

/** Colour helpers of the standings rows. */
object ColorHelper {
    /** [color] with its alpha replaced by [alpha] (0..255). */
    fun withAlpha(color: Int, alpha: Int) = (color and 0xFFFFFF) or (alpha shl 24)
}
