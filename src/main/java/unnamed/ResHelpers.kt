package unnamed

/** The application's colour and string resources, as ResultUtils reads them. */
fun resColor(id: Int): Int = ResultUtils.getColor(id)

fun resString(id: Int): String = ResultUtils.getString(id)

fun textOf(id: Int): String = resString(id)
