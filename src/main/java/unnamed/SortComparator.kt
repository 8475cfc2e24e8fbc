package unnamed

import com.dorvetor.qyty.data.SeasonItem

/** Orders a league page's lists; kind 7 puts the newest season first (by year, then by id). */
class SortComparator(private val kind: Int) : Comparator<SeasonItem> {
    override fun compare(a: SeasonItem, b: SeasonItem) = compareValuesBy(b, a, { it.year }, { it.id })
}
