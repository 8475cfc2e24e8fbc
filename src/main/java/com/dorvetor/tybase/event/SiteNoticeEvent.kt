/*
 * Immutable site-notice payload whose fields all default to empty strings.
 */
package com.dorvetor.tybase.event

data class SiteNoticeEvent(
    val noticeId: String = "",
    val title: String = "",
    val content: String = "",
    val targetType: String = "",
    val targetUrl: String = "",
    val messageKey: String = ""
)
