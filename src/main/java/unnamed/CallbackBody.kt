package unnamed

import com.drake.net.request.BodyRequest

/** The form of an external points task's completion callback: the task code, its completion token and the app that reports it. */
class CallbackBody(val code: String, val completionToken: String, val sourcePackage: String, val flags: Int) : (BodyRequest) -> Unit {
    override fun invoke(r: BodyRequest) {
        r.param("code", code)
        r.param("completion_token", completionToken)
        r.param("source_package", sourcePackage)
    }
}
