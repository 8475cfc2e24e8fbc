/*
 * Holds four source strings about an app. normalized() returns a trimmed, length-capped copy, and
 * fields() maps the non-blank values to fixed keys. fields() does not normalize, so callers who
 * want trimmed, capped values call normalized() first.
 */
package com.dorvetor.tybase.im

data class PrivateMessageSourceMetadata(
    val appName: String = "",
    val channel: String = "",
    val packageName: String = "",
    val versionName: String = "",
) {
    fun fields(): Map<String, String> {
        return mapOf(
            Pair("source_app_name", appName),
            Pair("source_channel", channel),
            Pair("source_package", packageName),
            Pair("source_version", versionName),
        ).filterValues { it.isNotBlank() }
    }

    fun normalized(): PrivateMessageSourceMetadata {
        return copy(
            appName = normalize(appName),
            channel = normalize(channel),
            packageName = normalize(packageName),
            versionName = normalize(versionName),
        )
    }

    private fun normalize(value: String): String {
        // Trimming runs before capping, so a 200-character value with padding keeps its first 160
        // characters after the padding is removed.
        return value.trim().take(MAX_VALUE_LENGTH)
    }

    private companion object {
        const val MAX_VALUE_LENGTH = 160
    }
}
