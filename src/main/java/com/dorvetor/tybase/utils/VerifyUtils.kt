package com.dorvetor.tybase.utils

/** Input rules of the account forms. */
object VerifyUtils {
    /** A password is 6 to 18 characters. */
    fun checkPwd(pwd: String) = pwd.length in 6..18
}
