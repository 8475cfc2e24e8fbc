package unnamed

import kotlinx.coroutines.CoroutineScope

class PointLogPageRequest(val viewModel: SportsNicknameViewModel, val page: Int, val pageSize: Int, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = viewModel.loadPointLogs(p1, page, pageSize)
}
