package unnamed

/** A link found in the live room notice: the span [start, end) of the text and the https URL it opens. */
data class NoticeLink(val start: Int, val end: Int, val url: String)
