package unnamed

import kotlinx.coroutines.CoroutineScope

/** Written from its one caller (LiveViewModel.submit, which nothing calls): keeps the last submitted value. */
class SubmitCoroutine(val enabled: Boolean, val key: String, val value: String, val time: Long) {
    fun run(scope: CoroutineScope) {
        if (enabled) last = this
    }

    companion object {
        @Volatile var last: SubmitCoroutine? = null
    }
}
