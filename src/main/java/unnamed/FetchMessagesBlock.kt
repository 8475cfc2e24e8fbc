package unnamed

import kotlinx.coroutines.CoroutineScope

/** The history fetch of [ChatRoomViewModel] as a launch block. */
class FetchMessagesBlock(private val vm: ChatRoomViewModel, private val groupId: Long, private val limit: Int, c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(vm) { scope.fetchMessages(groupId, limit) }
}
