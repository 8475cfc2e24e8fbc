package com.dorvetor.tybase.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Status bar height, and the top padding that keeps a title bar clear of the status bar. */
object StatusBarHelper {
    fun getStatusBarHeight(context: Context): Int = ImmersionBar.getStatusBarHeight(context)

    fun applyStatusBarPadding(activity: Activity, view: View) = ImmersionBar.setTitleBar(activity, view)
}
