package com.dorvetor.qyty.data

/**
 * Empty strings, empty lists and zeros stand for "no value" in the optional fields, so check for
 * them rather than null. Every constructor property, including the mutable sectionHeader, takes
 * part in equals, hashCode and copy. Setting sectionHeader therefore changes equality and the
 * hash, so don't change it on an item already used as a key in a set or map.
 */
data class MatchItem(
    val league: String,          // 赛事名称
    val time: String,            // 比赛时间
    val status: String,          // 比赛状态
    val homeTeam: String,        // 主队名称
    val awayTeam: String,        // 客队名称
    val score: String,           // 基础比分
    val extra: String,           // 额外信息

    val hotValue: String = "",            // 热度值，空表示无
    val homeTag: String = "",             // 主队标签，空表示无
    val awayTag: String = "",             // 客队标签
    val homeQuarterScores: List<String> = emptyList(),  // 主队各节/局比分，空表示无
    val awayQuarterScores: List<String> = emptyList(),  // 客队各节/局比分
    val homeTotalScore: String = "",      // 主队总比分，空表示无
    val awayTotalScore: String = "",
    val showVideo: Boolean = false,       // 是否显示视频
    val matchId: String = "",             // 比赛ID
    val competitionId: Int = 0,             // 赛事ID
    val halfTimeScore: String = "",        // 半场比分
    val cornerScore: String = "",          // 角球比分
    val hasLineup: Boolean = false,        // 是否有阵容数据
    val round: String = "",                // 轮次信息，空表示无
    val matchTimestamp: Long = 0L,          // 比赛时间戳，0表示无
    var sectionHeader: String = "",         // 分段标题
    val homeLogo: String = "",              // 主队Logo URL（空表示无）
    val awayLogo: String = "",              // 客队Logo URL（空表示无）
    val anchorAvatars: List<String> = emptyList(), // 主播头像URL列表
    val anchorNames: List<String> = emptyList(),   // 主播昵称列表
    val anchorTotalCount: Int = 0,         // 主播总数
    val sport: String = "",                // 所属体育类型
    val homeTeamId: Int = 0,               // 主队ID
    val awayTeamId: Int = 0,               // 客队ID
    val homePosition: String = "",         // 主队排名，空表示无
    val awayPosition: String = "",         // 客队排名
    // 天气信息
    val weatherCode: Int = 0,              // 天气码
    val weatherText: String = "",          // 天气文字
    val temperature: String = "",          // 温度，空表示无
    val wind: String = "",                 // 风，空表示无
    val venueName: String = "",            // 场馆名，空表示无
    // 正在观看信息
    val anchorLiveId: Int = 0,             // 主播直播ID
    val watchCount: Int = 0,               // 观看人数
    val expiredReason: String = ""          // 过期原因，空表示未过期
)
