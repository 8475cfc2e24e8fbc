/*
 * Keeps ad-click attribution fields in MMKV-backed key-value storage and turns them back into
 * event property maps. Referrer strings and deep-link URIs pass through captureFromReferrer or
 * captureFromUri, which store query parameters only when isAttributionUri accepts the URI.
 * commonProps and conversionProps later read the same keys and skip blank values, so their output
 * reflects what earlier captures stored. The key-value store is the only state, and every method
 * shares it through the KEY_ constants.
 */
package com.dorvetor.qyty.data

import android.net.Uri
import com.dorvetor.tybase.utils.MMKVUtil

object YoudaoAttributionStore {
    /**
     * commonProps writes this unconditionally, so its map is never empty, even before any capture.
     */
    private const val SOURCE = "youdao"

    private const val KEY_REQ_ID = "youdao_req_id"
    private const val KEY_CONV_EXT = "youdao_conv_ext"
    private const val KEY_SPONSOR_ID = "youdao_sponsor_id"
    private const val KEY_CAMPAIGN_ID = "youdao_campaign_id"
    private const val KEY_GROUP_ID = "youdao_group_id"
    private const val KEY_CONTENT_ID = "youdao_content_id"
    private const val KEY_DEVELOPER_ID = "youdao_developer_id"
    private const val KEY_APP_ID = "youdao_app_id"
    private const val KEY_CLICK_TS = "youdao_click_ts"
    private const val KEY_OAID = "youdao_oaid"
    private const val KEY_OAID_MD5 = "youdao_oaid_md5"
    private const val KEY_ANDROID_ID = "youdao_android_id"
    private const val KEY_ANDROID_ID_MD5 = "youdao_android_id_md5"

    /**
     * Builds a fresh map on each call by reading every stored field; putProp trims each value and
     * drops blanks, so if the only stored field is a request ID of " 42 ", the result holds just
     * the source entry and req_id "42". The two hash entries go through their getters, so they may
     * come from the raw-ID fallback.
     */
    fun commonProps(): Map<String, String> = buildMap<String, String> {
        put("youdao_source", SOURCE)
        putProp(this, "youdao_conv_ext", getConvExt())
        putProp(this, "youdao_req_id", getReqId())
        putProp(this, "youdao_sponsor_id", MMKVUtil.getString(KEY_SPONSOR_ID, "").orEmpty())
        putProp(this, "youdao_campaign_id", MMKVUtil.getString(KEY_CAMPAIGN_ID, "").orEmpty())
        putProp(this, "youdao_group_id", MMKVUtil.getString(KEY_GROUP_ID, "").orEmpty())
        putProp(this, "youdao_content_id", MMKVUtil.getString(KEY_CONTENT_ID, "").orEmpty())
        putProp(this, "youdao_developer_id", MMKVUtil.getString(KEY_DEVELOPER_ID, "").orEmpty())
        putProp(this, "youdao_app_id", MMKVUtil.getString(KEY_APP_ID, "").orEmpty())
        putProp(this, "youdao_click_ts", MMKVUtil.getString(KEY_CLICK_TS, "").orEmpty())
        putProp(this, "youdao_oaid", getOaid())
        putProp(this, "youdao_oaid_md5", getOaidMd5())
        putProp(this, "youdao_android_id", getAndroidId())
        putProp(this, "youdao_android_id_md5", getAndroidIdMd5())
    }

    /**
     * Appends three conversion entries to commonProps; with map plus, right-hand entries win on
     * key clashes, though none of these keys appear in commonProps. The time defaults to the
     * moment of the call, written as decimal epoch milliseconds.
     */
    fun conversionProps(action: String, timestampMs: Long = System.currentTimeMillis()): Map<String, String> = commonProps() + mapOf(
        "conversion_provider" to "youdao",
        "youdao_conv_action" to action,
        "youdao_conv_time" to timestampMs.toString(),
    )

    /**
     * Only the conversion extension and the request ID count, so a store holding just campaign or
     * device IDs reports false.
     */
    fun hasAttribution(): Boolean {
        return getConvExt().isNotBlank() || getReqId().isNotBlank()
    }

    fun getConvExt(): String {
        // A null read from the store becomes an empty string, so callers of these getters never
        // receive null.
        return MMKVUtil.getString(KEY_CONV_EXT, "") ?: ""
    }

    fun getReqId(): String {
        return MMKVUtil.getString(KEY_REQ_ID, "") ?: ""
    }

    fun getOaid(): String {
        return MMKVUtil.getString(KEY_OAID, "") ?: ""
    }

    // Falls back to the raw OAID when it already looks like an MD5 hex digest.
    fun getOaidMd5(): String {
        val stored = MMKVUtil.getString(KEY_OAID_MD5, "") ?: ""
        if (stored.isNotBlank()) return stored
        // The pattern needs exactly 32 hex digits, so a 36-character dashed ID yields an empty
        // string; a value already stored under the hash key is returned without this check.
        return getOaid().takeIf { it.matches(Regex("^[0-9a-fA-F]{32}$")) }.orEmpty()
    }

    fun getAndroidId(): String {
        return MMKVUtil.getString(KEY_ANDROID_ID, "") ?: ""
    }

    // Falls back to the raw Android ID when it already looks like an MD5 hex digest.
    fun getAndroidIdMd5(): String {
        val stored = MMKVUtil.getString(KEY_ANDROID_ID_MD5, "") ?: ""
        if (stored.isNotBlank()) return stored
        // Same rule as getOaidMd5: a stored hash wins, otherwise the raw ID is returned only when
        // it is exactly 32 hex digits.
        return getAndroidId().takeIf { it.matches(Regex("^[0-9a-fA-F]{32}$")) }.orEmpty()
    }

    fun captureFromReferrer(referrer: String) {
        val decoded = referrer.trim()
        // Blank input returns before any storage write, so earlier captured values stay untouched.
        if (decoded.isBlank()) return

        // Referrers without a scheme are treated as a bare query string.
        val uri = if (decoded.contains("://")) {
            Uri.parse(decoded)
        } else {
            // substringAfter returns the whole string when there is no '?', so both
            // "conv=abc&ts=1" and "x?conv=abc&ts=1" yield "conv=abc&ts=1", which is appended to a
            // fixed https URL so that Uri can parse its parameters.
            val query = decoded.substringAfter("?")
            Uri.parse("https://install-referrer.local/?$query")
        }
        captureFromUri(uri)
    }

    fun captureFromUri(uri: Uri?) {
        uri ?: return
        // Aliases are checked in the order listed, so when the first alias and conv are both
        // present, the first one wins; isAttributionUri repeats the same lookup.
        val conv = firstNonBlank(
            uri.getQueryParameter("youdao_conv"),
            uri.getQueryParameter("youdao_conv_ext"),
            uri.getQueryParameter("conv_ext"),
            uri.getQueryParameter("conv"),
        )
        val reqId = firstNonBlank(
            uri.getQueryParameter("youdao_req_id"),
            uri.getQueryParameter("req_id"),
            uri.getQueryParameter("reqId"),
        )
        // Nothing is stored unless isAttributionUri accepts the URI, and that check ignores the
        // request ID: "?req_id=7" alone stores nothing, while "?req_id=7&src=yd" stores the
        // request ID.
        val attributionUri = isAttributionUri(uri)
        if (attributionUri) {
            // Each write skips blank values rather than clearing keys, so fields from an earlier
            // capture survive a later URI that omits them, and one store can mix fields from
            // different links.
            putIfPresent(KEY_CONV_EXT, conv)
            putIfPresent(KEY_REQ_ID, reqId)
            putIfPresent(KEY_SPONSOR_ID, uri.getQueryParameter("sponsor_id").orEmpty())
            putIfPresent(KEY_CAMPAIGN_ID, uri.getQueryParameter("campaign_id").orEmpty())
            putIfPresent(KEY_GROUP_ID, uri.getQueryParameter("group_id").orEmpty())
            putIfPresent(KEY_CONTENT_ID, uri.getQueryParameter("content_id").orEmpty())
            putIfPresent(KEY_DEVELOPER_ID, uri.getQueryParameter("developer_id").orEmpty())
            putIfPresent(KEY_APP_ID, uri.getQueryParameter("app_id").orEmpty())
            putIfPresent(
                KEY_CLICK_TS,
                firstNonBlank(uri.getQueryParameter("youdao_ts"), uri.getQueryParameter("ts")),
            )
            putIfPresent(
                KEY_OAID,
                firstNonBlank(uri.getQueryParameter("youdao_oaid"), uri.getQueryParameter("oaid")),
            )
            putIfPresent(
                KEY_OAID_MD5,
                firstNonBlank(
                    uri.getQueryParameter("youdao_oaid_md5"),
                    uri.getQueryParameter("oaid_md5"),
                    uri.getQueryParameter("oaidMd5"),
                    uri.getQueryParameter("oaidMD5"),
                ),
            )
            putIfPresent(
                KEY_ANDROID_ID,
                firstNonBlank(
                    uri.getQueryParameter("youdao_android_id"),
                    uri.getQueryParameter("android_id"),
                    uri.getQueryParameter("androidId"),
                    uri.getQueryParameter("androidid"),
                ),
            )
            putIfPresent(
                KEY_ANDROID_ID_MD5,
                firstNonBlank(
                    uri.getQueryParameter("youdao_android_id_md5"),
                    uri.getQueryParameter("android_id_md5"),
                    uri.getQueryParameter("androidIdMd5"),
                    uri.getQueryParameter("androididmd5"),
                ),
            )
        }
    }

    /**
     * Accepts a URI when a conversion alias is non-blank, when any of five source-style parameters
     * passes isYoudao, or when the encoded path contains the fixed segment in any letter case; a
     * null URI is rejected.
     */
    fun isAttributionUri(uri: Uri?): Boolean {
        uri ?: return false
        val conv = firstNonBlank(
            uri.getQueryParameter("youdao_conv"),
            uri.getQueryParameter("youdao_conv_ext"),
            uri.getQueryParameter("conv_ext"),
            uri.getQueryParameter("conv"),
        )
        val sourceMatched = listOf(
            uri.getQueryParameter("source"),
            uri.getQueryParameter("src"),
            uri.getQueryParameter("utm_source"),
            uri.getQueryParameter("ad_platform"),
            uri.getQueryParameter("channel"),
        ).any { it.isYoudao() } || (uri.encodedPath ?: "").contains("/youdao/", ignoreCase = true)
        return conv.isNotBlank() || sourceMatched
    }

    /**
     * Takes the first argument that is neither null nor blank and trims it; returns an empty
     * string when every argument is null or blank.
     */
    private fun firstNonBlank(vararg values: String?): String {
        return values.firstOrNull { !it.isNullOrBlank() }.orEmpty().trim()
    }

    /**
     * Trims, then compares case-insensitively against four exact values, so " YD " matches but
     * "yd_ads" does not; null becomes an empty string and fails.
     */
    private fun String?.isYoudao(): Boolean {
        val value = this.orEmpty().trim()
        return value.equals("youdao", ignoreCase = true) ||
            value.equals("yd", ignoreCase = true) ||
            value.equals("youdao_zhixuan", ignoreCase = true) ||
            value.equals("zhixuan", ignoreCase = true)
    }

    /**
     * Blank values are skipped, so this never erases a stored key; only trimmed values are
     * written.
     */
    private fun putIfPresent(key: String, value: String) {
        val trimmed = value.trim()
        if (trimmed.isNotBlank()) {
            MMKVUtil.putString(key, trimmed)
        }
    }

    /**
     * Mirrors putIfPresent for maps: a blank value leaves the key absent instead of mapping it to
     * an empty string.
     */
    private fun putProp(map: MutableMap<String, String>, key: String, value: String) {
        val trimmed = value.trim()
        if (trimmed.isNotBlank()) {
            map[key] = trimmed
        }
    }

}
