package com.dorvetor.tybase.utils

import android.content.Context
import android.view.View

/** Status bar height, and top padding that keeps a title bar below the status bar. */
object StatusBarHelper {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun applyStatusBarPadding(context: Context, view: View) {
        view.setPadding(view.paddingLeft, getStatusBarHeight(context), view.paddingRight, view.paddingBottom)
    }
}
