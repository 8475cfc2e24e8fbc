/*
 * Holds one points task as decoded from serialized data, with its reward, completion flag, the
 * action that opens a URL, package, scheme or download, and the mode and token for reporting
 * completion.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes as 0, false or an empty string, and
 * SerialName maps snake_case keys such as group_type onto the camelCase properties.
 */
@Serializable
data class PointTaskData(
    val id: Long = 0,
    val code: String = "",
    @SerialName("group_type")
    val groupType: String = "",
    val title: String = "",
    val desc: String = "",
    val points: Int = 0,
    val completed: Boolean = false,
    @SerialName("action_text")
    val actionText: String = "",
    @SerialName("action_type")
    val actionType: String = "",
    @SerialName("action_url")
    val actionUrl: String = "",
    @SerialName("action_package")
    val actionPackage: String = "",
    @SerialName("action_scheme")
    val actionScheme: String = "",
    @SerialName("download_url")
    val downloadUrl: String = "",
    @SerialName("completion_mode")
    val completionMode: String = "",
    @SerialName("completion_token")
    val completionToken: String = ""
)
