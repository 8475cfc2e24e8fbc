/*
 * Small helpers for match data: an expired-reason lookup on MatchItem and a normalizer for
 * competition labels.
 */
package com.dorvetor.qyty.data

import java.util.Locale

/**
 * 已到开赛时间但仍未开始的比赛的过期原因文案。
 * 需同时满足：
 * - expiredReason 去掉首尾空白后不为空
 * - matchTimestamp 大于 0，且不晚于 nowSeconds
 * - status（去掉单引号、首尾空白后）包含 "未"
 * 否则返回空字符串。
 */
fun MatchItem.expiredNotStartedReason(nowSeconds: Long = System.currentTimeMillis() / 1000L): String {
    val reason = expiredReason.trim()
    if (reason.isBlank()) return ""
    if (matchTimestamp <= 0L || matchTimestamp > nowSeconds) return ""
    val st = status.replace("'", "").trim()
    return if (st.contains("未")) reason else ""
}

/**
 * Trims, removes ASCII and full-width spaces, then lowercases with Locale.ROOT, so " A B " becomes
 * "ab".
 */
internal fun normalizeHotCompetitionLabel(name: String): String {
    return name.trim()
        .replace(" ", "")
        .replace("　", "")
        .lowercase(Locale.ROOT)
}
