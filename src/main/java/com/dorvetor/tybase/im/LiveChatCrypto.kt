/*
 * Encrypts and decrypts room chat text with AES-GCM under a per-room key held in a Session.
 * encrypt returns a placeholder body plus a JSON extra holding the key version, IV and Base64
 * cipher text. decrypt reads that extra back and checks the key version first. Every failure in
 * decrypt falls back to the text it was given, and a failure in encrypt yields null.
 */
package com.dorvetor.tybase.im

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object LiveChatCrypto {
    private const val PLACEHOLDER = "[加密消息]"
    private const val TAG_BITS = 128
    private const val IV_BYTES = 12
    private val random = SecureRandom()

    data class Session(
        val roomId: String,
        val keyVersion: String,
        val keyBase64: String
    ) {
        // A session with any blank field turns off both encryption and decryption.
        val enabled: Boolean
            get() = roomId.isNotBlank() && keyVersion.isNotBlank() && keyBase64.isNotBlank()
    }

    data class EncryptedText(
        val content: String,
        val extra: JSONObject
    )

    fun encrypt(session: Session?, text: String): EncryptedText? {
        if (session == null || !session.enabled || text.isBlank()) return null
        return runCatching {
            // A fresh random 12-byte IV for each message, since reusing an IV under the same GCM
            // key breaks its secrecy.
            val iv = ByteArray(IV_BYTES).apply { random.nextBytes(this) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(Base64.decode(session.keyBase64, Base64.DEFAULT), "AES"),
                GCMParameterSpec(TAG_BITS, iv)
            )
            val encrypted = cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8))
            val extra = JSONObject()
                .put("enc", 1)
                .put("alg", "AES-256-GCM")
                .put("key_version", session.keyVersion)
                .put("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                .put("cipher", Base64.encodeToString(encrypted, Base64.NO_WRAP))
            // The sent content is only a placeholder; the real payload lives entirely in extra.
            EncryptedText(PLACEHOLDER, extra)
        }.getOrNull()
    }

    fun decrypt(session: Session?, text: String, extra: JSONObject?): String {
        if (extra?.optInt("enc", 0) != 1 || session == null || !session.enabled) return text
        // If the extra has no cipher field, the message text itself is used as the cipher text.
        val cipherText = extra.optString("cipher").ifBlank { text }
        val iv = extra.optString("iv")
        val keyVersion = extra.optString("key_version")
        // A key version that differs from the session's returns the text unchanged without trying
        // to decrypt.
        if (cipherText.isBlank() || iv.isBlank() || keyVersion != session.keyVersion) return text
        return runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(Base64.decode(session.keyBase64, Base64.DEFAULT), "AES"),
                GCMParameterSpec(TAG_BITS, Base64.decode(iv, Base64.DEFAULT))
            )
            // doFinal checks the GCM tag, so tampered data or a wrong key throws here and
            // getOrDefault returns the original text.
            val plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT))
            String(plain, StandardCharsets.UTF_8)
        }.getOrDefault(text)
    }
}
