package unnamed

suspend fun SportsNicknameViewModel.loadUseInfo() {
    // A null result leaves userInfo unchanged. force = true is passed on every load.
    val info = UserInfoRepository.loadUserInfo(force = true) ?: return
    userInfo.value = info
}
