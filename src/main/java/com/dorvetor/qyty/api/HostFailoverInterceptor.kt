/*
 * Routes each request through a host failover and session check for the app's managed API hosts.
 * intercept sends the request, handleResponseFailure decides whether a 5xx or block response
 * should be retried on the next host, and handleSessionInvalidOrRetry then looks at the result for
 * a login-expired JSON body. Host health, the current host and the authenticated host live in the
 * shared HostManager state, which every path marks as success or failure. A retry may close the
 * original response first; if that retry then fails, a HostFailoverRetryException carries the
 * IOException up so that intercept can rethrow it.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.dorvetor.qyty.api

import android.util.Log
import com.dorvetor.qyty.security.SessionInvalidHandler
import com.dorvetor.tybase.cache.UserCache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.HostFailoverRetryException
import unnamed.WafRules.apiPaths as WRITE_FAILOVER_ALLOWED_PATHS
import unnamed.WafRules.blockKeywords as WAF_WAF_CODES
import unnamed.WafRules.blockMessages as WAF_STRONG_WAF_TEXT
import unnamed.WafRules.codePattern as BACKEND_JSON_PATTERN
import unnamed.WafRules.wafHeaders as WAF_WAF_HEADERS
import unnamed.WafRules.wafVendors as WAF_NGINX_HINTS

class HostFailoverInterceptor : Interceptor {
    
    companion object {
        private const val TAG = "AuthTrace"
        /**
         * Applies only to managed hosts on replayable requests, so a slow connect gives up sooner
         * and failover can start.
         */
        private const val REPLAYABLE_CONNECT_TIMEOUT_SECONDS = 8
        /**
         * These must match exactly: unlike canRetry, no trailing-slash trimming is done here.
         */
        private val LOGIN_PATHS = setOf(
            "/api/login/phonecode",
            "/api/login/phonepass",
            "/api/login/onekey",
        )
    }

    /**
     * Returns either the original response or a retried one from another host, and updates
     * HostManager for the host that answered.
     */
    private fun handleResponseFailure(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        shouldManageHostFailover: Boolean
    ): Response {
        if (!shouldManageHostFailover) {
            return response
        }

        val requestHost = response.request().url().host()
        // Takes the host of the request that produced the response, which can differ from the
        // original one. It falls back to the original host when that one is not managed.
        val failedHost = requestHost.takeIf { HostManager.isManagedHost(it) } ?: request.url().host()

        if (!isFailoverResponse(response)) {
            HostManager.markSuccess(requestHost)
            // A successful login response binds its new token to the host that issued it, so later
            // session checks know which host holds that session.
            extractSuccessfulLoginToken(request, response)?.let {
                HostManager.markAuthenticatedHost(requestHost, it)
            }
            return response
        }

        // A non-replayable request is never resent. A 5xx counts against the host, while a 403 or
        // 451 block only asks HostManager to prepare another host, with a reason such as
        // "write_block_response_403".
        if (!canRetry(request)) {
            if (response.code() in 500..599) {
                HostManager.markFailure(failedHost)
            } else {
                HostManager.prepareNextHostAsync(failedHost, "write_block_response_${response.code()}")
            }
            return response
        }

        // The original response is closed only once a retry is actually sent. After that it cannot
        // be returned, so a failed retry throws instead of returning null.
        val retryResponse = retryOnNextHost(chain, request, failedHost, openBody = { response.close() })
        if (retryResponse != null) {
            return retryResponse
        }

        HostManager.markFailure(failedHost)
        return response
    }

    /**
     * Checks run in this order: stale token, ignored paths, deferred cross-host writes, then one
     * retry on the authenticated host. Only after all of these is the session reported invalid.
     */
    private fun handleSessionInvalidOrRetry(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        tokenPresent: Boolean
    ): Response {
        val invalidReason = if (tokenPresent) extractInvalidReason(response) else null
        if (invalidReason == null) {
            return response
        }

        val responseToken = response.request().header("token").orEmpty()
        val currentToken = UserCache.getInstance().token
        // The response was sent with a token that is no longer the cached one, so it says nothing
        // about the current session.
        if (responseToken.isBlank() || responseToken != currentToken) {
            Log.w(
                TAG,
                "ignore stale session invalid response: method=${response.request().method()}, " +
                    "url=${response.request().url()}, reason=$invalidReason"
            )
            return response
        }

        if (shouldIgnoreSessionInvalid(request)) {
            Log.w(
                TAG,
                "ignore optional token invalid response: method=${response.request().method()}, " +
                    "url=${response.request().url()}, reason=$invalidReason, " +
                    "body=${response.peekBody(8192).string()}"
            )
            return response
        }

        // A non-replayable request rejected by a host other than the authenticated one cannot be
        // resent. It is returned as is, without ending the session.
        if (shouldDeferUnsafeCrossHostSessionInvalid(request, response)) {
            Log.w(
                TAG,
                "defer cross-host token invalid for non-replayable request: method=${request.method()}, " +
                    "url=${response.request().url()}, reason=$invalidReason"
            )
            return response
        }

        // This branch needs a replayable request and a response host that differs from the
        // authenticated host. It is the counterpart of the deferral check above.
        if (shouldRetrySessionInvalid(request, response)) {
            val retryResponse = retryOnAuthenticatedHost(
                chain = chain,
                request = request,
                failedHost = response.request().url().host(),
                openBody = { response.close() }
            )
            if (retryResponse != null) {
                val retryInvalidReason = extractInvalidReason(retryResponse)
                if (retryInvalidReason == null) {
                    Log.w(
                        TAG,
                        "token invalid on ${response.request().url().host()}, recovered on " +
                            "${retryResponse.request().url().host()}: method=${request.method()}, " +
                            "url=${request.url()}"
                    )
                    // The host is recorded only if the token was not replaced during the retry.
                    val retryToken = retryResponse.request().header("token").orEmpty()
                    if (retryToken == UserCache.getInstance().token) {
                        HostManager.markAuthenticatedHost(retryResponse.request().url().host(), retryToken)
                    }
                    return retryResponse
                }

                // Even the authenticated host rejected the token, so the retry's request and body
                // are reported.
                triggerSessionInvalid(retryResponse.request(), retryResponse, retryInvalidReason)
                return retryResponse
            }
        }

        triggerSessionInvalid(response.request(), response, invalidReason)
        return response
    }

    /**
     * A request is replayable only if it is GET or HEAD and its path is in
     * WRITE_FAILOVER_ALLOWED_PATHS. For example, "/api/x/" is checked as "/api/x", while "/" stays
     * "/".
     */
    private fun canRetry(request: Request): Boolean {
        val replayableMethods = setOf("GET", "HEAD")
        val method = request.method()
        val path = request.url().encodedPath()
        if (method.trim().uppercase(Locale.ROOT) !in replayableMethods) {
            return false
        }
        val trimmedPath = path.trim()
        // Trailing slashes are ignored, except for the root path itself
        val normalizedPath = if (trimmedPath.length > 1) trimmedPath.trimEnd('/') else trimmedPath
        return normalizedPath in WRITE_FAILOVER_ALLOWED_PATHS
    }

    /**
     * Returns the backend message when code is "error" and msg contains one of the login phrases.
     * Blank bodies, other codes and non-JSON bodies (the parser throws and runCatching swallows
     * it) all give null.
     */
    private fun extractInvalidReason(response: Response): String? {
        return runCatching {
            // Uses peekBody, so the caller can still read the body, but only the first 8192 bytes
            // are checked.
            val bodyText = response.peekBody(8192).string()
            if (bodyText.isBlank()) {
                return null
            }
            val json = JSONObject(bodyText)
            val code = json.optString("code", "")
            val msg = json.optString("msg", "")
            if (code != "error") {
                return null
            }

            when {
                msg.contains("请先登录") || msg.contains("登录已过期") ||
                    msg.contains("登录失效") || msg.contains("重新登录") ->
                    if (msg.isBlank()) "登录已失效，请重新登录" else msg
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Only 5xx, 403 and 451 can count as failover. Every 5xx does; a 403 or 451 does only when it
     * does not look like a backend JSON answer.
     */
    private fun isFailoverResponse(response: Response): Boolean {
        val bodyText = runCatching { response.peekBody(16384).string() }.getOrDefault("")
        val headers = response.headers().names().associateWith { name ->
            response.headers().values(name).joinToString(",")
        }

        val statusCode = response.code()
        val normalizedHeaders = headers.entries.associate { (key, value) ->
            key.trim().lowercase(Locale.ROOT) to value.trim().lowercase(Locale.ROOT)
        }

        if (statusCode in 500..599) {
            return true
        }
        // Other 4xx codes and all 2xx and 3xx codes are treated as real answers.
        if (statusCode != 403 && statusCode != 451) {
            return false
        }

        // A JSON body recognised as coming from the backend is a real answer, not a block page
        val trimmedBody = bodyText.trimStart()
        if (trimmedBody.startsWith('{') && BACKEND_JSON_PATTERN.matches(trimmedBody)) {
            return false
        }
        // A 451 that is not backend JSON is always treated as a block.
        if (statusCode == 451) {
            return true
        }

        for ((key, value) in normalizedHeaders) {
            if (key in WAF_WAF_HEADERS) {
                if (WAF_WAF_CODES.any { value.contains(it) }) {
                    return true
                }
                // && binds tighter than ||. Either of these headers counts as a block unless its
                // lowercased value is empty, "0", "false" or "pass", and only if the header is
                // also listed in WAF_WAF_HEADERS.
                if (key == "x-eo-blocked" && value !in setOf("", "0", "false", "pass") ||
                    key == "x-waf-blocked" && value !in setOf("", "0", "false", "pass")
                ) {
                    return true
                }
            }
        }

        // Block text in the body only counts when it comes from the proxy or is an HTML page
        val lowerBody = bodyText.lowercase(Locale.ROOT)
        if (WAF_STRONG_WAF_TEXT.any { lowerBody.contains(it) }) {
            val server = normalizedHeaders["server"] ?: ""
            val poweredBy = normalizedHeaders["x-powered-by"] ?: ""
            val hasNginxHint = WAF_NGINX_HINTS.any { server.contains(it) || poweredBy.contains(it) }
            val contentType = normalizedHeaders["content-type"] ?: ""
            val looksLikeHtml = contentType.contains("text/html") ||
                lowerBody.contains("<!doctype html") ||
                lowerBody.contains("<html")
            if (hasNginxHint || looksLikeHtml) {
                return true
            }
        }
        return false
    }

    /**
     * Returns data.token only for a successful POST to a login path whose JSON code is "success"
     * (in any letter case). Anything else gives null.
     */
    private fun extractSuccessfulLoginToken(request: Request, response: Response): String? {
        if (request.method() != "POST" || !response.isSuccessful) {
            return null
        }
        if (request.url().encodedPath() !in LOGIN_PATHS) {
            return null
        }
        return runCatching {
            val json = JSONObject(response.peekBody(8192).string())
            if (!json.optString("code", "").equals("success", ignoreCase = true)) {
                return null
            }
            json.optJSONObject("data")
                ?.optString("token", "")
                ?.takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    /**
     * Sends the request again to the authenticated host, or to the current host when there is
     * none. It returns null, leaving the original response open, if that host cannot be parsed or
     * is the host that just failed.
     */
    private fun retryOnAuthenticatedHost(
        chain: Interceptor.Chain,
        request: Request,
        failedHost: String,
        openBody: (() -> Unit)? = null
    ): Response? {
        val authenticatedHost = HostManager.getAuthenticatedHostOrCurrent()
        val retryRequest = rewriteToHost(request, authenticatedHost) ?: return null
        if (retryRequest.url().host().equals(failedHost, ignoreCase = true)) {
            return null
        }

        openBody?.invoke()
        return try {
            val retried = chain.proceed(retryRequest)
            if (isFailoverResponse(retried)) {
                HostManager.markFailure(retried.request().url().host())
            } else {
                HostManager.markSuccess(retried.request().url().host())
            }
            retried
        } catch (e: IOException) {
            HostManager.markFailure(retryRequest.url().host())
            // When openBody was given, the original response is already closed and cannot serve as
            // a fallback, so the IOException is wrapped and thrown.
            if (openBody != null) {
                throw HostFailoverRetryException("Host failover retry failed", e)
            }
            null
        }
    }

    /**
     * Makes one attempt on the host HostManager switches to after failedHost. It returns null if
     * no host is left or the host cannot be parsed.
     */
    private fun retryOnNextHost(
        chain: Interceptor.Chain,
        request: Request,
        failedHost: String,
        openBody: (() -> Unit)? = null
    ): Response? {
        if (!canRetry(request)) {
            return null
        }

        val nextHost = HostManager.switchToNextHostAndGet(failedHost) ?: return null
        val retryRequest = rewriteToHost(request, nextHost) ?: return null
        // The old response is closed only once a retry target exists, so an early null return
        // still leaves it usable.
        openBody?.invoke()

        Log.w(
            TAG,
            "host retry on next: method=${request.method()}, path=${request.url().encodedPath()}, " +
                "from=$failedHost, to=${retryRequest.url().host()}"
        )

        return try {
            val retried = chain.proceed(retryRequest)
            if (isFailoverResponse(retried)) {
                HostManager.markFailure(retried.request().url().host())
            } else {
                HostManager.markSuccess(retried.request().url().host())
            }
            retried
        } catch (e: IOException) {
            HostManager.markFailure(retryRequest.url().host())
            if (openBody != null) {
                throw HostFailoverRetryException("Host failover retry failed", e)
            }
            null
        }
    }

    /**
     * Keeps the path, query and fragment and replaces only the scheme, host and port. hostBase
     * must be an absolute URL; otherwise the result is null.
     */
    private fun rewriteToHost(request: Request, hostBase: String): Request? {
        val target = HttpUrl.parse(hostBase) ?: return null
        val rewrittenUrl = request.url().newBuilder()
            .scheme(target.scheme())
            .host(target.host())
            .port(target.port())
            .build()
        return request.newBuilder().url(rewrittenUrl).build()
    }

    /**
     * Non-replayable requests are deferred when the rejecting host is not the authenticated host.
     * If the authenticated host cannot be parsed, nothing is deferred.
     */
    private fun shouldDeferUnsafeCrossHostSessionInvalid(request: Request, response: Response): Boolean {
        if (canRetry(request)) {
            return false
        }

        val authenticatedHost = HostManager.getAuthenticatedHostOrCurrent()
        val authenticatedHostName = HttpUrl.parse(authenticatedHost)?.host() ?: return false
        return !response.request().url().host().equals(authenticatedHostName, ignoreCase = true)
    }

    private fun shouldIgnoreSessionInvalid(request: Request): Boolean {
        val path = request.url().encodedPath()
        // The GET check applies only to the message-home path; the push paths are ignored for any
        // method.
        return request.method() == "GET" && path == "/api/message/home" ||
            path == "/api/push" ||
            path.startsWith("/api/push/")
    }

    private fun shouldRetrySessionInvalid(request: Request, response: Response): Boolean {
        if (!canRetry(request)) {
            return false
        }

        val authenticatedHost = HostManager.getAuthenticatedHostOrCurrent()
        val authenticatedHostName = HttpUrl.parse(authenticatedHost)?.host() ?: return false
        return !response.request().url().host().equals(authenticatedHostName, ignoreCase = true)
    }

    /**
     * Logs the reason with a masked token and passes the full token to SessionInvalidHandler, so
     * the session is ended here.
     */
    private fun triggerSessionInvalid(request: Request, response: Response, invalidReason: String) {
        val bodyText = response.peekBody(8192).string()
        val method = request.method()
        val url = request.url()
        val code = response.code()
        val token = request.header("token")
        Log.w(
            TAG,
            "token invalid response: method=$method, url=$url, httpCode=$code, " +
                "token=${maskToken(token)}, reason=$invalidReason, body=$bodyText"
        )
        SessionInvalidHandler.handle(
            invalidReason,
            request.method(),
            request.url().toString(),
            bodyText,
            request.header("token").orEmpty()
        )
    }

    private fun maskToken(token: String?): String {
        if (token.isNullOrBlank()) {
            return "(blank)"
        }
        return when {
            // For example, a 10-character token shows its first 3 characters plus "***". A
            // 20-character token shows its first 6, then "***", then its last 4.
            token.length <= 12 -> token.take(3) + "***"
            else -> token.take(6) + "***" + token.takeLast(4)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isManagedHost = HostManager.isManagedHost(request.url().host())
        val tokenPresent = request.header("token").isNullOrBlank().not()
        // The shorter connect timeout is used only for requests that failover may resend.
        val requestChain = if (isManagedHost && canRetry(request)) {
            chain.withConnectTimeout(REPLAYABLE_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } else {
            chain
        }

        return try {
            val response = requestChain.proceed(request)
            handleSessionInvalidOrRetry(
                requestChain,
                request,
                handleResponseFailure(requestChain, request, response, isManagedHost),
                tokenPresent
            )
        } catch (e: HostFailoverRetryException) {
            // Unwraps the IOException from a retry that failed after the original response was
            // closed.
            throw e.cause ?: e
        } catch (e: IOException) {
            if (!isManagedHost) {
                throw e
            }

            // A failed write is not resent, but another host is prepared for the next request.
            if (!canRetry(request)) {
                HostManager.prepareNextHostAsync(request.url().host(), "write_io_failure")
                throw e
            }

            // This retry passes no openBody, so an IOException on the new host returns null and
            // the original IOException is rethrown.
            val retryResponse = retryOnNextHost(requestChain, request, request.url().host()) ?: throw e
            try {
                handleSessionInvalidOrRetry(requestChain, request, retryResponse, tokenPresent)
            } catch (retryError: HostFailoverRetryException) {
                throw retryError.cause ?: retryError
            }
        }
    }

}
