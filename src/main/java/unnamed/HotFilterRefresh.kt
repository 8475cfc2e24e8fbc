/*
 * Runs the hot-competition load job, treats a null result as an empty list, sets the view model's
 * fetching flag, then posts a filter built from the list.
 */
package unnamed

import com.dorvetor.qyty.data.HotCompetition
import com.dorvetor.qyty.data.HotCompetitionFilter
import kotlinx.coroutines.coroutineScope

/** 加载热门赛事列表（为空时用空列表），标记已加载，并据此更新热门赛事筛选。 */
suspend fun HotFilterRefresh(vm: MatchListViewModel) {
    val hotCompetitions = coroutineScope { LoadHotCompetitionsJob().run(this) as List<HotCompetition>? } ?: emptyList()
    vm.fetching = true
    vm.filterState.postValue(HotCompetitionFilter.from(hotCompetitions))
}
