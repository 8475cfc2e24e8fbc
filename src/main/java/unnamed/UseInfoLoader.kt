/*
 * Forces a remote user-info load; a null result leaves userInfo unchanged.
 */
package unnamed

suspend fun SportsNicknameViewModel.loadUseInfo() {
    val info = UserInfoRepository.loadUserInfo(forceRemote = true) ?: return
    userInfo.value = info
}
