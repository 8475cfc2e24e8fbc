/*
 * Header row with a title, told apart from the other rows by its type.
 */
package com.dorvetor.qyty.data

data class StandingHeader(val title: String)
