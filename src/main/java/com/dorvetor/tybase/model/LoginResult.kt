package com.dorvetor.tybase.model

import kotlinx.serialization.Serializable

/**
 * 登录成功返回的数据
 */
@Serializable
data class LoginResult(
    val token: String = "",
    val uid: String = "",
    val phone: String = "",
    val username: String = "",
)
