/*
 * Reservation details with a default for every field, plus the step enum of the review sheet.
 */
package unnamed

data class ReserveInfo(
    @JvmField val reserveKey: String = "",
    @JvmField val reserveId: Int = 0,
    @JvmField val reserveTime: Long = 0L,
    @JvmField val reserved: Boolean = false,
    @JvmField val title: String = "",
    @JvmField val reserveCount: Int = 0,
    @JvmField val preStartTime: String = "",
    @JvmField val preSportType: String = ""
)

/** The pages of the end-of-live review sheet. */
enum class ReviewStep { SUMMARY, FORM, SUCCESS }

/**
 * ReviewStatus is another name for ReviewStep.
 */
typealias ReviewStatus = ReviewStep
