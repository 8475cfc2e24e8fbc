package unnamed

import com.dorvetor.tybase.utils.UrlUtils

/** A full image URL from url (or fallback when url is blank); "" when both are blank. */
object UrlText {
    fun normalize(url: String, fallback: String): String = url.trim().ifBlank { fallback.trim() }.let { if (it.isBlank()) "" else UrlUtils.fullUrl(it) }
}
