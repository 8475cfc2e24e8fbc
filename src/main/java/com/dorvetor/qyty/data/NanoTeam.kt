/*
 * Decodes a team's id and name, each defaulted when its key is absent.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class NanoTeam(val id: Int = 0, val name: String = "")
