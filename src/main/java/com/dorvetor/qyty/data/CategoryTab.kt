package com.dorvetor.qyty.data

// ── 类别 Tab ─────────────────────────────────────────────────────────

data class CategoryTab(
    val key: String = "",
    val label: String = "",
    var selected: Boolean = false
)
