package unnamed

class ProfileTabConfig(val title: String, val showCount: Boolean)

enum class ProfileTab(val config: ProfileTabConfig) {
    MatchInviting(ProfileTabConfig("预约", true)),
    MatchInvitingHist(ProfileTabConfig("历史预约", false)),
    MatchAccepting(ProfileTabConfig("直播中", false)),
    MatchReffering(ProfileTabConfig("推荐", false)),
    MatchAccepted(ProfileTabConfig("已结束", false)),
    MatchComing(ProfileTabConfig("即将开始", false)),
}
