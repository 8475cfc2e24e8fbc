/*
 * Acts as a request configuration block: when invoked with a request, it writes sport, match id,
 * booked flag and match time onto it as params.
 */
package unnamed

import com.drake.net.request.BaseRequest

/** The params of /live/reservation/book and /cancel (the same four for both). */
class BookingParams(
    private val sport: String,
    private val matchId: String,
    private val booked: Boolean,
    private val matchTime: Long,
    private val kind: Int = 0,
) : (BaseRequest) -> Unit {
    override fun invoke(request: BaseRequest) {
        request.param("sport", sport)
        request.param("matchId", matchId)
        request.param("booked", booked)
        request.param("matchTime", matchTime)
    }
}

/**
 * A second name for the same class, so either name builds the same params.
 */
typealias ReservationRequestParams = BookingParams
