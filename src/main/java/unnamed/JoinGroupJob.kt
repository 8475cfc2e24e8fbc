package unnamed

import kotlinx.coroutines.CoroutineScope

/** Joins a group (POST /groups/{id}/join) as a launch block; onResult gets true once joined. */
class JoinGroupJob(private val groupId: Long, private val onResult: (Boolean) -> Unit, c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.joinGroup(groupId, onResult)
}
