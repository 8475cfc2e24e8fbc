/*
 * Cleans league tabs by trimming labels, dropping blank ones, ordering by sort and keeping one tab
 * per label.
 */
package com.dorvetor.qyty.data

fun normalizeLeagueTabs(items: Iterable<LeagueTab>): List<LeagueTab> {
    // Sorting runs before distinctBy, so a repeated label keeps the tab with the lowest sort
    // value.
    return items
        .map { it.copy(label = it.label.trim()) }
        .filter { it.label.isNotEmpty() }
        .sortedBy { it.sort }
        .distinctBy { it.label }
}
