/*
 * Serializable holder for a login token string, which is empty when absent.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class LoginTokenData(
    val token: String = ""
)
