/*
 * Fetches app config first, then posts the inverse of the hide check to worldCupVisible.
 */
package unnamed

import com.dorvetor.qyty.data.WorldCupVisibilityStore

suspend fun WorldCupViewModel.refreshWorldCupVisibility() {
    AppConfigRepository.fetch()
    worldCupVisible.postValue(WorldCupVisibilityStore.INSTANCE.shouldHideWorldCupNow().not())
}
