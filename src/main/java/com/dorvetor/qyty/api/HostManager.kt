/*
 * Keeps the API base urls in one immutable HostState held by an AtomicReference. The state holds
 * the host list with the primary first, the index in use, a generation that every switch or list
 * change raises, failure counts per host, and the host a login was made on. Every change is a copy
 * swapped in by updateAndGet or compareAndSet, and every switch or list update passes through
 * applied, which hands the chosen host and the list to UrlUtils. Failover and the primary probe
 * run on threads guarded by AtomicBoolean flags, and the generation lets a late step see that the
 * state has moved on.
 */
package com.dorvetor.qyty.api

import com.dorvetor.qyty.data.RemoteConfig
import com.dorvetor.tybase.utils.UrlUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import unnamed.asyncHostFailover
import unnamed.primaryHostProbeTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/** API hosts: the official host (or the one the system property `tyzb.host` names) first, then the backend's https fallbacks. */
object HostManager {
    /**
     * Trimmed, with any trailing slash dropped by mapHost, so comparisons with currentHost match
     * the stored form.
     */
    val PRIMARY_HOST = mapHost(System.getProperty("tyzb.host") ?: "https://api.official.example")
    /**
     * The second failure of a host reaches this, making hasFailureThreshold true.
     */
    private const val FAILURE_THRESHOLD = 2

    data class HostState(
        val hosts: List<String>,
        val index: Int = 0,
        val generation: Long = 0,
        val failures: Map<String, Int> = emptyMap(),
        val authenticatedHost: String? = null,
    )

    val hostState = AtomicReference(HostState(listOf(PRIMARY_HOST)))
    val asyncFailoverRunning = AtomicBoolean()
    val primaryProbeRunning = AtomicBoolean()
    private val json = Json { configureJson(this) }
    /**
     * Built on first use with an 8-second connect timeout; here it serves only the /api/config
     * calls.
     */
    private val client by lazy { OkHttpClient.Builder().connectTimeout(8, TimeUnit.SECONDS).build() }
    /**
     * Set by the first successful remote read; after that, refreshFromRemoteNow without force
     * returns at once.
     */
    @Volatile private var remoteRefreshed = false
    val colorApi = ColorApi()

    init {
        // UrlUtils starts with the primary host alone, before any list is known.
        UrlUtils.init(PRIMARY_HOST)
    }

    @get:JvmName("currentHost")
    val currentHost: String get() = hostState.get().let { it.hosts[it.index] }
    fun getCurrentHost() = currentHost

    @get:JvmName("authenticatedHostOrCurrent")
    val authenticatedHostOrCurrent: String get() = hostState.get().authenticatedHost ?: currentHost
    fun getAuthenticatedHostOrCurrent() = authenticatedHostOrCurrent

    @get:JvmName("primaryHost")
    val primaryHost: String get() = PRIMARY_HOST
    fun getPrimaryHost() = PRIMARY_HOST

    @get:JvmName("allHosts")
    val allHosts: List<String> get() = hostState.get().hosts
    fun getAllHosts() = allHosts

    @JvmStatic fun getApiHost() = currentHost
    @JvmStatic fun getWebHost() = PRIMARY_HOST
    @JvmStatic fun getDefaultHost() = PRIMARY_HOST
    /**
     * Normalises a base url: surrounding spaces and all trailing slashes are removed.
     */
    @JvmStatic fun mapHost(host: String) = host.trim().trimEnd('/')
    @JvmStatic fun configureJson(builder: JsonBuilder): Any = with(builder) {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Host name of a base url, or null when OkHttp cannot parse it; matching against the list uses
     * these names, so the scheme and path do not matter.
     */
    private fun nameOf(base: String) = base.toHttpUrlOrNull()?.host
    /**
     * The list entry whose host name equals host, ignoring case; null for a host that is not in
     * the list.
     */
    private fun baseOf(host: String) = allHosts.firstOrNull { nameOf(it).equals(host, ignoreCase = true) }

    fun isManagedHost(host: String) = baseOf(host) != null

    fun markSuccess(host: String) {
        // Drops the host's count, so a success between two failures sets the threshold count back
        // to zero.
        hostState.updateAndGet { it.copy(failures = it.failures - host) }
    }

    fun markFailure(host: String) {
        // Counts from 0: the first failure stores 1 and the second stores 2, which meets
        // FAILURE_THRESHOLD. Failover is requested only for hosts in the list, with
        // requireThreshold true.
        hostState.updateAndGet { it.copy(failures = it.failures + (host to (it.failures[host] ?: 0) + 1)) }
        if (isManagedHost(host)) startFailover(true, host, "request_failure")
    }

    fun hasFailureThreshold(state: HostState, host: String) = (state.failures[host] ?: 0) >= FAILURE_THRESHOLD

    /**
     * Same start as markFailure's, with requireThreshold false.
     */
    fun prepareNextHostAsync(host: String, reason: String) = startFailover(false, host, reason)

    private fun startFailover(requireThreshold: Boolean, host: String, reason: String) {
        // One failover thread at a time: a call made while the flag is set is dropped, not queued.
        if (!asyncFailoverRunning.compareAndSet(false, true)) return
        // The generation seen now goes to the thread, so it can tell whether another switch
        // happened in the meantime.
        val generation = hostState.get().generation
        thread { asyncHostFailover(generation, requireThreshold, host, reason) }
    }

    fun markAuthenticatedHost(host: String, token: String) {
        // Only hosts in the list are recorded, stored as the list's base url;
        // authenticatedHostOrCurrent then prefers it over the current host.
        val base = baseOf(host) ?: return
        hostState.updateAndGet { it.copy(authenticatedHost = base) }
    }

    /** Moves off [failedHost] to the next host; null when there is none or the state changed since [expectedGeneration]. */
    fun switchToNextHostAndGet(failedHost: String, expectedGeneration: Long? = null): String? {
        // Compare-and-set loop: a lost race re-reads the state and checks again.
        while (true) {
            val state = hostState.get()
            // && binds tighter than ||, so this returns null on a stale generation, or whenever
            // the list has fewer than two hosts.
            if (expectedGeneration != null && state.generation != expectedGeneration || state.hosts.size < 2) return null
            // Another caller has already moved off failedHost, so the current host is returned
            // without a second switch.
            if (!nameOf(state.hosts[state.index]).equals(failedHost, ignoreCase = true)) return state.hosts[state.index]
            // Wraps around: with 3 hosts and index 2, the next index is 0.
            val next = state.copy(index = (state.index + 1) % state.hosts.size, generation = state.generation + 1)
            if (hostState.compareAndSet(state, next)) return applied(next)
        }
    }

    fun switchToPrimaryHost(reason: String, state: HostState) {
        val next = state.copy(index = 0, generation = state.generation + 1)
        // Switches only from a non-zero index, and only while the state is still the one passed
        // in; otherwise nothing changes.
        if (state.index != 0 && hostState.compareAndSet(state, next)) applied(next)
    }

    fun switchAwayFromPrimaryIfNeeded(reason: String) {
        // Passes the primary's host name because switchToNextHostAndGet compares names; with a
        // single host it returns null and the primary stays.
        if (currentHost == PRIMARY_HOST) switchToNextHostAndGet(nameOf(PRIMARY_HOST).orEmpty())
    }

    fun preferPrimaryOnAppOpen(reason: String) {
        if (currentHost != PRIMARY_HOST && primaryProbeRunning.compareAndSet(false, true)) {
            thread { primaryHostProbeTask(reason) }
        }
    }

    fun isApiConfigReachable(base: String) = runCatching {
        // True only for a 2xx answer; a network error or a malformed url yields false.
        client.newCall(Request.Builder().url("$base/api/config").build()).execute().use { it.isSuccessful }
    }.getOrDefault(false)

    /** Reads the host list (`api_hosts`) from the first host whose /api/config answers. */
    fun refreshFromRemoteNow(force: Boolean, reason: String, blocking: Boolean = false) {
        if (!force && remoteRefreshed) return
        val refresh = {
            for (base in allHosts) {
                // Any failure (network error, non-JSON body, no data object, decode error) yields
                // null, and the loop moves on to the next host.
                val hosts = runCatching {
                    client.newCall(Request.Builder().url("$base/api/config").build()).execute().use {
                        // Only the host list is read: the config's other fields are of other shapes.
                        val data = JSONObject(it.body!!.string()).getJSONObject("data").let { d -> JSONObject().put("api_hosts", d.opt("api_hosts")) }.toString()
                        json.decodeFromString(RemoteConfig.serializer(), data).apiHosts
                    }
                }.getOrNull() ?: continue
                // Set even when the backend's list is empty; updateFromBackend then leaves the
                // primary alone in the list.
                remoteRefreshed = true
                updateFromBackend(hosts)
                break
            }
        }
        // With blocking, the scan runs on the caller's thread; otherwise it runs on a new thread.
        if (blocking) refresh() else thread(block = refresh)
    }

    fun updateFromBackend(hosts: List<String>) {
        // Primary first, then the backend's hosts normalised, dropping any OkHttp cannot parse and
        // any duplicates: for [primary, B/, B, junk] the list becomes [primary, B].
        val list = (listOf(PRIMARY_HOST) + hosts.map(::mapHost).filter { it.toHttpUrlOrNull() != null }).distinct()
        // The current host keeps its place by value: if it sat at index 2 and is now at 1, the
        // index becomes 1; if it is gone, the index becomes 0, the primary.
        applied(hostState.updateAndGet { it.copy(hosts = list, index = list.indexOf(it.hosts[it.index]).coerceAtLeast(0), generation = it.generation + 1) })
    }

    private fun applied(state: HostState): String {
        val host = state.hosts[state.index]
        UrlUtils.init(host, state.hosts)
        return host
    }
}
