/*
 * Carries the five Geetest validation values and checks that all of them are present.
 */
package com.dorvetor.qyty.data

import unnamed.StringUtils

data class GeetestValidateData(
    val captchaId: String = "",
    val lotNumber: String = "",
    val passToken: String = "",
    val genTime: String = "",
    val captchaOutput: String = ""
) {
    /**
     * Returns true only when every field passes StringUtils.isBlank as non-blank. The check stops
     * at the first blank field, so one blank value makes the result false.
     */
    fun isValid(): Boolean {
        return !StringUtils.isBlank(captchaId) &&
            !StringUtils.isBlank(lotNumber) &&
            !StringUtils.isBlank(passToken) &&
            !StringUtils.isBlank(genTime) &&
            !StringUtils.isBlank(captchaOutput)
    }
}
