/*
 * Posts page and limit to the conversations endpoint and publishes the undecoded result to the
 * view model's groupList.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.conversationPageLoader(
  vm: ProfileViewModel,
  page: Int,
  limit: Int,
) {
  // postValue is used, so this can run off the main thread.
  vm.groupList.postValue(
    Post<Any?>(
      HostManager.authenticatedHostOrCurrent.concatThree("/api/message", "/conversations"),
      block = {
      param("page", page)
      param("limit", limit)
    },
    ).await()
  )
}
