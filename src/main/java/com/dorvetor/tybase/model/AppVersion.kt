/*
 * Serializable version and update data per platform. Absent fields decode as empty strings, except
 * app_force_update, which defaults to the string "0".
 */
package com.dorvetor.tybase.model

import kotlinx.serialization.Serializable

@Serializable
data class AppVersion(
    val android_version: String = "",
    val android_url: String = "",
    val ios_version: String = "",
    val ios_url: String = "",
    val app_update_msg: String = "",
    val app_force_update: String = "0"
)
