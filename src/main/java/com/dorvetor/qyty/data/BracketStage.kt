/*
 * Groups bracket ties under one stage id and a display name.
 */
package com.dorvetor.qyty.data

data class BracketStage(
    val stageId: Int = 0,
    val name: String = "",
    val ties: List<BracketTie> = emptyList(),
)
