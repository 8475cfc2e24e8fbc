/*
 * Holds an update-check payload decoded from JSON: whether an update exists, where to download it
 * or find it in a store, target-package details, and whether the update is forced.
 */
package com.dorvetor.tybase.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a payload that omits any key,
 * leaving false or an empty string; the SerialName annotations map the snake_case JSON keys.
 */
@Serializable
data class UpdateInfo(
    @SerialName("has_update") val hasUpdate: Boolean = false,
    @SerialName("version_name") val versionName: String = "",
    val channel: String = "",
    @SerialName("download_url") val downloadUrl: String = "",
    @SerialName("store_url") val storeUrl: String = "",
    @SerialName("target_package") val targetPackage: String = "",
    @SerialName("target_store_url") val targetStoreUrl: String = "",
    @SerialName("target_download_url") val targetDownloadUrl: String = "",
    @SerialName("target_app_name") val targetAppName: String = "",
    @SerialName("migration_mode") val migrationMode: String = "",
    @SerialName("force_update") val forceUpdate: Boolean = false,
    @SerialName("update_msg") val updateMsg: String = "",
)
