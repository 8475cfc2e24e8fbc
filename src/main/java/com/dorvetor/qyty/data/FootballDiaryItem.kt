/*
 * Pairs a MatchItem with its status, timing, coverage and score difference, plus stored live-like
 * and finished-like flags.
 */
package com.dorvetor.qyty.data

data class FootballDiaryItem(
    val item: MatchItem,
    val statusId: Int,
    val matchTime: Long,
    val updatedAt: Long,
    val hasLiveCoverage: Boolean,
    val scoreDiff: Int,
    val isLiveLike: Boolean,
    val isFinishedLike: Boolean
)
