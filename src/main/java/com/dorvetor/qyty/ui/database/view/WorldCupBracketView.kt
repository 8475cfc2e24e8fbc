package com.dorvetor.qyty.ui.database.view

import android.content.Context
import android.util.AttributeSet
import com.dorvetor.qyty.data.BracketStage
import com.dorvetor.qyty.data.BracketTie

/**
 * The World Cup bracket: [columns] holds the ties of each column with its card count, either the
 * round of 32 in four columns of four ([showRoundOf16]) or the symmetric 4-2-1-1-1-2-4 layout.
 */
class WorldCupBracketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BracketView(context, attrs, defStyleAttr) {
    var showRoundOf16 = false
    var columns: List<Pair<List<BracketTie>, Int>> = emptyList()
    val layoutCache = mutableMapOf<Int, List<BracketTie>>()

    /** Lays the columns out as the dark full bracket; the stages are rebuilt from the columns. */
    fun computeLayout() {
        val c = columns.map { it.first }
        val stages = if (showRoundOf16 || c.size < 7) listOf(c.flatten()) else listOf(c[0] + c[6], c[1] + c[5], c[2] + c[4], c[3])
        stages.forEachIndexed { i, ties -> layoutCache[i] = ties }
        setStages(stages.map { BracketStage(ties = it) }, false, true, showRoundOf16)
    }

    companion object {
        fun placeholderTie() = BracketView.placeholderTie()
    }
}
