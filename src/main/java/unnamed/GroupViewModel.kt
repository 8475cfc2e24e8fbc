/*
 * Keeps discover-group pages and a group in LiveData. loadDiscoverGroups fetches one page for a
 * category and publishes it through groups, which groupResult exposes under a second name.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.PageData
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.coroutineScope

/** Discover groups (/api/social/groups/discover) and joining one. */
class GroupViewModel : BaseViewModel() {
    val groups = MutableLiveData<PageData<ImGroup>?>()
    val groupResult get() = groups
    val groupInfo = MutableLiveData<ImGroup?>()

    suspend fun loadDiscoverGroups(category: String, page: Int) = coroutineScope {
        val url = HostManager.getAuthenticatedHostOrCurrent() + "/api/social/groups/discover"
        // Assigning value rather than posting requires the calling coroutine to be on the main
        // thread. A failing request throws out of coroutineScope, leaving groups unchanged.
        groups.value = Get<PageData<ImGroup>>(url) { param("category", category); param("page", page) }.await()
    }

    suspend fun joinGroup(groupId: Long) = coroutineScope { this.joinGroup(groupId) {} }
}
