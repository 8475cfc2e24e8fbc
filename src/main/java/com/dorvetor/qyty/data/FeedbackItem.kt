/*
 * Models one serializable feedback entry; every field has a default, so keys absent from the JSON
 * still decode.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedbackItem(
    val id: Int = 0,
    @SerialName("create_time") val createTime: String = "",
    val uid: Int = 0,
    val content: String = "",
    @SerialName("reply_content") val replyContent: String = "",
    val status: Int = 0
)
