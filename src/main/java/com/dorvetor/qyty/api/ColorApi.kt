package com.dorvetor.qyty.api

import com.dorvetor.qyty.data.ImMessageSummary
import com.dorvetor.qyty.data.PageData
import com.drake.net.Post
import kotlinx.coroutines.coroutineScope
import unnamed.NoticeQueryBlock

/** The app's API calls made through [HostManager.colorApi]. */
class ColorApi {
    /** Mine's message centre count: the unread notices of the page the message centre lists (all categories, first 50). */
    suspend fun getPoints(): Int = coroutineScope {
        Post<PageData<ImMessageSummary>>(HostManager.authenticatedHostOrCurrent + "/api/message/notices", block = NoticeQueryBlock("all", 1, 50, 2)).await()
    }.list.count { it.unread > 0 }
}
