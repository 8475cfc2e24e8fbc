/*
 * Requests IM token data on the IO dispatcher and posts it to the view model's imTokenResult,
 * paired with the loggedIn flag.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.tybase.model.ImTokenData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class LoadImTokenJob(
    private val viewModel: LiveViewModel,
    private val loggedIn: Boolean,
    private val apiUrl: String,
) {
    suspend fun run(scope: CoroutineScope) {
        val data: ImTokenData? = NetDeferred(
            scope.async(Dispatchers.IO + SupervisorJob()) {
                getImTokenRequest(apiUrl, null, null)
            },
        ).await()
        // postValue lets this run off the main thread; a null token is still posted, together with
        // the flag.
        viewModel.imTokenResult.postValue(LiveImTokenResult(loggedIn, data))
    }
}
