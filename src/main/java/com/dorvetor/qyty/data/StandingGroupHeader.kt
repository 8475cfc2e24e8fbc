/*
 * Group title row; its type tells it apart from the other title rows.
 */
package com.dorvetor.qyty.data

data class StandingGroupHeader(val title: String)
