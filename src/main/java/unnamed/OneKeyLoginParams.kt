package unnamed

import com.drake.net.request.BodyRequest

/** JSON body of one value: kind 12 the one-key access token, 13 a nickname, others a verification code. */
class OneKeyLoginParams(val value: String, val kind: Int) : (BodyRequest) -> Unit {
    override fun invoke(p1: BodyRequest) = p1.json(mapOf((when (kind) { 12 -> "accessToken"; 13 -> "nickname"; else -> "code" }) to value))
}
