package unnamed

import com.dorvetor.qyty.data.BracketTie

/** A playoff round's series in bracket order ([first]) with the ties drawn for them ([second]). */
typealias SeriesRoundResult = Pair<List<BasketballSeries>, List<BracketTie>>
