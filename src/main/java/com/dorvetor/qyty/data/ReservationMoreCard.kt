/*
 * Holds one integer id, which defaults to 1 when not given.
 */
package com.dorvetor.qyty.data

data class ReservationMoreCard(val id: Int = 1)
