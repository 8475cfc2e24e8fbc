package unnamed

/** The columns of a basketball stats table, in display order. */
typealias ColumnList = List<ColumnSpec>

/**
 * One stats table column: its title, its width in dp, how a player's cell is shown and how the
 * team total is shown.
 */
class ColumnSpec(
    val title: String,
    val width: Int = 52,
    val cell: (Any?) -> Any?,
    val total: (Any?) -> Any?,
)
