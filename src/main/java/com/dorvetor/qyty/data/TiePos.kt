/*
 * Mutable layout position of a bracket tie (centre x, top and bottom), updated in place because
 * every field is var.
 */
package com.dorvetor.qyty.data

data class TiePos(
    var cx: Float = 0f,
    var top: Float = 0f,
    var bot: Float = 0f,
    var tie: BracketTie = BracketTie()
)
