package com.dorvetor.qyty.ui.database.view

import android.content.Context
import android.util.AttributeSet

class WorldCupBracketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BracketView(context, attrs, defStyleAttr) {
    companion object {
        fun placeholderTie() = BracketView.placeholderTie()
    }
}
