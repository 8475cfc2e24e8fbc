package unnamed

import com.dorvetor.qyty.data.LiveReservationItem

/** A profile tab's title, whether it shows the schedule's count, and which schedule items it lists. */
class ProfileTabConfig(val title: String, val showCount: Boolean, val shows: (LiveReservationItem) -> Boolean = { true })

private fun LiveReservationItem.past() = islive != 1 && matchTime > 0 && matchTime * 1000 < System.currentTimeMillis()

enum class ProfileTab(val config: ProfileTabConfig) {
    MatchInviting(ProfileTabConfig("预约", true)),
    MatchInvitingHist(ProfileTabConfig("历史预约", false) { it.past() }),
    MatchAccepting(ProfileTabConfig("直播中", false) { it.islive == 1 }),
    MatchReffering(ProfileTabConfig("推荐", false) { !it.past() }),
    MatchAccepted(ProfileTabConfig("已结束", false) { it.past() }),
    MatchComing(ProfileTabConfig("即将开始", false) { it.islive != 1 && !it.past() }),
}
