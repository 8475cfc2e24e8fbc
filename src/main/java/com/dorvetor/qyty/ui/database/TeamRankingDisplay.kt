package com.dorvetor.qyty.ui.database

import com.dorvetor.qyty.data.TeamRankItem

/** One row of the team ranking, as the ranking parser builds it. */
typealias TeamRankingDisplay = TeamRankItem
