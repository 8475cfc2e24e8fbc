package unnamed

import com.dorvetor.qyty.data.BracketTie

/** A playoff round's series in bracket order, with the ties drawn for them. */
data class SeriesRoundResult(val orderedSeries: List<BasketballSeries>, val ties: List<BracketTie>)
