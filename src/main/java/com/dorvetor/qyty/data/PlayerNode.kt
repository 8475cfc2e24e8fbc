/*
 * Holds one player's name, number, xPercent/yPercent position, photo URL, rating string and goal
 * count.
 */
package com.dorvetor.qyty.data

data class PlayerNode(
    val name: String = "",
    val number: Int = 0,
    val xPercent: Float = 0f,
    val yPercent: Float = 0f,
    val photoUrl: String = "",
    val rating: String = "",
    val goalCount: Int = 0
)
