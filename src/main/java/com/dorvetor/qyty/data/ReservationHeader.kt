/*
 * Wraps a single date text string that defaults to empty.
 */
package com.dorvetor.qyty.data

data class ReservationHeader(val dateText: String = "")
