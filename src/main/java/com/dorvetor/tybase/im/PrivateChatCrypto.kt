/*
 * Encrypts and decrypts one-to-one chat text with AES-GCM under a per-peer key held in a Session.
 * Each encrypted extra is tagged with scope "private". decrypt calls isEncrypted first, so
 * unencrypted messages and other-scope messages pass through unchanged. Once a message counts as
 * encrypted, every failure path in decrypt returns an empty string rather than the placeholder.
 */
package com.dorvetor.tybase.im

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object PrivateChatCrypto {
    private const val PLACEHOLDER = "[加密消息]"
    private const val TAG_BITS = 128
    private const val IV_BYTES = 12
    private val random = SecureRandom()

    data class Session(
        val targetUserId: String,
        val keyVersion: String,
        val keyBase64: String
    ) {
        val enabled: Boolean
            get() = targetUserId.isNotBlank() && keyVersion.isNotBlank() && keyBase64.isNotBlank()
    }

    data class EncryptedText(
        val content: String,
        val extra: JSONObject
    )

    /**
     * An extra counts as encrypted here when enc is 1 and scope is blank or "private"; enc 1 with
     * scope "room" gives false.
     */
    fun isEncrypted(extra: JSONObject?): Boolean {
        if (extra?.optInt("enc", 0) != 1) return false
        val scope = extra.optString("scope").trim()
        return scope.isBlank() || scope == "private"
    }

    fun encrypt(session: Session?, text: String): EncryptedText? {
        if (session == null || !session.enabled || text.isBlank()) return null
        return runCatching {
            // A fresh random IV for each message, since GCM needs a unique IV per encryption under
            // one key.
            val iv = ByteArray(IV_BYTES).apply { random.nextBytes(this) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(Base64.decode(session.keyBase64, Base64.DEFAULT), "AES"),
                GCMParameterSpec(TAG_BITS, iv)
            )
            val encrypted = cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8))
            // The scope field is what lets isEncrypted tell these extras from other encrypted
            // ones.
            val extra = JSONObject()
                .put("enc", 1)
                .put("alg", "AES-256-GCM")
                .put("scope", "private")
                .put("key_version", session.keyVersion)
                .put("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                .put("cipher", Base64.encodeToString(encrypted, Base64.NO_WRAP))
            EncryptedText(PLACEHOLDER, extra)
        }.getOrNull()
    }

    // An encrypted message that cannot be decrypted yields an empty string.
    fun decrypt(session: Session?, text: String, extra: JSONObject?): String {
        if (!isEncrypted(extra)) return text
        // Checked only after isEncrypted, so plain text still passes through when there is no
        // session.
        if (session == null || !session.enabled) return ""
        // The null-safe calls only satisfy the compiler, because isEncrypted already returned
        // false for a null extra.
        val cipherText = extra?.optString("cipher").orEmpty().ifBlank { text }
        val iv = extra?.optString("iv").orEmpty()
        val keyVersion = extra?.optString("key_version").orEmpty()
        if (cipherText.isBlank() || iv.isBlank() || keyVersion != session.keyVersion) return ""
        return runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(Base64.decode(session.keyBase64, Base64.DEFAULT), "AES"),
                GCMParameterSpec(TAG_BITS, Base64.decode(iv, Base64.DEFAULT))
            )
            // A tag mismatch from tampering or a wrong key throws here and becomes an empty
            // string.
            val plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))
            String(plain, StandardCharsets.UTF_8)
        }.getOrDefault("")
    }
}
