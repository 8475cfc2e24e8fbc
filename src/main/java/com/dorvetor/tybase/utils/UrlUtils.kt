/*
 * Turns relative paths and URLs on known hosts into absolute URLs, rewriting retired host prefixes
 * to the official host. init sets the base host and the fallback API hosts. fullUrlCandidates
 * yields an ordered list of addresses to try, and fullUrl returns its first entry. Before init,
 * baseHost is empty, so only the image host is used.
 */
package com.dorvetor.tybase.utils

import unnamed.MiscUtils

object UrlUtils {

    private const val OFFICIAL_HOST = "https://api.official.example"

    /** 已停用的旧域名，命中时替换为 [OFFICIAL_HOST]（勿带路径，勿以 / 结尾） */
    private val retiredHosts = listOf(
        "https://api-hk.retired.example",
    )
    /**
     * 当前接口 Base URL（不带尾部 /）。
     * 相对路径拼接、业务层候选地址均以此为主域；由 [init] 注入。
     */
    @Volatile
    private var baseHost: String = ""

    /** 仅备用 API 域名（不含 [baseHost]、不含图片域名） */
    @Volatile
    private var apiFallbackHosts: List<String> = emptyList()

    private val imageFallbackHosts: List<String> = listOf("https://api.official.example")

    /** 用于解析完整 URL 的全部候选（baseHost + 备用 API + 图片域名，去重） */
    private fun allFallbackHosts(): List<String> =
        buildList {
            // baseHost comes first, then API fallbacks, then the image host; distinct drops
            // repeats, such as the image host also being the base.
            if (baseHost.isNotBlank()) add(baseHost)
            addAll(apiFallbackHosts)
            addAll(imageFallbackHosts)
        }.distinct()

    private fun rewriteRetiredHost(url: String): String {
        val old =
            retiredHosts.firstOrNull { url.equals(it, ignoreCase = true) || url.startsWith("$it/", ignoreCase = true) }
                ?: return url
        // A retired host followed by /a/b becomes the official host followed by /a/b; requiring a
        // / boundary keeps a longer host name from matching.
        return OFFICIAL_HOST + url.substring(old.length)
    }

    /**
     * @param base 当前 Retrofit baseUrl（可带尾部 /，内部会去掉以保证与路径拼接正确）
     * @param fallbacks API 备用域名，勿带路径、勿以 / 结尾（协议请写全，如 https://api-b.example.com）
     */
    fun init(base: String, fallbacks: List<String> = emptyList()) {
        baseHost = base.trim('/')
        val normalized = fallbacks.map { it.trim().trim('/') }
        apiFallbackHosts = normalized.filter { it.startsWith("http://") || it.startsWith("https://") }.distinct()
    }

    /**
     * 把以已知域名为前缀的绝对 URL 换成「当前域名 + 同一路径」的候选列表。
     * 首选原地址，失败再依次试其他已知域名。
     */
    private fun buildAbsoluteCandidates(url: String): List<String> {
        val hosts = allFallbackHosts()
        val matched = hosts.firstOrNull { url.startsWith("$it/", ignoreCase = true) || url.equals(it, ignoreCase = true) }
            ?: return listOf(url)
        // The original url stays first, then every other host plus the same suffix, e.g. base/x
        // with one fallback gives [base/x, fallback/x].
        val suffix = url.removePrefix(matched)
        return buildList {
            add(url)
            for (h in hosts) {
                if (!h.equals(matched, ignoreCase = true)) {
                    add(h + suffix)
                }
            }
        }.distinct()
    }

    /**
     * 单条可用地址（首选候选）。需要失败切域名时使用 [fullUrlCandidates]。
     */
    fun fullUrl(url: String): String {
        val trimmed = MiscUtils.trimString(url, url)
        val fixed = rewriteRetiredHost(trimmed)
        if (fixed.isBlank()) return fixed
        if (!fixed.startsWith("http://") && !fixed.startsWith("https://")) {
            // A protocol-relative //host/path gets https and is checked again for a retired host.
            if (fixed.startsWith("//")) {
                return rewriteRetiredHost("https:$fixed")
            }
            val list = fullUrlCandidates(fixed)
            return list.firstOrNull() ?: fixed
        }
        return fixed
    }

    /**
     * 有序候选：相对路径 / 已知域名前缀时，依次尝试各域名。
     */
    fun fullUrlCandidates(url: String): List<String> {
        var trimmed = MiscUtils.trimString(url, url)
        trimmed = rewriteRetiredHost(trimmed)
        if (trimmed.isBlank()) return emptyList()
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return buildAbsoluteCandidates(trimmed)
        }
        // Leading slashes are removed so each base is joined with exactly one /, e.g. /v1/list
        // becomes base/v1/list.
        val path = trimmed.trimStart('/')
        val bases = allFallbackHosts()
        if (bases.isEmpty()) return listOf(trimmed)
        return bases.map { "$it/$path" }.distinct()
    }
}
