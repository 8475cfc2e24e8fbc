/*
 * Records one live match event, with its section, minute, text, score and whether the home side
 * made it.
 */
package com.dorvetor.qyty.data

data class BasketballLiveEvent(
    val section: String,
    val minute: String,
    val content: String,
    val score: String,
    val homeEvent: Boolean
)
