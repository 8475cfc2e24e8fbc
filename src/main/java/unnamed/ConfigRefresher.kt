/*
 * Reloads user info from UserInfoRepository, passing false, and publishes it to configLiveData.
 */
package unnamed

suspend fun LiveViewModel.refreshResourceLive() {
        configLiveData.value=UserInfoRepository.loadUserInfo(false)
    }
