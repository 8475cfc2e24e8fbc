package com.dorvetor.qyty.ui.database

import com.dorvetor.qyty.data.PlayerRankItem

/** One row of the player ranking, as the ranking parser builds it. */
typealias PlayerRankingDisplay = PlayerRankItem
