/*
 * Separator row with a title, told apart from header rows by its type.
 */
package com.dorvetor.qyty.data

data class StandingSeparator(val title: String)
