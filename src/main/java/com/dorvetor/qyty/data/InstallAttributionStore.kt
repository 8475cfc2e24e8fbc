/*
 * Works out which ad or store platform an install came from, stores it, and copies it into the
 * network request headers. A launch intent goes through captureFromLaunch and a referrer string
 * through captureFromInstallReferrer. Each is parsed into a ParsedAttribution by parseFromUri,
 * filtered against the install channel by sanitizeAttribution, then merged field by field with the
 * values already in MMKVUtil, where a stored non-blank value is never replaced. Both capture paths
 * call ensureInstallChannel before anything else and finish with applyToGlobalHeaders, which
 * copies the stored values and the YoudaoAttributionStore values into GlobalHeaderInterceptor and
 * CrossDeviceIdProvider. The is…Attribution and shouldWaitFor… checks read the same stored keys.
 */
package com.dorvetor.qyty.data

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.tybase.utils.CrossDeviceIdProvider
import com.dorvetor.tybase.utils.MMKVUtil
import java.util.Locale

/**
 * Holds no fields of its own; all shared state lives in MMKVUtil under the KEY_ constants, so
 * every method sees what earlier calls stored.
 */
object InstallAttributionStore {

    /**
     * Result of one parse before merging. Every default is blank or false, so ParsedAttribution()
     * means no attribution, and sanitizeAttribution returns it to discard a parse. hasAdCallback
     * is true when the parse found any callback, click id, referrer or dlrSrc value.
     */
    data class ParsedAttribution(
        val source: String = "",
        val clickId: String = "",
        val installReferrer: String = "",
        val dlrSrc: String = "",
        val h5DownloadToken: String = "",
        val hasAdCallback: Boolean = false
    )

    /**
     * Reads the stored values before parsing so the merge can compare old and new. Example with a
     * null intent and channel "huawei" on first run: parseFromUri gives source "huawei", sanitize
     * keeps it, and storage ends as source "huawei" and path "huawei>huawei". All five keys are
     * rewritten on every call, even when nothing changed.
     */
    fun captureFromLaunch(intent: Intent?, channel: String) {
        /**
         * The channel is fixed by the first call; later calls with a different channel argument
         * get the cached value back.
         */
        val installChannel = ensureInstallChannel(channel)

        val existingSource = getSourceChannel()
        val existingClickId = getClickId()
        val existingReferrer = getInstallReferrer()
        val existingDlrSrc = getDlrSrc()

        val parsed = sanitizeAttribution(parseFromUri(intent?.data, installChannel), installChannel)
        /**
         * Youdao fields are taken from the raw URI, and only when the sanitized source is one of
         * the isYoudaoSource aliases.
         */
        if (isYoudaoSource(parsed.source)) {
            YoudaoAttributionStore.captureFromUri(intent?.data)
        }
        /**
         * A blank stored source counts as a match. Once a source is stored, click id, referrer and
         * dlrSrc from a different platform are ignored, so fields never mix two platforms.
         */
        val dataSameAsExisting = existingSource.isBlank() || isSamePlatform(existingSource, parsed.source)
        /**
         * The source is write-once. Stored "" with parsed "vivo" gives "vivo". Stored "vivo" with
         * parsed "oppo" keeps "vivo".
         */
        val mergedSource = if (parsed.source.isNotBlank() && existingSource.isBlank()) parsed.source else existingSource
        /**
         * Example: stored source "huawei" with blank click id, and a parse with source "huawei"
         * and click id "abc", stores "abc". If that parse had source "vivo", the click id would
         * stay blank.
         */
        val mergedClickId = if (dataSameAsExisting && parsed.clickId.isNotBlank() && existingClickId.isBlank()) {
            parsed.clickId
        } else {
            existingClickId
        }
        val mergedReferrer = if (dataSameAsExisting && parsed.installReferrer.isNotBlank() && existingReferrer.isBlank()) {
            parsed.installReferrer
        } else {
            existingReferrer
        }
        val mergedDlrSrc = if (dataSameAsExisting && parsed.dlrSrc.isNotBlank() && existingDlrSrc.isBlank()) {
            parsed.dlrSrc
        } else {
            existingDlrSrc
        }
        /**
         * The path is rebuilt from the merged source, so it follows a source stored on an earlier
         * launch even when this launch parsed nothing.
         */
        val mergedPath = buildPath(mergedSource, installChannel)

        MMKVUtil.putString(KEY_SOURCE_CHANNEL, mergedSource)
        MMKVUtil.putString(KEY_CLICK_ID, mergedClickId)
        MMKVUtil.putString(KEY_ATTRIBUTION_PATH, mergedPath)
        MMKVUtil.putString(KEY_INSTALL_REFERRER, mergedReferrer)
        MMKVUtil.putString(KEY_DLR_SRC, mergedDlrSrc)
        MMKVUtil.putBoolean(KEY_CAPTURED_ONCE, true)
        /**
         * Runs after the writes so the headers read back the values just merged.
         */
        applyToGlobalHeaders()
    }

    /**
     * Uses the same first-value-wins merge as captureFromLaunch, but its input is a referrer
     * string rather than a launch URI.
     */
    fun captureFromInstallReferrer(referrer: String, channel: String) {
        val rawReferrer = referrer.trim()
        // A blank referrer returns before anything is written or the headers are refreshed.
        if (rawReferrer.isBlank()) return

        val installChannel = ensureInstallChannel(channel)
        val existingSource = getSourceChannel()
        val existingClickId = getClickId()
        val existingReferrer = getInstallReferrer()
        val existingDlrSrc = getDlrSrc()

        // parseFromReferrer wraps the string in a URI. sanitizeAttribution can still blank the
        // result when its source disagrees with the install channel.
        val parsed = sanitizeAttribution(parseFromReferrer(rawReferrer, installChannel), installChannel)
        if (isYoudaoSource(parsed.source)) {
            YoudaoAttributionStore.captureFromReferrer(rawReferrer)
        }
        // When the parsed source is blank, for example after sanitize dropped it, the install
        // channel supplies a source. Channel "honor" gives HUAWEI_SOURCE. A "xiaomi" channel has
        // no fallback here and leaves it blank.
        val installSource = firstNonBlank(
            parsed.source,
            if (isHuaweiSource(installChannel) || installChannel == "honor") HUAWEI_SOURCE else "",
            if (installChannel == VIVO_SOURCE) VIVO_SOURCE else "",
            if (isOppoSource(installChannel)) OPPO_SOURCE else "",
            if (isQutoutiaoSource(installChannel)) QUTOUTIAO_SOURCE else ""
        )
        // Platform agreement is checked against installSource, so a source inferred from the
        // channel can still admit this referrer's click id.
        val dataSameAsExisting = existingSource.isBlank() || isSamePlatform(existingSource, installSource)
        val mergedSource = if (installSource.isNotBlank() && existingSource.isBlank()) installSource else existingSource
        val mergedClickId = if (dataSameAsExisting && parsed.clickId.isNotBlank() && existingClickId.isBlank()) {
            parsed.clickId
        } else {
            existingClickId
        }
        val mergedReferrer = if (dataSameAsExisting && parsed.installReferrer.isNotBlank() && existingReferrer.isBlank()) {
            parsed.installReferrer
        } else {
            existingReferrer
        }
        val mergedDlrSrc = if (dataSameAsExisting && parsed.dlrSrc.isNotBlank() && existingDlrSrc.isBlank()) {
            parsed.dlrSrc
        } else {
            existingDlrSrc
        }

        MMKVUtil.putString(KEY_SOURCE_CHANNEL, mergedSource)
        MMKVUtil.putString(KEY_CLICK_ID, mergedClickId)
        MMKVUtil.putString(KEY_ATTRIBUTION_PATH, buildPath(mergedSource, installChannel))
        MMKVUtil.putString(KEY_INSTALL_REFERRER, mergedReferrer)
        MMKVUtil.putString(KEY_DLR_SRC, mergedDlrSrc)
        applyToGlobalHeaders()
    }

    /**
     * Public, so it can reload the headers from storage without a capture.
     */
    fun applyToGlobalHeaders() {
        val headers: GlobalHeaderInterceptor.Companion = GlobalHeaderInterceptor.Companion
        // The channel header is assigned only when a channel is stored, so until then it keeps
        // whatever it already held. The fields below are overwritten even with blank values.
        getInstallChannel().takeIf { it.isNotBlank() }?.let { headers.channel = it }
        headers.sourceChannel = getSourceChannel()
        headers.clickId = getClickId()
        headers.attributionPath = getAttributionPath()
        headers.installReferrer = getInstallReferrer()
        headers.dlrSrc = getDlrSrc()
        headers.youdaoReqId = YoudaoAttributionStore.getReqId()
        headers.youdaoConvExt = YoudaoAttributionStore.getConvExt()
        headers.attributionOaid = YoudaoAttributionStore.getOaid()
        headers.attributionOaidMd5 = YoudaoAttributionStore.getOaidMd5()
        headers.attributionAndroidId = YoudaoAttributionStore.getAndroidId()
        headers.attributionAndroidIdMd5 = YoudaoAttributionStore.getAndroidIdMd5()
        // Passes the values just assigned to the headers, so CrossDeviceIdProvider gets exactly
        // what requests will carry.
        CrossDeviceIdProvider.updateFromAttribution(
            oaid = headers.attributionOaid,
            oaidMd5 = headers.attributionOaidMd5,
            androidIdSrc = headers.attributionAndroidId,
            androidIdMd5 = headers.attributionAndroidIdMd5
        )
    }

    /**
     * Like the getters below, this maps a missing or null stored value to "", so callers test
     * isBlank without null checks.
     */
    fun getInstallChannel(): String = MMKVUtil.getString(KEY_INSTALL_CHANNEL, "") ?: ""

    /**
     * The stored channel wins permanently. Otherwise the argument is normalized and stored.
     * Example: " Huawei-Store 2 " becomes "huawei-store 2", then "huawei-store2" once disallowed
     * characters are removed. A value left blank becomes "official".
     */
    fun ensureInstallChannel(channel: String): String {
        val cached = getInstallChannel()
        if (cached.isNotBlank()) return cached

        val normalized = channel
            .trim()
            .lowercase(Locale.ROOT)
            .replace(Regex("[^a-z0-9_-]"), "")
            .take(32)
            .ifBlank { "official" }
        // Persisted so later launches and the header refresh reuse the same value.
        MMKVUtil.putString(KEY_INSTALL_CHANNEL, normalized)
        return normalized
    }

    fun getSourceChannel(): String = MMKVUtil.getString(KEY_SOURCE_CHANNEL, "") ?: ""
    fun getClickId(): String = MMKVUtil.getString(KEY_CLICK_ID, "") ?: ""
    fun getAttributionPath(): String = MMKVUtil.getString(KEY_ATTRIBUTION_PATH, "") ?: ""
    fun getInstallReferrer(): String = MMKVUtil.getString(KEY_INSTALL_REFERRER, "") ?: ""
    fun getDlrSrc(): String = MMKVUtil.getString(KEY_DLR_SRC, "") ?: ""

    /**
     * True if any one signal matches. The path is split on ">" because buildPath joins source and
     * channel with it, so "youdao>official" matches on its first segment. Stored Youdao data alone
     * also makes this true.
     */
    fun isYoudaoAttribution(channel: String): Boolean {
        if (
            isYoudaoSource(getSourceChannel()) ||
            isYoudaoSource(channel) ||
            getAttributionPath().split(">").any { isYoudaoSource(it) } ||
            getInstallReferrer().contains("youdao", ignoreCase = true) ||
            YoudaoAttributionStore.hasAttribution()
        ) {
            return true
        }
        return false
    }

    /**
     * Because stored Youdao data alone makes isYoudaoAttribution true, this is true only when
     * another signal points to Youdao and YoudaoAttributionStore still has no attribution.
     */
    fun shouldWaitForYoudaoAttribution(channel: String): Boolean {
        return isYoudaoAttribution(channel) && !YoudaoAttributionStore.hasAttribution()
    }

    /**
     * isHuaweiSource matches only HUAWEI_SOURCE, so a "honor" channel alone does not count here.
     * It matches only through a stored source, a path segment or the referrer text.
     */
    fun isHuaweiAttribution(channel: String): Boolean {
        if (
            isHuaweiSource(getSourceChannel()) ||
            isHuaweiSource(channel) ||
            getAttributionPath().split(">").any { isHuaweiSource(it) } ||
            getInstallReferrer().contains("huawei", ignoreCase = true)
        ) {
            return true
        }
        return false
    }

    /**
     * Any stored click id ends the wait, whichever platform it came from.
     */
    fun shouldWaitForHuaweiClickId(channel: String): Boolean {
        return isHuaweiAttribution(channel) && getClickId().isBlank()
    }

    /**
     * The referrer counts if it contains either "kuaishou" or "kwai", ignoring case.
     */
    fun isKuaishouAttribution(channel: String): Boolean {
        if (
            isKuaishouSource(getSourceChannel()) ||
            isKuaishouSource(channel) ||
            getAttributionPath().split(">").any { isKuaishouSource(it) } ||
            getInstallReferrer().contains("kuaishou", ignoreCase = true) ||
            getInstallReferrer().contains("kwai", ignoreCase = true)
        ) {
            return true
        }
        return false
    }

    /**
     * True while a Kuaishou signal exists and no click id is stored.
     */
    fun shouldWaitForKuaishouClickId(channel: String): Boolean {
        return isKuaishouAttribution(channel) && getClickId().isBlank()
    }

    /**
     * isVivoSource matches substrings, so a path segment such as "vivostore" counts.
     */
    fun isVivoAttribution(channel: String): Boolean {
        if (
            isVivoSource(getSourceChannel()) ||
            isVivoSource(channel) ||
            getAttributionPath().split(">").any { isVivoSource(it) } ||
            getInstallReferrer().contains("vivo", ignoreCase = true)
        ) {
            return true
        }
        return false
    }

    /**
     * Waits until any one of click id, referrer or dlrSrc is stored, because parsing treats each
     * of the three as a Vivo identifier.
     */
    fun shouldWaitForVivoAttribution(channel: String): Boolean {
        return isVivoAttribution(channel) && getClickId().isBlank() && getInstallReferrer().isBlank() && getDlrSrc().isBlank()
    }

    /**
     * Referrer matching is by substring ignoring case, so any referrer containing "qtt" counts.
     */
    fun isQutoutiaoAttribution(channel: String): Boolean {
        if (
            isQutoutiaoSource(getSourceChannel()) ||
            isQutoutiaoSource(channel) ||
            getAttributionPath().split(">").any { isQutoutiaoSource(it) } ||
            getInstallReferrer().contains("qutoutiao", ignoreCase = true) ||
            getInstallReferrer().contains("aiclk", ignoreCase = true) ||
            getInstallReferrer().contains("qtt", ignoreCase = true)
        ) {
            return true
        }
        return false
    }

    /**
     * True while a Qutoutiao signal exists and no click id is stored.
     */
    fun shouldWaitForQutoutiaoClickId(channel: String): Boolean {
        return isQutoutiaoAttribution(channel) && getClickId().isBlank()
    }

    /**
     * Matches "h5" or a value starting with "h5-" or "h5_", after trimming and ignoring case.
     * "h5x" does not match.
     */
    fun isH5Source(source: String): Boolean {
        val normalized = source.trim()
        return normalized.equals(H5_SOURCE, ignoreCase = true) ||
            normalized.startsWith("$H5_SOURCE-", ignoreCase = true) ||
            normalized.startsWith("${H5_SOURCE}_", ignoreCase = true)
    }

    /**
     * "ks_abc" and "KS-1" match. "kss" does not, because the short aliases need an exact match or
     * a "_" or "-" separator.
     */
    fun isKuaishouSource(source: String): Boolean {
        val normalized = source.trim()
        return normalized.equals(KUAISHOU_SOURCE, ignoreCase = true) ||
            normalized.equals(KUAISHOU_ALIAS, ignoreCase = true) ||
            normalized.equals("ks", ignoreCase = true) ||
            normalized.startsWith("ks_", ignoreCase = true) ||
            normalized.startsWith("ks-", ignoreCase = true)
    }

    /**
     * Exact match after trimming, ignoring case. There are no aliases.
     */
    private fun isHuaweiSource(source: String): Boolean {
        return source.trim().equals(HUAWEI_SOURCE, ignoreCase = true)
    }

    /**
     * True when both strings are equal after trimming and ignoring case, or both fall in one alias
     * family. "ks_1" and "kuaishou" match. "vivo" and "oppo" do not. A blank string fits no
     * family, so a blank parsed source against a stored "huawei" gives false.
     */
    private fun isSamePlatform(a: String, b: String): Boolean {
        if (a.trim().equals(b.trim(), ignoreCase = true)) return true
        // These function references define the families. A new platform needs adding here as well
        // as in the parsers.
        val checks = listOf<(String) -> Boolean>(
            ::isHuaweiSource, ::isVivoSource, ::isOppoSource, ::isKuaishouSource,
            ::isQutoutiaoSource, ::isYoudaoSource, ::isH5Source
        )
        return checks.any { it(a) && it(b) }
    }

    /**
     * Exact matches only, across the four accepted names.
     */
    private fun isOppoSource(source: String): Boolean {
        val normalized = source.trim()
        return normalized.equals(OPPO_SOURCE, ignoreCase = true) ||
            normalized.equals("heytap", ignoreCase = true) ||
            normalized.equals("oneplus", ignoreCase = true) ||
            normalized.equals("realme", ignoreCase = true)
    }

    /**
     * Looser than the other checks: any string containing "vivo" or "iqoo" matches, so
     * "vivo_store" and "myiqoo" both count.
     */
    private fun isVivoSource(source: String): Boolean {
        val normalized = source.trim().lowercase(Locale.ROOT)
        return normalized == VIVO_SOURCE ||
            normalized == "iqoo" ||
            normalized.contains(VIVO_SOURCE) ||
            normalized.contains("iqoo")
    }

    /**
     * Exact aliases, or the "qtt" prefix followed by "_" or "-".
     */
    fun isQutoutiaoSource(source: String): Boolean {
        val normalized = source.trim()
        return normalized.equals(QUTOUTIAO_SOURCE, ignoreCase = true) ||
            normalized.equals(QUTOUTIAO_ALIAS, ignoreCase = true) ||
            normalized.equals("qtt", ignoreCase = true) ||
            normalized.startsWith("qtt_", ignoreCase = true) ||
            normalized.startsWith("qtt-", ignoreCase = true)
    }

    /**
     * Exact matches only, ignoring case, across four names.
     */
    fun isYoudaoSource(source: String): Boolean {
        val normalized = source.trim()
        return normalized.equals(YOUDAO_SOURCE, ignoreCase = true) ||
            normalized.equals(YOUDAO_ALIAS, ignoreCase = true) ||
            normalized.equals("youdao_zhixuan", ignoreCase = true) ||
            normalized.equals("zhixuan", ignoreCase = true)
    }

    /**
     * With a null URI only the channel can name the source. All ids stay blank and hasAdCallback
     * is false. Checks run Huawei, Vivo, Kuaishou, Oppo, then Qutoutiao.
     */
    private fun parseFromUri(uri: Uri?, channel: String = ""): ParsedAttribution {
        if (uri == null) {
            return ParsedAttribution(
                source = when {
                    isHuaweiSource(channel) -> HUAWEI_SOURCE
                    isVivoSource(channel) -> VIVO_SOURCE
                    isKuaishouSource(channel) -> KUAISHOU_SOURCE
                    isOppoSource(channel) -> OPPO_SOURCE
                    isQutoutiaoSource(channel) -> QUTOUTIAO_SOURCE
                    else -> ""
                }
            )
        }
        // An explicit source parameter, with the first non-blank of these names in order, is taken
        // as given and beats every inferred platform below.
        val source = firstNonBlank(
            uri.getQueryParameter("source"),
            uri.getQueryParameter("src"),
            uri.getQueryParameter("h5_source"),
            uri.getQueryParameter("utm_source"),
            uri.getQueryParameter("ad_platform"),
            uri.getQueryParameter("source_channel"),
            uri.getQueryParameter("channel")
        )
        // The download token is read before anything else so it can take precedence as the click
        // id.
        val h5DownloadToken = firstNonBlank(
            uri.getQueryParameter("h5_download_token"),
            uri.getQueryParameter("download_token")
        )
        // The request id names are read only when YoudaoAttributionStore recognizes the URI, so
        // generic "req_id" or "conv" parameters elsewhere are ignored.
        val isYoudaoAttribution = YoudaoAttributionStore.isAttributionUri(uri)
        val youdaoReqId = if (isYoudaoAttribution) {
            firstNonBlank(
                uri.getQueryParameter("youdao_req_id"),
                uri.getQueryParameter("req_id"),
                uri.getQueryParameter("reqId"),
                uri.getQueryParameter("conv")
            )
        } else {
            ""
        }
        // Huawei-specific names are always accepted. The generic "callback" counts only when the
        // source, channel or a Huawei marker parameter points to Huawei.
        val explicitHuaweiClickId = firstNonBlank(
            uri.getQueryParameter("huawei_callback"),
            uri.getQueryParameter("huawei_click_id"),
            uri.getQueryParameter("callBack"),
            uri.getQueryParameter("callback").takeIf {
                isHuaweiSource(source) || isHuaweiSource(channel) || hasHuaweiMarker(uri)
            }
        )
        // Computed once and reused to gate the generic parameter names shared with other
        // platforms.
        val isKuaishouSignal = isKuaishouSource(source) || isKuaishouSource(channel) || hasKuaishouMarker(uri)
        val kuaishouClickId = firstNonBlank(
            uri.getQueryParameter("kuaishou_callback"),
            uri.getQueryParameter("ks_callback"),
            uri.getQueryParameter("click_callback"),
            uri.getQueryParameter("clickCallback"),
            uri.getQueryParameter("callback").takeIf { isKuaishouSignal },
            uri.getQueryParameter("click_id").takeIf { isKuaishouSignal },
            uri.getQueryParameter("clickId").takeIf { isKuaishouSignal },
            uri.getQueryParameter("cid").takeIf { isKuaishouSignal },
        )
        // The generic "callback", "click_id", "sid" and "cid" names count for Qutoutiao only when
        // its signal is present.
        val isQutoutiaoSignal = isQutoutiaoSource(source) || isQutoutiaoSource(channel) || hasQutoutiaoMarker(uri)
        val qutoutiaoClickId = firstNonBlank(
            uri.getQueryParameter("qutoutiao_callback_url"),
            uri.getQueryParameter("qutoutiao_callback"),
            uri.getQueryParameter("qtt_callback_url"),
            uri.getQueryParameter("qtt_callback"),
            uri.getQueryParameter("aiclk_callback_url"),
            uri.getQueryParameter("callback_url").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("callbackUrl").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("callback").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("click_id").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("clickId").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("sid").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("sidmd5").takeIf { isQutoutiaoSignal },
            uri.getQueryParameter("cid").takeIf { isQutoutiaoSignal }
        )
        // "req", "request_id" and the generic id names count only under an Oppo signal.
        val isOppoSignal = isOppoSource(source) || isOppoSource(channel) || hasOppoMarker(uri)
        val oppoClickId = firstNonBlank(
            uri.getQueryParameter("oppo_callback"),
            uri.getQueryParameter("oppo_click_id"),
            uri.getQueryParameter("oppo_req"),
            uri.getQueryParameter("req").takeIf { isOppoSignal },
            uri.getQueryParameter("request_id").takeIf { isOppoSignal },
            uri.getQueryParameter("requestid").takeIf { isOppoSignal },
            uri.getQueryParameter("click_id").takeIf { isOppoSignal },
            uri.getQueryParameter("clickId").takeIf { isOppoSignal },
            uri.getQueryParameter("cid").takeIf { isOppoSignal }
        )
        // Example: "?callback=abc" with no markers and a non-Huawei channel gives "abc" here and
        // source "xiaomi". Any platform that has claimed a value or has a signal keeps the generic
        // callback from landing here.
        val xiaomiClickId = firstNonBlank(
            uri.getQueryParameter("clickkey"),
            uri.getQueryParameter("click_key"),
            uri.getQueryParameter("xiaomi_callback"),
            uri.getQueryParameter("mi_callback"),
            uri.getQueryParameter("callback").takeIf {
                explicitHuaweiClickId.isBlank() &&
                    kuaishouClickId.isBlank() &&
                    qutoutiaoClickId.isBlank() &&
                    oppoClickId.isBlank() &&
                    !isKuaishouSignal &&
                    !isQutoutiaoSignal &&
                    !isOppoSignal
            }
        )
        // These names are not gated. "request_id" and "requestid" are also read under the Oppo
        // signal, and Oppo's value comes first in the clickId order.
        val vivoClickId = firstNonBlank(
            uri.getQueryParameter("requestId"),
            uri.getQueryParameter("request_id"),
            uri.getQueryParameter("requestid"),
            uri.getQueryParameter("vivo_request_id"),
            uri.getQueryParameter("vivo_click_id")
        )
        // A referrer or dlrSrc value alone is enough to infer VIVO_SOURCE below.
        val installReferrer = firstNonBlank(
            uri.getQueryParameter("installReferrer"),
            uri.getQueryParameter("install_referrer"),
            uri.getQueryParameter("referrer")
        )
        val dlrSrc = firstNonBlank(
            uri.getQueryParameter("dlrSrc"),
            uri.getQueryParameter("dlr_src"),
            uri.getQueryParameter("download_source")
        )

        // Source order: explicit parameter, Youdao, Huawei, Kuaishou, Qutoutiao, Oppo, Xiaomi,
        // Vivo. The click id takes the H5 token first, then the Youdao request id, the platform
        // ids and finally raw id parameters. Example: "?click_id=77" with no signals has a blank
        // source and click id "77", which sanitizeAttribution then discards.
        return ParsedAttribution(
            source = firstNonBlank(
                source,
                if (isYoudaoAttribution) YOUDAO_SOURCE else "",
                if (explicitHuaweiClickId.isNotBlank()) HUAWEI_SOURCE else "",
                if (kuaishouClickId.isNotBlank() || isKuaishouSignal) KUAISHOU_SOURCE else "",
                if (qutoutiaoClickId.isNotBlank() || isQutoutiaoSignal) {
                    QUTOUTIAO_SOURCE
                } else {
                    ""
                },
                if (oppoClickId.isNotBlank() || isOppoSignal) OPPO_SOURCE else "",
                if (xiaomiClickId.isNotBlank()) "xiaomi" else "",
                if (
                    vivoClickId.isNotBlank() ||
                    installReferrer.isNotBlank() ||
                    dlrSrc.isNotBlank() ||
                    hasVivoMarker(uri)
                ) {
                    VIVO_SOURCE
                } else {
                    ""
                }
            ),
            clickId = firstNonBlank(
                h5DownloadToken,
                youdaoReqId,
                explicitHuaweiClickId,
                kuaishouClickId,
                qutoutiaoClickId,
                oppoClickId,
                xiaomiClickId,
                vivoClickId,
                uri.getQueryParameter("oppo_click_id"),
                uri.getQueryParameter("oppo_req"),
                uri.getQueryParameter("clickId"),
                uri.getQueryParameter("xiaomi_click_id"),
                uri.getQueryParameter("huawei_click_id"),
                uri.getQueryParameter("click_id"),
                uri.getQueryParameter("cid")
            ),
            installReferrer = installReferrer,
            dlrSrc = dlrSrc,
            h5DownloadToken = h5DownloadToken,
            hasAdCallback = h5DownloadToken.isNotBlank() ||
                isYoudaoAttribution ||
                youdaoReqId.isNotBlank() ||
                explicitHuaweiClickId.isNotBlank() ||
                kuaishouClickId.isNotBlank() ||
                qutoutiaoClickId.isNotBlank() ||
                xiaomiClickId.isNotBlank() ||
                vivoClickId.isNotBlank() ||
                oppoClickId.isNotBlank() ||
                isOppoSignal ||
                installReferrer.isNotBlank() ||
                dlrSrc.isNotBlank()
        )
    }

    /**
     * Referrers are usually bare query strings. A leading "?" is dropped, and a string without
     * "://" is placed after a placeholder https host so getQueryParameter can read it. Example:
     * "utm_source=huawei&callback=x" yields source "huawei" and Huawei click id "x".
     */
    private fun parseFromReferrer(referrer: String, channel: String): ParsedAttribution {
        val normalized = referrer.trim().removePrefix("?")
        val uri = if (normalized.contains("://")) {
            Uri.parse(normalized)
        } else {
            Uri.parse("https://install-referrer.local/?$normalized")
        }
        val parsed = parseFromUri(uri, channel)
        // The source found in the URI wins. Otherwise substring checks on the raw referrer decide,
        // and stored Youdao data alone yields YOUDAO_SOURCE. The whole raw string becomes
        // installReferrer when no referrer parameter was inside, and hasAdCallback is always true.
        return parsed.copy(
            source = firstNonBlank(
                parsed.source,
                if (isHuaweiSource(channel) || referrer.contains(HUAWEI_SOURCE, ignoreCase = true)) {
                    HUAWEI_SOURCE
                } else {
                    ""
                },
                if (referrer.contains(KUAISHOU_SOURCE, ignoreCase = true) || referrer.contains("kwai", ignoreCase = true)) {
                    KUAISHOU_SOURCE
                } else {
                    ""
                },
                if (referrer.contains(VIVO_SOURCE, ignoreCase = true)) VIVO_SOURCE else "",
                if (referrer.contains(OPPO_SOURCE, ignoreCase = true) || referrer.contains("heytap", ignoreCase = true)) {
                    OPPO_SOURCE
                } else {
                    ""
                },
                if (referrer.contains(QUTOUTIAO_SOURCE, ignoreCase = true) || referrer.contains("aiclk", ignoreCase = true) || referrer.contains("qtt", ignoreCase = true)) {
                    QUTOUTIAO_SOURCE
                } else {
                    ""
                },
                if (referrer.contains(YOUDAO_SOURCE, ignoreCase = true) || YoudaoAttributionStore.hasAttribution()) {
                    YOUDAO_SOURCE
                } else {
                    ""
                }
            ),
            installReferrer = firstNonBlank(parsed.installReferrer, referrer),
            hasAdCallback = true
        )
    }

    // Keeps the parsed source only when it agrees with the install channel.
    private fun sanitizeAttribution(parsed: ParsedAttribution, channel: String): ParsedAttribution {
        // The kept source is this lower-cased form, so "Huawei" is stored as "huawei".
        val source = parsed.source.trim().lowercase(Locale.ROOT)
        // A token of 20 to 64 letters, digits, "_" or "-" overrides the channel check. Source
        // becomes h5, the token becomes the click id, and referrer and dlrSrc are cleared. A
        // 19-character token falls through to the checks below.
        if (parsed.h5DownloadToken.matches(Regex("^[A-Za-z0-9_-]{20,64}$"))) {
            return parsed.copy(
                source = H5_SOURCE,
                clickId = parsed.h5DownloadToken,
                installReferrer = "",
                dlrSrc = ""
            )
        }
        // A blank source discards every field, even a click id that was found.
        if (source.isBlank()) return ParsedAttribution()
        // Channel "official" matches no branch, so it always yields no attribution. Channel
        // "heytap" keeps source "oppo". Channel "honor" keeps a Huawei source. Channel "xiaomi"
        // needs exactly "xiaomi".
        return when {
            channel == "xiaomi" -> {
                if (source == "xiaomi") parsed.copy(source = source) else ParsedAttribution()
            }

            channel == HUAWEI_SOURCE || channel == "honor" -> {
                if (isHuaweiSource(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            channel == VIVO_SOURCE -> {
                if (isVivoSource(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            isOppoSource(channel) -> {
                if (isOppoSource(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            isKuaishouSource(channel) -> {
                if (isKuaishouSource(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            isQutoutiaoSource(channel) -> {
                if (isQutoutiaoSource(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            isYoudaoSource(channel) -> {
                if (isYoudaoSource(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            channel == H5_SOURCE -> {
                if (isH5Source(source)) parsed.copy(source = source) else ParsedAttribution()
            }

            else -> ParsedAttribution()
        }
    }

    /**
     * Examples: source "huawei" with channel "huawei" gives "huawei>huawei". Source "h5" on a
     * Redmi phone gives "h5>xiaomi". A blank source with channel "official" gives "official".
     */
    private fun buildPath(source: String, channel: String): String {
        val normalizedSource = source.trim()
        // H5 installs record the device brand rather than the channel.
        val secondSegment = if (isH5Source(normalizedSource)) resolveDeviceBrand() else channel.trim()
        return when {
            normalizedSource.isBlank() -> secondSegment
            secondSegment.isBlank() -> normalizedSource
            else -> "$normalizedSource>$secondSegment"
        }
    }

    /**
     * Skips null and whitespace-only values and returns the first remaining one trimmed, or "" if
     * none. forEach is inline, so the return inside the lambda leaves firstNonBlank itself.
     */
    private fun firstNonBlank(vararg values: String?): String {
        values.forEach { value ->
            if (!value.isNullOrBlank()) return value.trim()
        }
        return ""
    }

    /**
     * Any one of these parameters with a non-blank value marks the URI as Huawei.
     */
    private fun hasHuaweiMarker(uri: Uri): Boolean {
        return firstNonBlank(
            uri.getQueryParameter("huawei"),
            uri.getQueryParameter("huawei_event"),
            uri.getQueryParameter("huawei_action_type"),
            uri.getQueryParameter("id_type"),
            uri.getQueryParameter("unique_id")
        ).isNotBlank()
    }

    /**
     * Only the first non-blank of type, media and ad_platform is name-checked. With type "x" and
     * media "oppo", the first test fails. Any listed Oppo id parameter also marks it.
     */
    private fun hasOppoMarker(uri: Uri): Boolean {
        return isOppoSource(
            firstNonBlank(
                uri.getQueryParameter("type"),
                uri.getQueryParameter("media"),
                uri.getQueryParameter("ad_platform")
            )
        ) || firstNonBlank(
            uri.getQueryParameter("oppo"),
            uri.getQueryParameter("heytap"),
            uri.getQueryParameter("oppo_callback"),
            uri.getQueryParameter("oppo_click_id"),
            uri.getQueryParameter("oppo_req"),
            uri.getQueryParameter("ouid"),
            uri.getQueryParameter("ou_id"),
            uri.getQueryParameter("ouid_md5"),
            uri.getQueryParameter("ouidmd5")
        ).isNotBlank()
    }

    /**
     * getQueryParameter matches names case-sensitively, which is why both "did" and "DID" are
     * listed. A non-blank device hash parameter alone marks Kuaishou.
     */
    private fun hasKuaishouMarker(uri: Uri): Boolean {
        return isKuaishouSource(
            firstNonBlank(
                uri.getQueryParameter("type"),
                uri.getQueryParameter("media"),
                uri.getQueryParameter("ad_platform")
            )
        ) || firstNonBlank(
            uri.getQueryParameter("kuaishou"),
            uri.getQueryParameter("kwai"),
            uri.getQueryParameter("ks_callback"),
            uri.getQueryParameter("kuaishou_callback"),
            uri.getQueryParameter("campaignid"),
            uri.getQueryParameter("campaign_id"),
            uri.getQueryParameter("did"),
            uri.getQueryParameter("DID"),
            uri.getQueryParameter("oaidMD5"),
            uri.getQueryParameter("oaid_md5"),
            uri.getQueryParameter("imeiMD5"),
            uri.getQueryParameter("imei_md5")
        ).isNotBlank()
    }

    /**
     * "oaidmd5" here and "oaidMD5" under Kuaishou are different names because matching is
     * case-sensitive.
     */
    private fun hasQutoutiaoMarker(uri: Uri): Boolean {
        return isQutoutiaoSource(
            firstNonBlank(
                uri.getQueryParameter("type"),
                uri.getQueryParameter("media"),
                uri.getQueryParameter("ad_platform")
            )
        ) || firstNonBlank(
            uri.getQueryParameter("qutoutiao"),
            uri.getQueryParameter("qtt"),
            uri.getQueryParameter("aiclk"),
            uri.getQueryParameter("qutoutiao_callback_url"),
            uri.getQueryParameter("qtt_callback_url"),
            uri.getQueryParameter("aiclk_callback_url"),
            uri.getQueryParameter("sid"),
            uri.getQueryParameter("sidmd5"),
            uri.getQueryParameter("imeimd5"),
            uri.getQueryParameter("androididmd5"),
            uri.getQueryParameter("oaidmd5")
        ).isNotBlank()
    }

    /**
     * Any non-blank one of these parameters marks the URI as Vivo.
     */
    private fun hasVivoMarker(uri: Uri): Boolean {
        return firstNonBlank(
            uri.getQueryParameter("vivo"),
            uri.getQueryParameter("vivo_event"),
            uri.getQueryParameter("vivo_action_type"),
            uri.getQueryParameter("dataFrom"),
            uri.getQueryParameter("data_from")
        ).isNotBlank()
    }

    /**
     * Values are tried in order, and the first usable one returns. Inside one value, families are
     * tested top down, so "oneplus" gives "oppo" and "redmi" gives "xiaomi". Example: ("Google",
     * "google", "Pixel 7") gives "google".
     */
    private fun normalizeDeviceBrand(vararg values: String): String {
        for (value in values) {
            val normalized = value.trim().lowercase(Locale.ROOT)
            // A blank value, or one with only disallowed characters, moves on to the next value.
            if (normalized.isBlank()) continue
            when {
                normalized.contains("oppo") ||
                    normalized.contains("heytap") ||
                    normalized.contains("oneplus") ||
                    normalized.contains("realme") -> return "oppo"
                normalized.contains("xiaomi") ||
                    normalized.contains("redmi") ||
                    normalized.contains("poco") -> return "xiaomi"
                normalized.contains("huawei") -> return "huawei"
                normalized.contains("honor") -> return "honor"
                normalized.contains("vivo") ||
                    normalized.contains("iqoo") -> return "vivo"
                normalized.contains("samsung") -> return "samsung"
                normalized.contains("meizu") -> return "meizu"
                else -> {
                    val cleaned = normalized.replace(Regex("[^a-z0-9_-]"), "")
                    if (cleaned.isNotBlank()) return cleaned.take(32)
                }
            }
        }
        return ""
    }

    /**
     * Reads manufacturer, then brand, then model. When none gives a usable name the result is
     * "unknown", so an H5 path never ends with an empty segment.
     */
    private fun resolveDeviceBrand(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val brand = Build.BRAND.orEmpty()
        val model = Build.MODEL.orEmpty()
        return normalizeDeviceBrand(manufacturer, brand, model).ifBlank { "unknown" }
    }

    /**
     * MMKVUtil storage keys. Renaming one makes existing installs read "" for that field.
     */
    private const val KEY_INSTALL_CHANNEL = "install_channel_v1"
    private const val KEY_SOURCE_CHANNEL = "install_source_channel"
    private const val KEY_CLICK_ID = "install_click_id"
    private const val KEY_ATTRIBUTION_PATH = "install_attribution_path"
    private const val KEY_CAPTURED_ONCE = "install_attribution_captured_once"
    private const val KEY_INSTALL_REFERRER = "install_referrer"
    private const val KEY_DLR_SRC = "install_dlr_src"
    /**
     * Source names are lower case. They are compared ignoring case and written as-is into storage
     * and the attribution path.
     */
    private const val H5_SOURCE = "h5"
    private const val HUAWEI_SOURCE = "huawei"
    private const val KUAISHOU_SOURCE = "kuaishou"
    private const val VIVO_SOURCE = "vivo"
    private const val QUTOUTIAO_SOURCE = "qutoutiao"
    private const val OPPO_SOURCE = "oppo"
    private const val YOUDAO_SOURCE = "youdao"
    /**
     * Short aliases accepted by isKuaishouSource, isQutoutiaoSource and isYoudaoSource alongside
     * the full names.
     */
    private const val KUAISHOU_ALIAS = "kwai"
    private const val QUTOUTIAO_ALIAS = "aiclk"
    private const val YOUDAO_ALIAS = "yd"
}
