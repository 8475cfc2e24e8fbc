package com.dorvetor.qyty.data

/** Title row above a team squad list. */
data class SquadSectionTitle(val title: String)
