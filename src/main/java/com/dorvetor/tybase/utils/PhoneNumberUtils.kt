/*
 * Parses phone numbers with libphonenumber against a default region, CN unless given, and either
 * formats them as E.164 or reports validity. Both paths share one lazily obtained PhoneNumberUtil
 * and treat blank input or a parse failure as no result.
 */
package com.dorvetor.tybase.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * 使用 Google libphonenumber 解析与校验手机号。
 *
 * @see PhoneNumberUtil
 */
object PhoneNumberUtils {

    private val phoneUtil: PhoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }

    /**
     * 将本地或国际格式号码解析并格式化为 E.164；失败时返回 null。
     *
     * @param defaultRegion 未带国家码的国内号码时使用的 ISO 3166-1 alpha-2 区域，如 `"CN"`。
     */
    fun formatE164(input: String, defaultRegion: String = "CN"): String? {
        val trimmed = input.trim()
        if (trimmed.isEmpty()) return null
        return try {
            val number = phoneUtil.parse(trimmed, defaultRegion)
            // A number that parses but belongs to another region, e.g. a +1 number with region CN,
            // fails here, so formatE164 returns null.
            if (phoneUtil.isValidNumberForRegion(number, defaultRegion)) {
                phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
            } else {
                null
            }
        } catch (_: NumberParseException) {
            null
        }
    }

    /** 是否为当前区域下可拨打的合法本地手机号。 */
    fun isValid(input: String, defaultRegion: String = "CN"): Boolean {
        val trimmed = input.trim()
        if (trimmed.isEmpty()) return false
        return try {
            val number = phoneUtil.parse(trimmed, defaultRegion)
            phoneUtil.isValidNumberForRegion(number, defaultRegion)
        } catch (_: NumberParseException) {
            false
        }
    }
}
