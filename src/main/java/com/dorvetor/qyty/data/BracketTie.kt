package com.dorvetor.qyty.data

// 淘汰赛签表数据
data class BracketTie(
    val team1Id: Int = 0,
    val team1Name: String = "",
    val team1Logo: String = "",
    val team2Id: Int = 0,
    val team2Name: String = "",
    val team2Logo: String = "",
    val leg1Score: String = "",
    val leg2Score: String = "",
    val aggScore: String = "",
    val penaltyScore: String = "",
    val winnerId: Int = 0,
    val finished: Boolean = false,
    val matchDate: String = "",
	val games: List<BracketGame> = emptyList()
)
