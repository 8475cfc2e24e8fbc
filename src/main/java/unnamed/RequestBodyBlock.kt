package unnamed

import com.drake.net.request.BodyRequest

/** A request body of one value; kind 2, the one the tree builds, is a report's JSON {"reason": value}. */
class RequestBodyBlock(private val value: String, private val kind: Int) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) = request.json("reason" to value)
}
