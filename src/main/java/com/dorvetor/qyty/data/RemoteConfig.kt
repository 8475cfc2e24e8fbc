/*
 * Serializable config where JSON key api_hosts maps to apiHosts, and absent fields default.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfig(
    @SerialName("api_hosts")
    val apiHosts: List<String> = emptyList(),
    val version: Int = 0
)
