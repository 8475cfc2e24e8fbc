package unnamed

/** The live room's controller; here the link detection of the room notice. */
class LiveDetailController {
    /**
     * Drops surrounding spaces and the sentence punctuation a URL run took along at its end, so
     * "www.a.com." gives "www.a.com".
     */
    fun normalizeUrl(raw: String): String = raw.trim().trimEnd('.', ',', ';', ':', '!', '?')
}
