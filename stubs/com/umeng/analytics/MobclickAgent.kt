// Stand-in for Umeng's MobclickAgent: the page collection mode is accepted and ignored.
package com.umeng.analytics

object MobclickAgent {
    enum class PageMode { MANUAL }

    fun setPageCollectionMode(mode: PageMode) {}
}
