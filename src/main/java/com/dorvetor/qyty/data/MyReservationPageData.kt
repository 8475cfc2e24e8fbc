/*
 * A page of reservation items; a missing list decodes as empty.
 */
package com.dorvetor.qyty.data

import kotlinx.serialization.Serializable

@Serializable
data class MyReservationPageData(val list: List<MyReservationItem> = emptyList())
