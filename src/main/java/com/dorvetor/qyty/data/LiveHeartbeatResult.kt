/*
 * Decodes a heartbeat viewer count, which defaults to 0 when the key is absent.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class LiveHeartbeatResult(
    val viewers: Int = 0,
)
