/*
 * Derives a persisted cross-device identifier, choosing among a hashed OAID, a hashed Android ID
 * and a random guest UUID. warmUp runs once in a background coroutine. It hashes the Android ID,
 * tries the vendor OAID sources in turn, and passes the first hit to updateFromAttribution, which
 * outside callers can also use. Identifiers are kept only as SHA-256 (lowercase hex) and MD5
 * (uppercase hex) under MMKVUtil keys. snapshot reads them back, discards malformed entries and
 * picks the strongest match, and awaitWarmUp lets callers wait, with a timeout, for the background
 * pass first.
 */
package com.dorvetor.tybase.utils

import android.annotation.SuppressLint
import android.content.Context
import unnamed.VivoIdProvider
import android.provider.Settings
import com.miui.deviceid.IdentifierManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object CrossDeviceIdProvider {
    private const val KEY_GUEST_DEVICE_ID = "track_anon_device_id_v1"
    private const val KEY_OAID_HASH = "cross_device_oaid_sha256_v1"
    private const val KEY_OAID_MD5 = "cross_device_oaid_md5_v1"
    private const val KEY_OAID_SOURCE = "cross_device_oaid_source_v1"
    private const val KEY_ANDROID_ID_HASH = "cross_device_android_id_sha256_v1"
    private const val KEY_ANDROID_ID_MD5 = "cross_device_android_id_md5_v1"
    /**
     * Android ID value treated as unusable: refreshAndroidId and updateFromAttribution compare
     * against it case-insensitively and store no hashes when it matches.
     */
    private const val BAD_ANDROID_ID = "9774d56d682e549c"

    data class VendorOaid(
        val oaid: String,
        val source: String
    )

    data class Snapshot(
        val crossDeviceId: String,
        val matchType: String,
        val guestDeviceId: String,
        val oaidSha256: String,
        val oaidMd5: String,
        val oaidSource: String,
        val androidIdSha256: String,
        val androidIdMd5: String,
        val identifierWarmUpCompleted: Boolean
    )

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the scope, and the IO
     * dispatcher suits the settings reads, reflection and storage writes done here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val warmUpStarted = AtomicBoolean(false)
    /**
     * Completed once the warm-up coroutine ends, whether or not any identifier was found;
     * awaitWarmUp waits on it and snapshot reports its state.
     */
    private val warmUpCompleted = CompletableDeferred<Unit>()

    @SuppressLint("HardwareIds")
    private fun refreshAndroidId(context: Context) {
        /**
         * Any exception from the settings lookup becomes an empty string, which the blank check
         * below rejects, leaving previously stored hashes untouched.
         */
        val raw = runCatching {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
            .orEmpty()
            .trim()
        if (raw.isBlank() || raw.equals(BAD_ANDROID_ID, ignoreCase = true)) {
            return
        }
        MMKVUtil.putString(KEY_ANDROID_ID_HASH, sha256(raw))
        MMKVUtil.putString(KEY_ANDROID_ID_MD5, md5(raw))
    }

    private fun resolveVendorOaid(context: Context): VendorOaid? {
        // Sources are tried in a fixed order and the first non-null result wins; each resolver
        // returns null both when unsupported and when it throws.
        resolveXiaomiOaid(context)?.let { return it }
        resolveHonorOaid(context)?.let { return it }
        return resolveVivoOaid(context)
    }

    private fun resolveVivoOaid(context: Context): VendorOaid? = runCatching {
        val provider = VivoIdProvider().also { it.context = context }
        // The return inside runCatching's inline lambda exits resolveVivoOaid directly with null.
        if (!provider.isSupported) return null
        normalizedOaid(provider.oaid ?: return null).takeIf { it.isNotBlank() }?.let { VendorOaid(it, "vivo") }
    }.getOrNull()

    private fun resolveXiaomiOaid(context: Context): VendorOaid? = runCatching {
        IdentifierManager.a
        // Called through reflection, so a non-Boolean result counts as unsupported, and a missing
        // method or any thrown exception ends in null through runCatching.
        val supported = IdentifierManager::class.java.getMethod("isSupported").invoke(null) as? Boolean ?: false
        if (!supported) {
            return null
        }

        val rawOaid = IdentifierManager::class.java.getMethod("getOAID", Context::class.java).invoke(null, context) as? String
            ?: return null
        normalizedOaid(rawOaid)
            .takeIf { it.isNotBlank() }
            ?.let { VendorOaid(it, "xiaomi") }
    }.getOrNull()

    private fun resolveHonorOaid(context: Context): VendorOaid? = runCatching {
        // Loaded by name, so when the class is absent Class.forName throws and runCatching turns
        // the whole lookup into null.
        val clazz = Class.forName("com.hihonor.ads.identifier.AdvertisingIdClient")
        val isAdvertisingIdAvailable = clazz.getMethod(
            "isAdvertisingIdAvailable",
            Context::class.java
        ).invoke(null, context) as? Boolean ?: false
        if (!isAdvertisingIdAvailable) {
            return null
        }

        val info = clazz.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context)
            ?: return null
        // When the limit flag is set the ID is not used at all, so nothing is stored from this
        // source.
        val limitAdTrackingEnabled = info.javaClass.getField("isLimit").getBoolean(info)
        if (limitAdTrackingEnabled) {
            return null
        }
        val rawOaid = info.javaClass.getField("id").get(info) as? String ?: return null
        normalizedOaid(rawOaid)
            .takeIf { it.isNotBlank() }
            ?.let { VendorOaid(it, "honor") }
    }.getOrNull()

    fun guestDeviceId(): String {
        // Reused only if it passes the header-character check; a blank, overlong or
        // space-containing value is replaced by a fresh random UUID, which is persisted so later
        // calls return the same value.
        val existing = MMKVUtil.getString(KEY_GUEST_DEVICE_ID, "") ?: ""
        if (isValidHeaderIdentifier(existing)) {
            return existing
        }
        val created = UUID.randomUUID().toString()
        MMKVUtil.putString(KEY_GUEST_DEVICE_ID, created)
        return created
    }

    fun snapshot(): Snapshot {
        val guestDeviceId = guestDeviceId()
        // These reads also clear any stored value that fails format validation, so snapshot can
        // write to storage.
        val oaidSha256 = storedSha256(KEY_OAID_HASH)
        val oaidMd5 = storedMd5(KEY_OAID_MD5)
        val androidIdSha256 = storedSha256(KEY_ANDROID_ID_HASH)
        val androidIdMd5 = storedMd5(KEY_ANDROID_ID_MD5)

        // Priority is OAID SHA-256, OAID MD5, Android ID SHA-256, Android ID MD5, then guest; for
        // example, with no OAID hashes and an Android ID SHA-256 of h, matchType is "android_id"
        // and crossDeviceId is "android:h".
        val matchType = when {
            oaidSha256.isNotBlank() -> "oaid"
            oaidMd5.isNotBlank() -> "oaid_md5"
            androidIdSha256.isNotBlank() -> "android_id"
            androidIdMd5.isNotBlank() -> "android_id_md5"
            else -> "guest"
        }
        val crossDeviceId = when (matchType) {
            "oaid" -> "oaid:$oaidSha256"
            "oaid_md5" -> "oaid-md5:$oaidMd5"
            "android_id" -> "android:$androidIdSha256"
            "android_id_md5" -> "android-md5:$androidIdMd5"
            else -> "guest:$guestDeviceId"
        }

        return Snapshot(
            crossDeviceId = crossDeviceId,
            matchType = matchType,
            guestDeviceId = guestDeviceId,
            oaidSha256 = oaidSha256,
            oaidMd5 = oaidMd5,
            oaidSource = MMKVUtil.getString(KEY_OAID_SOURCE, "") ?: "",
            androidIdSha256 = androidIdSha256,
            androidIdMd5 = androidIdMd5,
            identifierWarmUpCompleted = warmUpCompleted.isCompleted
        )
    }

    suspend fun awaitWarmUp(timeoutMillis: Long): Boolean {
        // Only the OAID MD5 is checked here; a stored MD5 counts as ready even if warm-up never
        // ran.
        if (snapshot().oaidMd5.isNotBlank()) {
            return true
        }
        // Without a started warm-up the deferred cannot complete, so waiting would only run out
        // the full timeout.
        if (!warmUpStarted.get()) {
            return false
        }
        // A zero or negative timeout is raised to 1 ms; on timeout withTimeoutOrNull yields null,
        // which is mapped to false.
        return withTimeoutOrNull(timeoutMillis.coerceAtLeast(1L)) {
            warmUpCompleted.await()
            true
        } ?: false
    }

    fun updateFromAttribution(
        oaid: String = "",
        oaidSha256: String = "",
        oaidMd5: String = "",
        oaidSource: String = "",
        androidIdSrc: String = "",
        androidIdSha256: String = "",
        androidIdMd5: String = ""
    ) {
        // Each field is validated. A well-formed precomputed hash takes precedence over hashing
        // the raw value, and invalid input leaves the stored value unchanged rather than clearing
        // it.
        val normalizedOaidSha256 = normalizeSha256(oaidSha256)
        val normalizedOaidMd5 = normalizeMd5(oaidMd5)
        val normalizedOaid = normalizedOaid(oaid)

        if (normalizedOaidSha256.isNotBlank()) {
            MMKVUtil.putString(KEY_OAID_HASH, normalizedOaidSha256)
        } else if (normalizedOaid.isNotBlank()) {
            MMKVUtil.putString(KEY_OAID_HASH, sha256(normalizedOaid))
        }

        if (normalizedOaidMd5.isNotBlank()) {
            MMKVUtil.putString(KEY_OAID_MD5, normalizedOaidMd5)
        } else if (normalizedOaid.isNotBlank()) {
            MMKVUtil.putString(KEY_OAID_MD5, md5(normalizedOaid))
        }

        // The source is recorded only alongside at least one valid OAID input and is cut to 32
        // characters.
        if (oaidSource.isNotBlank() && (normalizedOaidSha256.isNotBlank() || normalizedOaidMd5.isNotBlank() || normalizedOaid.isNotBlank())) {
            MMKVUtil.putString(KEY_OAID_SOURCE, oaidSource.take(32))
        }

        val normalizedAndroidIdSha256 = normalizeSha256(androidIdSha256)
        val normalizedAndroidIdMd5 = normalizeMd5(androidIdMd5)
        // The raw Android ID goes through the generic identifier check, not the all-zero OAID
        // check.
        val normalizedAndroidIdSrc = normalizedRawIdentifier(androidIdSrc)

        if (normalizedAndroidIdSha256.isNotBlank()) {
            MMKVUtil.putString(KEY_ANDROID_ID_HASH, normalizedAndroidIdSha256)
        } else if (normalizedAndroidIdSrc.isNotBlank() && !normalizedAndroidIdSrc.equals(BAD_ANDROID_ID, ignoreCase = true)) {
            MMKVUtil.putString(KEY_ANDROID_ID_HASH, sha256(normalizedAndroidIdSrc))
        }

        if (normalizedAndroidIdMd5.isNotBlank()) {
            MMKVUtil.putString(KEY_ANDROID_ID_MD5, normalizedAndroidIdMd5)
        } else if (normalizedAndroidIdSrc.isNotBlank() && !normalizedAndroidIdSrc.equals(BAD_ANDROID_ID, ignoreCase = true)) {
            MMKVUtil.putString(KEY_ANDROID_ID_MD5, md5(normalizedAndroidIdSrc))
        }
    }

    fun warmUp(context: Context) {
        // Only the first caller gets past the compareAndSet; later calls return at once, even if
        // the first run has not finished.
        if (!warmUpStarted.compareAndSet(false, true)) {
            return
        }

        // The application context is captured so the background job does not keep the caller's
        // context alive.
        val appContext = context.applicationContext
        scope.launch {
            try {
                refreshAndroidId(appContext)
                resolveVendorOaid(appContext)?.let { vendorOaid ->
                    updateFromAttribution(oaid = vendorOaid.oaid, oaidSource = vendorOaid.source)
                }
            } finally {
                // Placed in finally so waiters are released even if a step throws.
                warmUpCompleted.complete(Unit)
            }
        }
    }

    // Non-blank, at most 128 chars, only printable ASCII without spaces.
    private fun isValidHeaderIdentifier(value: String): Boolean {
        if (value.isBlank() || value.length > 128) {
            return false
        }
        // '!'..'~' is printable ASCII without the space, so "abc-123" passes while "abc 123" or
        // any non-ASCII character fails.
        return value.all { it in '!'..'~' }
    }

    private fun normalizedOaid(raw: String): String {
        val normalized = normalizedRawIdentifier(raw)
        // Dashes are ignored in the zero test: "0000-0000" becomes "00000000" and is rejected as
        // empty.
        return if (normalized.isBlank() || normalized.replace("-", "").all { it == '0' }) {
            ""
        } else {
            normalized
        }
    }

    private fun normalizedRawIdentifier(raw: String): String {
        val trimmed = raw.trim()
        if (!isValidHeaderIdentifier(trimmed)) {
            return ""
        }
        // Placeholder words are compared case-insensitively, so "NULL" or "Unknown" also yield
        // empty; otherwise the original casing is kept.
        return when (trimmed.lowercase(Locale.US)) {
            "unknown", "null", "undefined" -> ""
            else -> trimmed
        }
    }

    private fun normalizeSha256(raw: String): String {
        val value = raw.trim()
        // Requires exactly 64 hex digits and lowercases the result to match sha256's output
        // format.
        if (!value.matches(Regex("^[0-9a-fA-F]{64}$"))) {
            return ""
        }
        return value.lowercase(Locale.US)
    }

    private fun normalizeMd5(raw: String): String {
        val value = raw.trim()
        // Requires exactly 32 hex digits and uppercases the result to match md5's %02X output, so
        // stored and computed MD5s compare equal.
        if (!value.matches(Regex("^[0-9a-fA-F]{32}$"))) {
            return ""
        }
        return value.uppercase(Locale.US)
    }

    private fun storedSha256(key: String): String {
        val raw = MMKVUtil.getString(key, "") ?: ""
        val normalized = normalizeSha256(raw)
        if (normalized.isNotBlank()) {
            return normalized
        }
        if (raw.isNotBlank()) {
            // A malformed stored value is overwritten with empty so later reads treat it as
            // absent.
            MMKVUtil.putString(key, "")
        }
        return ""
    }

    private fun storedMd5(key: String): String {
        val raw = MMKVUtil.getString(key, "") ?: ""
        val normalized = normalizeMd5(raw)
        if (normalized.isNotBlank()) {
            return normalized
        }
        if (raw.isNotBlank()) {
            MMKVUtil.putString(key, "")
        }
        return ""
    }

    private fun sha256(raw: String): String {
        // Input is trimmed and lowercased first, so "ABC" and "abc " give the same digest.
        val normalized = raw.trim().lowercase(Locale.US)
        val digest = MessageDigest.getInstance("SHA-256").digest(normalized.toByteArray(Charsets.UTF_8))
        return buildString(digest.size * 2) {
            // Masking with 0xff turns a signed byte such as -1 into 255, formatted as "ff"; 32
            // digest bytes give 64 characters.
            digest.forEach { byte ->
                append("%02x".format(byte.toInt() and 0xff))
            }
        }
    }

    private fun md5(raw: String): String {
        val normalized = raw.trim().lowercase(Locale.US)
        val digest = MessageDigest.getInstance("MD5").digest(normalized.toByteArray(Charsets.UTF_8))
        return buildString(digest.size * 2) {
            // Same formatting as sha256 but uppercase, giving 32 characters from 16 digest bytes.
            digest.forEach { byte ->
                append("%02X".format(byte.toInt() and 0xff))
            }
        }
    }
}
